// Stand-in for the game engine's scrolling list behind a list facade (Widget3): the list scrolls and draws as
// any list does and asks its facade for the rows, their drawing and the clicks on them.
package unnamed;

public class WidgetDelegate extends ScrollBar {
    private final Widget3 host;

    public WidgetDelegate(Widget3 host, int width, int height, int top, int bottom, int rowHeight) {
        super(GameClient.getInstance(), width, height, top, bottom, rowHeight);
        this.host = host;
    }

    public int getWidth() {
        return this.width;
    }

    /** The cursor's y at the last drawing. */
    public int getHeight() {
        return this.pointerY;
    }

    /** The cursor's x at the last drawing. */
    public int getX() {
        return this.pointerX;
    }

    @Override
    protected int rowCount() {
        return this.host.getDefaultValue();
    }

    @Override
    protected void onPress(int rowIndex, boolean doubleClick, int mouseX, int mouseY) {
        this.host.onSlotChanged(rowIndex, doubleClick, mouseX, mouseY);
    }

    @Override
    protected boolean isRowVisible(int idx) {
        return this.host.canInteract(idx);
    }

    @Override
    protected void refreshLayout() {
        this.host.reset();
    }

    @Override
    protected void drawRowBackground(int idx, int x, int y, int height, int mouseX, int mouseY) {
        this.host.drawTextured(idx, x, y, height, mouseX, mouseY);
    }

    @Override
    protected int contentHeight() {
        return this.host.getColor();
    }

    @Override
    protected int getScrollBarX() {
        return this.host.getScrollBarX();
    }
}
