// Stand-in for the game engine's resource pack list: a scrolling list of pack rows under a header text.
package unnamed;

import java.util.List;

public abstract class ScrollBarRow extends ScrollBar {
    protected final List<Element> rows;

    public ScrollBarRow(GameClient client, int width, int height, List<Element> rows) {
        super(client, width, height, 32, height - 51, 36);
        this.rows = rows;
        this.setHasHeader(true, client.fontRenderer.fontHeight * 3 / 2);
    }

    /** The header drawn above the rows. */
    protected abstract String getText();

    @Override
    protected int rowCount() {
        return this.rows.size();
    }

    @Override
    protected void onPress(int rowIndex, boolean doubleClick, int mouseX, int mouseY) {
        this.rows.get(rowIndex).onClick(mouseX, mouseY);
    }

    @Override
    protected boolean isRowVisible(int idx) {
        return false;
    }

    @Override
    protected void refreshLayout() {
    }

    @Override
    protected void drawRowBackground(int idx, int x, int y, int height, int mouseX, int mouseY) {
        this.rows.get(idx).draw(x, y, height, mouseX, mouseY);
    }

    @Override
    protected void drawHeader(int x, int y, Tessellator tess) {
        // The header is drawn as plain text; the game's pack list draws it bold and underlined.
        String header = this.getText();
        this.client.fontRenderer.drawString(header, x + this.width / 2 - this.client.fontRenderer.getStringWidth(header) / 2, Math.min(this.top + 3, y), 0xFFFFFF);
    }
}
