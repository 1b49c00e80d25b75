// Stand-in for the game engine's video settings screen (not rebuilt): a title and a Done button back to the options screen.
package unnamed;

public class AnimationAction extends SubScreen {
    public AnimationAction(BaseScreen parent, GameContext settings) {
        super(parent, "Video settings");
    }
}
