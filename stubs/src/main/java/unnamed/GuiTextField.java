// Stand-in for the game engine's one-line text input box: its text, cursor, focus and key editing, drawn with Gui's rectangles and the FontRenderer.
package unnamed;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    private final int id;
    private final FontRenderer fontRenderer;
    public int xPosition;
    public int yPosition;
    public int width;
    public int height;
    public int lineScrollOffset;
    private String text = "";
    private int maxStringLength = 32;
    private int cursorCounter;
    private int cursorPosition;
    private boolean focused;
    private boolean canLoseFocus = true;

    public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.id = id;
        this.fontRenderer = fontRenderer;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    /** Sets the text, cut to the longest allowed, and puts the cursor after it. */
    public void setText(String text) {
        this.text = text.length() > this.maxStringLength ? text.substring(0, this.maxStringLength) : text;
        this.cursorPosition = this.text.length();
    }

    public void setMaxStringLength(int length) {
        this.maxStringLength = length;
        if (this.text.length() > length) {
            this.setText(this.text);
        }
    }

    /** Counts the ticks that make the cursor blink. */
    public void updateCursorCounter() {
        ++this.cursorCounter;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setFocused(boolean focused) {
        if (focused && !this.focused) {
            this.cursorCounter = 0;
        }
        this.focused = focused;
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    /** A character allowed in typed text: printable, and not the formatting mark. */
    public static boolean isAllowedCharacter(char c) {
        return c >= ' ' && c != 127 && c != FontRenderer.FORMAT_CHAR;
    }

    /** Edits the text with a key while focused: typing inserts at the cursor, backspace and delete remove, arrows, home and end move. */
    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!this.focused) {
            return false;
        }
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                if (this.cursorPosition > 0) {
                    this.text = this.text.substring(0, this.cursorPosition - 1) + this.text.substring(this.cursorPosition);
                    --this.cursorPosition;
                }
                return true;
            case Keyboard.KEY_DELETE:
                if (this.cursorPosition < this.text.length()) {
                    this.text = this.text.substring(0, this.cursorPosition) + this.text.substring(this.cursorPosition + 1);
                }
                return true;
            case Keyboard.KEY_LEFT:
                this.cursorPosition = Math.max(0, this.cursorPosition - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                this.cursorPosition = Math.min(this.text.length(), this.cursorPosition + 1);
                return true;
            case Keyboard.KEY_HOME:
                this.cursorPosition = 0;
                return true;
            case Keyboard.KEY_END:
                this.cursorPosition = this.text.length();
                return true;
            default:
                if (!isAllowedCharacter(typedChar)) {
                    return false;
                }
                if (this.text.length() < this.maxStringLength) {
                    this.text = this.text.substring(0, this.cursorPosition) + typedChar + this.text.substring(this.cursorPosition);
                    ++this.cursorPosition;
                }
                return true;
        }
    }

    /** A click focuses the box when it falls inside (and unfocuses it outside, where it may lose focus); inside, a left click moves the cursor there. */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= this.xPosition && mouseX < this.xPosition + this.width && mouseY >= this.yPosition && mouseY < this.yPosition + this.height;
        if (this.canLoseFocus) {
            this.setFocused(inside);
        }
        if (this.focused && inside && mouseButton == 0) {
            this.cursorPosition = this.fontRenderer.trimToWidth(this.text, mouseX - this.xPosition - 4, false).length();
        }
    }

    public void drawTextBox() {
        drawRect(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1, 0xFFA0A0A0);
        drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, 0xFF000000);
        int x = this.xPosition + 4;
        int y = this.yPosition + (this.height - 8) / 2;
        this.fontRenderer.drawStringWithShadow(this.text, x, y, 0xE0E0E0);
        if (this.focused && this.cursorCounter / 6 % 2 == 0) {
            int cursorX = x + this.fontRenderer.getStringWidth(this.text.substring(0, this.cursorPosition));
            drawRect(cursorX, y - 1, cursorX + 1, y + this.fontRenderer.fontHeight, 0xFFD0D0D0);
        }
    }
}
