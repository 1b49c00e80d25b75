// Stand-in for the game engine's broadcast ingest server screen, opened from the broadcast settings: the stream
// SDK offers no servers here, so it is a Done button back.
package unnamed;

public class BackToParentAction extends SubScreen {
    public BackToParentAction(BaseScreen parent) {
        super(parent);
    }
}
