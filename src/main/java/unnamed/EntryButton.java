package unnamed;

/** A button of the shader option screen: it shows one option and its value. */
public class EntryButton extends Button {
    private final ShaderOption entry;

    public EntryButton(int id, int x, int y, int width, int height, ShaderOption entry, String label) {
        super(id, x, y, width, height, label);
        this.entry = entry;
    }

    public ShaderOption getEntry() {
        return this.entry;
    }

    /** Whether a click steps the option to its next value (a right click to its previous one). */
    public boolean isAlternateClick() {
        return true;
    }

    public int getLabelWidth() {
        return this.width;
    }

    /** Lays the button out again for the option's value; a plain button has nothing to move. */
    public void updateLayout() {
    }
}
