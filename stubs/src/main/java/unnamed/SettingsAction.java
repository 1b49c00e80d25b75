// Stand-in for the game engine's chat settings screen (not rebuilt): a Done button back to the options screen.
package unnamed;

public class SettingsAction extends SubScreen {
    public SettingsAction(BaseScreen parent, GameContext settings) {
        super(parent);
    }
}
