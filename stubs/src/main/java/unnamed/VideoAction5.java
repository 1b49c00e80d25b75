// Stand-in for the game engine's resource packs screen (not rebuilt): a Done button back to the options screen.
package unnamed;

public class VideoAction5 extends SubScreen {
    public VideoAction5(BaseScreen parent) {
        super(parent);
    }
}
