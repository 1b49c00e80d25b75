/*
 * Adapts ScrollBar to a WidgetHost: row count, content height, scroll bar position and the per-row
 * hooks are forwarded to the host, which owns the row data and drawing. renderRows lays out each
 * row from the inherited geometry fields before handing it to the host.
 */
package unnamed;

import org.lwjgl.input.Mouse;

public class ScrollPanel extends ScrollBar
{
    private final WidgetHost host;
    
    public ScrollPanel(final WidgetHost host, final int width, final int height, final int top, final int bottom, final int rowHeight) {
        super(GameClient.getInstance(), width, height, top, bottom, rowHeight);
        this.host = host;
    }
    
    @Override
    protected int rowCount() {
        return host.getRowCount();
    }
    
    @Override
    protected void onPress(final int rowIndex, final boolean isHovering, final int itemY, final int yOffset) {
        host.renderRow(rowIndex, isHovering, itemY, yOffset);
    }
    
    @Override
    protected boolean isRowVisible(final int index) {
        return host.isRowVisible(index);
    }
    
    @Override
    protected void refreshLayout() {
        host.clearFocus();
    }
    
    @Override
    protected void drawRowBackground(final int index, final int rowX, final int rowY, final int itemHeight, final int xOffset, final int yOffset) {
        host.handleRowClick(index, rowX, rowY, itemHeight, xOffset, yOffset);
    }
    
    public int getWidth() {
        return width;
    }
    
    public int getMouseY() {
        return pointerY;
    }
    
    public int getMouseX() {
        return pointerX;
    }
    
    @Override
    protected int contentHeight() {
        return host.getOffset();
    }
    
    @Override
    protected int getScrollBarX() {
        return host.getScrollBarX();
    }
    
    @Override
    public void handleMouse() {
        super.handleMouse();
        // After the base handling, the host overlay is drawn only while dragVelocity is positive
        // and the event reports a pressed button.
        if (dragVelocity > 0.0f && Mouse.getEventButtonState()) {
            host.drawOverlay(top, bottom, headerPadding, scrollOffset, rowHeight);
        }
    }
    
    public void handleClick(final int mouseX, final int mouseY, final int button, final ClickType type) {
        host.onMouseClick(mouseX, mouseY, button, type);
    }
    
    @Override
    protected void renderRows(final int left, final int top, final int mouseX, final int mouseY) {
        for (int count = rowCount(), i = 0; i < count; ++i) {
            // E.g. top 40, rowHeight 24 and headerPadding 4 put row 2 at 40 + 48 + 4 = 92, with a
            // line height of 20.
            final int yBase = top + i * rowHeight + headerPadding;
            final int lineHeight = rowHeight - 4;
            // Rows outside the visible area
            if (yBase > bottom || yBase + lineHeight < this.top) {
                // The parameter top shadows the field, so the test uses this.top; rows found
                // outside still go on to selection and drawing below.
                onRowHover(i, left, yBase);
            }
            if (rowsSelectable && isRowVisible(i)) {
                // For selectable visible rows, the panel width, row top and line height fill the
                // mouseX, mouseY and button arguments of handleClick.
                handleClick(width, yBase, lineHeight, ClickType.SELECTION);
            }
            drawRowBackground(i, left, yBase, lineHeight, mouseX, mouseY);
        }
    }
}
