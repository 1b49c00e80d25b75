package unnamed;

import java.util.UUID;

/** The default skin a player wears while no skin of its own is loaded; missing art is a blank placeholder. */
public class SkinCache {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("skins/default.png");

    public static ResourceLocation getDefault() {
        return DEFAULT_SKIN;
    }

    public static ResourceLocation getDefaultSkin(UUID id) {
        return DEFAULT_SKIN;
    }

    public static String getDefaultModel(UUID id) {
        return "default";
    }
}
