// Stand-in for the game engine's sound settings screen (not rebuilt): a Done button back to the options screen.
package unnamed;

public class VideoAction6 extends SubScreen {
    public VideoAction6(BaseScreen parent, GameContext settings) {
        super(parent);
    }
}
