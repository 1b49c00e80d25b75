// Stand-in for the game engine's skin customisation screen (not rebuilt): a Done button back to the options screen.
package unnamed;

public class VideoAction7 extends SubScreen {
    public VideoAction7(BaseScreen parent) {
        super(parent);
    }
}
