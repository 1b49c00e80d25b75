/*
 * Wraps a ScrollPanel and passes size, mouse, drawing, scrolling and left-edge calls on to it. It
 * also provides do-nothing hooks for row drawing, clicks, background and overlays, which
 * subclasses can override. By default the host reports no rows, no visible rows and an offset of
 * 0.
 */
package unnamed;

public class WidgetHost {
    private final ScrollPanel impl;

    public WidgetHost(int width, int height, int top, int bottom, int rowHeight) {
        // The panel is given this host, so it can reach the overridable hooks.
        impl = new ScrollPanel(this, width, height, top, bottom, rowHeight);

    }

    public void render(int mouseX, int mouseY, float partial) {
        impl.render(mouseX, mouseY, partial);
    }

    public int getWidth() {
        return impl.getWidth();
    }

    public int getHeight() {
        // Reads the panel's height field directly, whereas width goes through a getter.
        return impl.height;
    }

    public int getMouseX() {
        return impl.getMouseX();
    }

    public int getScrollBarX() {
        // Integer division: a width of 100 gives 174.
        return impl.getWidth() / 2 + 124;
    }

    protected void onRowClick(int mouseX, int mouseY, int width, int height, ClickType type, int index, int slot) {
        // Nothing by default
    }

    /**
     * Every click routed through here is reported as ClickType.SOLVING.
     */
    public void handleRowClick(int mouseX, int mouseY, int width, int height, int index, int slot) {
        onRowClick(mouseX, mouseY, width, height, ClickType.SOLVING, index, slot);
    }

    public int getOffset() {
        return 0;
    }

    public void renderRow(int index, boolean isSelected, int mouseX, int mouseY) {
        // Nothing by default
    }

    public boolean isRowVisible(int index) {
        return false;
    }

    public void clearFocus() {

    }

    public int getRowCount() {
        return 0;
    }

    /**
     * Each tick lets the panel process mouse input.
     */
    public void tick() {
        impl.handleMouse();
    }

    public void drawOverlay(int width, int height, int mouseX, float partialTicks, int mouseY) {

    }

    /**
     * The value is handed to the panel's scroll call, which getValue then reads back as the scroll
     * offset.
     */
    public void setFocus(int offset) {
        impl.scroll(offset);
    }

    public int getValue() {
        return impl.getScrollOffset();
    }

    protected void drawBackground(int left, int top, int right, int bottom) {
        // No default background
    }

    public void renderRowOverlay(int mouseX, int mouseY, int specialY, int specialX, int upperDampen) {

    }

    // Nothing by default

    public void onMouseClick(int left, int bottom, int height, ClickType type) {
    }

    /**
     * Sets the panel's left edge rather than choosing a row.
     */
    public void setSelected(int left) {
        impl.setLeft(left);
    }
}
