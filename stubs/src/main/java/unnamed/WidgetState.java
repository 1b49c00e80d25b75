// Stand-in for the game engine's button that a button facade (Widget) shows through: it is drawn and clicked
// as any button of a screen, and hands the clicks, releases and drawing on to its facade.
package unnamed;

public class WidgetState extends Button {
    private final Widget widget;

    public WidgetState(Widget widget, int id, int x, int y, String text) {
        super(id, x, y, text);
        this.widget = widget;
    }

    public WidgetState(Widget widget, int id, int x, int y, String text, int width, int height) {
        super(id, x, y, width, height, text);
        this.widget = widget;
    }

    public int getWidth() {
        return this.width;
    }

    public Widget getWidget() {
        return this.widget;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(String text) {
        this.displayString = text;
    }

    /** The button's x. */
    public int getPadding() {
        return this.xPosition;
    }

    /** The button's y. */
    public int getMargin() {
        return this.yPosition;
    }

    /** Draws the button for the cursor at (mouseX, mouseY). */
    public void setBounds(GameClient mc, int mouseX, int mouseY) {
        this.drawButton(mc, mouseX, mouseY);
    }

    /** Draws a region of the bound texture. */
    public void setPadding(int x, int y, int u, int v, int width, int height) {
        this.drawTexturedModalRect(x, y, u, v, width, height);
    }

    /** 0 disabled, 1 enabled, 2 under the cursor. */
    public int getColor(boolean hovered) {
        return this.getHoverState(hovered);
    }

    @Override
    public boolean mouseClicked(GameClient mc, int mouseX, int mouseY) {
        boolean clicked = super.mouseClicked(mc, mouseX, mouseY);
        if (clicked) {
            this.widget.onPosition(mouseX, mouseY);
        }
        return clicked;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        this.widget.onDimension(mouseX, mouseY);
    }

    @Override
    protected void renderSlider(GameClient mc, int mouseX, int mouseY) {
        this.widget.onPadding(mouseX, mouseY);
    }
}
