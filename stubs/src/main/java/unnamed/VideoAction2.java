// Stand-in for the game engine's language screen (not rebuilt): a Done button back to the options screen.
package unnamed;

public class VideoAction2 extends SubScreen {
    public VideoAction2(BaseScreen parent, GameContext settings, LanguageManager languages) {
        super(parent);
    }
}
