package unnamed;

/**
 * Base of the click GUI's setting widgets: each edits one setting of a module, drawn as a row of its
 * module's panel, which hands it the mouse and keys.
 */
public abstract class Widget2 {
    /** the setting that this widget edits; its parent setting decides whether the row is shown */
    protected Setting setting;

    protected FontRenderer fontRenderer = GameClient.getInstance() == null ? null : GameClient.getInstance().fontRenderer;

    public abstract void render(double x, double y, int mouseX, int mouseY);

    public void mouseClicked(int mouseX, int mouseY, int button) {
    }

    public void mouseReleased(int mouseX, int mouseY) {
    }

    public void keyTyped(char typedChar, int keyCode) {
    }

    public float getHeight() {
        return 20.0f;
    }

    public Setting getHolder() {
        return setting;
    }
}
