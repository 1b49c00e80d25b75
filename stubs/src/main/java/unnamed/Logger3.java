// Stand-in for the game engine's graphics options helper: whether custom colour tables are switched on.
package unnamed;

public class Logger3 {
    /** Fancy graphics (the vignette drawn over the world), as the graphics settings keep it. */
    public static boolean isFancyGraphics() {
        return ArrayUtils2.isFancyGraphics();
    }

    /** The game instance. */
    public static GameClient getClient() {
        return GameClient.getInstance();
    }

    public static boolean isAnaglyph() {
        return GameClient.getInstance().settings.anaglyph;
    }

    private static boolean enabled;
    private static final RenderHooks state = new RenderHooks();

    /** The shader add-on's model-drawing state. */
    public static RenderHooks getState() {
        return state;
    }

    /** Whether custom colours replace the built-in ones; off until a resource pack switches them on. */
    /** Render regions: chunks of a region share one vertex buffer; off, as the options leave it. */
    private static boolean renderRegions;

    public static boolean isFastPath() {
        return renderRegions;
    }

    public static boolean isCheckEnabled() {
        return renderRegions;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** The control flags the options screen hands in; nothing here reads them. */
    public static void setFlags(String[] flags) {
    }
}
