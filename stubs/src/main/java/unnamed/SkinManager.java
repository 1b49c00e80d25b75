// Stand-in for the game engine's skin manager: the textures a player profile carries and where each one loaded; with no sign-in service no profile carries any.
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class SkinManager {
    private final Map<MinecraftProfileTexture, ResourceLocation> loaded = new HashMap<>();

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile) {
        return new EnumMap<>(MinecraftProfileTexture.Type.class);
    }

    /** The location the texture is bound under, the same for the same texture. */
    public ResourceLocation loadSkin(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        return this.loaded.computeIfAbsent(texture, t -> new ResourceLocation("skins/" + type.name().toLowerCase() + this.loaded.size()));
    }
}
