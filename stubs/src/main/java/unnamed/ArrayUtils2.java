// Stand-in for the graphics add-on's settings and helper class: hands out the game's texture manager and the render settings.
package unnamed;

public class ArrayUtils2 {
    private static final RenderSettings renderSettings = new RenderSettings();

    public static TextureManager getTextureManager() {
        return GameClient.getInstance().getTextureManager();
    }

    public static RenderSettings getRenderSettings() {
        return renderSettings;
    }
}
