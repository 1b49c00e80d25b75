// Stand-in for the game engine's chat screen: while it is shown the chat HUD counts as open.
package unnamed;

public class GuiScreen extends BaseScreen {
    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
}
