// Stand-in for the game engine's snooper settings screen (not rebuilt): a Done button back to the options screen.
package unnamed;

public class VideoAction4 extends SubScreen {
    public VideoAction4(BaseScreen parent, GameContext settings) {
        super(parent);
    }
}
