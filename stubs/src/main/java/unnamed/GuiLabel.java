// Stand-in for the game engine's small option button: a 150x20 button that may stand for one of the game's options.
package unnamed;

public class GuiLabel extends Button {
    private final GameContext.Handle option;

    public GuiLabel(int id, int x, int y, String label) {
        this(id, x, y, null, label);
    }

    public GuiLabel(int id, int x, int y, GameContext.Handle option, String label) {
        super(id, x, y, 150, 20, label);
        this.option = option;
    }

    /** The option this button cycles, or null. */
    public GameContext.Handle getOption() {
        return this.option;
    }
}
