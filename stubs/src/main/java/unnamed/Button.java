// Stand-in for the game engine's screen button: a labelled rectangle that screens list, draw and route clicks to.
package unnamed;

public class Button extends Gui {
    public int id;
    public int xPosition;
    public int yPosition;
    public int width;
    public int height;
    public String displayString;
    public boolean enabled = true;
    public boolean visible = true;
    protected boolean hovered;
    protected static final ResourceLocation buttonTextures = new ResourceLocation("buttonTextures");

    public Button(int id, int x, int y, String displayString) {
        this(id, x, y, 200, 20, displayString);
    }

    public Button(int id, int x, int y, int width, int height, String displayString) {
        this.id = id;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
        this.displayString = displayString;
    }

    /** 0: disabled, 1: enabled, 2: enabled under the cursor. */
    protected int getHoverState(boolean mouseOver) {
        return !this.enabled ? 0 : mouseOver ? 2 : 1;
    }

    public void drawButton(GameClient mc, int mouseX, int mouseY) {
        if (this.visible) {
            this.hovered = this.isUnder(mouseX, mouseY);
            int state = this.getHoverState(this.hovered);
            drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, state == 0 ? 0xFF303030 : state == 2 ? 0xFF7080C0 : 0xFF606060);
            this.renderSlider(mc, mouseX, mouseY);
            this.drawCenteredString(mc.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, this.enabled ? 0xE0E0E0 : 0xA0A0A0);
        }
    }

    /** Called while the button is drawn: a slider follows the cursor here. */
    protected void renderSlider(GameClient mc, int mouseX, int mouseY) {
    }

    /** True when the click at (mouseX, mouseY) falls on this enabled, visible button. */
    public boolean mouseClicked(GameClient mc, int mouseX, int mouseY) {
        return this.enabled && this.visible && this.isUnder(mouseX, mouseY);
    }

    public void mouseReleased(int mouseX, int mouseY) {
    }

    /** Draws the button's tooltip while the cursor is over it; a plain button has none. */
    public void drawTooltip(int mouseX, int mouseY) {
    }

    public boolean isMouseOver() {
        return this.hovered;
    }

    private boolean isUnder(int mouseX, int mouseY) {
        return mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Called when the button is pressed, with the sound handler that plays its click; a plain button plays none here. */
    public void render(ScreenDrawer soundHandler) {
    }

    public int getWidth() {
        return this.width;
    }
}
