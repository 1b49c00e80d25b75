// Stand-in for the game engine's broadcast-unavailable screen: shown instead of the broadcast settings when
// broadcasting cannot start; Done returns to the screen it was opened from.
package unnamed;

public class ScreenOpener extends SubScreen {
    public ScreenOpener(BaseScreen parent) {
        super(parent);
    }

    /** Shows this screen over the parent. */
    public static void open(BaseScreen parent) {
        GameClient.getInstance().displayGuiScreen(new ScreenOpener(parent));
    }
}
