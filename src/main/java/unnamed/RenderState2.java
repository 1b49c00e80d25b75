/*
 * Holds render settings in static fields shared across the program; applySettings fills the aspect
 * ratio, screen name and debug flag from a DisplaySettings, and pendingText is reached only
 * through its setter and getter.
 */
package unnamed;

public final class RenderState2 {
    public static float aspectRatio;

    public static int scale;

    public static boolean debugMode;

    private static String pendingText;

    public static String screenName;

    public static void applySettings(DisplaySettings unnamedSettings, boolean unnamedDebug) {
        aspectRatio = unnamedSettings.getWidth() / unnamedSettings.getHeight();
        // Scale is fixed at 100 whatever the settings hold.
        scale = 100;
        screenName = unnamedSettings.getScreen().getName();
        debugMode = unnamedDebug;
    }

    public static void setPendingText(String unnamedText) {
        pendingText = unnamedText;
    }

    public static String getPendingText() {
        return pendingText;
    }

    static {
        if (RenderState2.getPendingText() != null) {
            RenderState2.setPendingText("");
        }
    }
}
