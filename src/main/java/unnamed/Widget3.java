/*
 * Widget that forwards size, position, scrolling and mouse handling to a WidgetDelegate built with
 * a reference back to it, while its drawing and event hooks are empty or return fixed values for
 * subclasses to override.
 */
package unnamed;

public class Widget3 {
    private final WidgetDelegate impl;

    public Widget3(int x, int y, int width, int height, int tileSize) {
        impl = new WidgetDelegate(this, x, y, width, height, tileSize);
    }

    /**
     * Passes the two coordinates and the size straight to the delegate's render call.
     */
    public void setOffset(int val, int val2, float size) {
        this.impl.render(val, val2, size);
    }

    public int getWidth() {
        return this.impl.getWidth();
    }

    public int getHeight() {
        return this.impl.getHeight();
    }

    public int getX() {
        return this.impl.getX();
    }

    protected void drawTexturedBox(int val, int val2, int val3, int val4, ClickType op, int texIndex, int texWidth) {
    }

    public void drawTextured(int val, int val2, int val3, int val4, int texHeight, int texIndex) {
        // Supplies ClickType.DEFAULT and passes texHeight and texIndex into the hook's texIndex
        // and texWidth slots.
        this.drawTexturedBox(val, val2, val3, val4, ClickType.DEFAULT, texHeight, texIndex);
    }

    public int getDefaultValue() {
        return 0;
    }

    public void onSlotChanged(int slot, boolean val, int val2, int val3) {
    }

    public boolean canInteract(int col) {
        return false;
    }

    public void reset() {
    }

    public int getColor() {
        return 0;
    }

    public int getScrollBarX() {
        // Sits 124 past the horizontal centre, so a width of 200 gives 224.
        return this.impl.getWidth() / 2 + 124;
    }

    public void refresh() {
        this.impl.handleMouse();
    }

    public void setValue(int value) {
        this.impl.scroll(value);
    }

    public int getMaxValue() {
        return this.impl.getScrollOffset();
    }

    protected void onResize(int val, int val2, int val3, int val4) {
    }
}
