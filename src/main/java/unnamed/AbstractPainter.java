/*
 * Base for named UI elements drawn inside a WindowFrame: subclasses supply the height, rendering
 * and mouse handling, and this class holds the visible and active flags and a font of size 16. The
 * font key is built once in the static initializer before any constructor runs, so each new
 * painter loads its font with the same key. onKey does nothing here and is meant to be overridden.
 */
package unnamed;

public abstract class AbstractPainter {
    //Fields
    protected final WindowFrame frame;
    protected final String name;
    /**
     * The constructor never sets this, so a new painter starts inactive while visible starts true.
     */
    protected boolean active;
    protected boolean visible;
    protected final TextRenderer font;

    //Getters
    public WindowFrame getFrame() {
        return this.frame;
    }

    public String getName() {
        return this.name;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public TextRenderer getFont() {
        return this.font;
    }

    //Setters
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    //Constructs a painter
    public AbstractPainter(WindowFrame frame, String name) {
        this.visible = true;
        // key is assigned in the static initializer, which has finished before any instance can be
        // constructed.
        this.font = FontLoader.getFont(key, 16);
        this.frame = frame;
        this.name = name;
    }

    public abstract double getHeight();

    public abstract void render(final double x, final double y, final int mouseX, final int mouseY);

    public abstract boolean mouseClicked(final int mouseX, final int mouseY, final int button);

    public abstract void mouseReleased(final int mouseX, final int mouseY, final int button);

    public void onKey(final char character, final int key) {
    }

    static {
        // setState(25) runs only when checkState() returns 0, which happens only when state is
        // already nonzero.
        if (checkState() == 0) {
            setState(25);
        }
        // Each character is XORed with 108 combined with a mask that repeats every seven
        // positions, and the result is interned as the font key.
        final char[] charArray = "".toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 20;
                    break;
                case 2:
                    mask = 117;
                    break;
                case 3:
                    mask = 59;
                    break;
                case 4:
                    mask = 1;
                    break;
                case 5:
                    mask = 35;
                    break;
                default:
                    mask = 87;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ (108 ^ mask));
        }
        key = new String(charArray).intern();
    }

    private static int state;
    /**
     * This is final and is assigned exactly once, at the end of the static initializer above.
     */
    private static final String key;

    public static void setState(final int state) {
        AbstractPainter.state = state;
    }

    public static int getState() {
        return AbstractPainter.state;
    }

    /**
     * State 0 maps to the character code of 'V' and every other state maps to 0.
     */
    public static int checkState() {
        switch (getState()) {
            case 0: {
                return 'V';
            } default: {
                return 0;
            }
        }
    }

}
