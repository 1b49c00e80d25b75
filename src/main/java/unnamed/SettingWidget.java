package unnamed;

/**
 * A setting's row in a module entry of the window click GUI: it draws itself where the entry puts it, and
 * takes the mouse and keys that the entry hands on.
 */
public abstract class SettingWidget {
    /** Off: rows draw in their theme's colours. */
    private static boolean plainStyle;
    /** On: a row takes clicks. */
    private static boolean interactionEnabled = true;
    /** On: a text row draws its text. */
    private static boolean enabled = true;
    /** On while a context window covers the rows; a text row then takes no keys. */
    private static boolean contextWindowOpen;
    protected final Setting<?> setting;
    protected double x;
    protected double y;

    public SettingWidget(Setting<?> setting) {
        this.setting = setting;
    }

    public abstract void render(double x, double y, int mouseX, int mouseY);

    public abstract boolean mouseClicked(int mouseX, int mouseY, int button);

    public abstract void mouseReleased(int mouseX, int mouseY, int button);

    public void keyTyped(char typedChar, int keyCode) {
    }

    public abstract double getHeight();

    public Setting<?> getSetting() {
        return setting;
    }

    public static boolean isPlainStyle() {
        return plainStyle;
    }

    public static boolean isInteractionEnabled() {
        return interactionEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isContextWindowOpen() {
        return contextWindowOpen;
    }
}
