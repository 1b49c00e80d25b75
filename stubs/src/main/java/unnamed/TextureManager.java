// Stand-in for the game engine's texture manager: keeps the texture bound last; loading and uploading textures is the engine's.
package unnamed;

public class TextureManager {
    private ResourceLocation boundTexture;
    /** The control flag the atlas sprites test on each call; 0 on the normal path. */
    private static boolean flag;

    public static boolean isBatching() {
        return flag;
    }

    public static boolean isSyncing() {
        return !flag;
    }

    public static void setDirty(boolean value) {
        flag = value;
    }

    private final java.util.Map<ResourceLocation, Controller> textures = new java.util.HashMap<>();

    public Controller getTexture(ResourceLocation location) {
        return this.textures.get(location);
    }

    /** The game instance's texture manager. */
    public static TextureManager getInstance() {
        return GameClient.getInstance().getTextureManager();
    }

    public void bindTexture(ResourceLocation location) {
        this.boundTexture = ContainerRuleRegistry.applyRules(location);
        if (GameClient.getInstance() != null && GameClient.getInstance().window) {
            GlStateManager.bindTexture(0); // no texture is loaded: what is drawn next is blank, not the texture bound before
        }
    }
}
