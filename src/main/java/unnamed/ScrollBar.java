/*
 * Draws a vertical list of fixed-height rows between top and bottom and turns mouse presses,
 * drags, wheel turns and two button ids into scroll changes and row-press callbacks. Subclasses
 * supply the row count, press handling, the selection test, per-row drawing and refreshLayout.
 * This class keeps scrollOffset, the pixels scrolled, and derives row hits, the bar grip and the
 * drag scale from it. render should run each frame before handleMouse, because render stores the
 * pointer position that handleMouse and isYInside read and re-clamps the offset that wheel input
 * leaves unclamped. Row and grip positions pass through two SpringValue objects and are drawn at
 * the values those return, not straight from scrollOffset.
 */
package unnamed;

import org.lwjgl.input.Mouse;

public abstract class ScrollBar {
    protected final GameClient client;
    /**
     * Fed the unsmoothed Y of the first row on every render; the header and rows are drawn at the
     * value it returns.
     */
    private final SpringValue thumbSpring = new SpringValue(0.0D, 0.3f);
    /**
     * Fed the grip's target Y on each render in which the list can scroll; the grip quads are
     * drawn at its value.
     */
    private final SpringValue barSpring = new SpringValue(0.0D, 0.3f);
    protected int width;
    protected int height;
    protected int top;
    protected int bottom;
    protected int right;
    protected int left;
    protected final int rowHeight;
    /**
     * Button ids stored by setAnchor; onInput compares input.id against them, the first scrolling
     * up and the second scrolling down.
     */
    private int anchorX;
    private int anchorY;
    protected int pointerX;
    protected int pointerY;
    protected boolean needsUpdate = true;
    /**
     * Drag state: -1 means the button was released and the next held frame may start a drag, 0 or
     * more is the pointer Y at the last drag step, and -2 ignores the held button until it is
     * released. Starting at -2 means a button already held when the list appears cannot start a
     * drag.
     */
    protected int dragStart = -2;
    /**
     * Multiplier on vertical pointer movement while dragging: 1 for a drag begun over the rows, a
     * negative value scaled to the track for a drag begun on the bar column.
     */
    protected float dragVelocity;
    /**
     * Pixels scrolled from the top of the content; render clamps it to 0..maxScroll, but the wheel
     * can push it outside that range until the next render.
     */
    protected float scrollOffset;
    /**
     * -1 until a row is pressed; the drag-start press compares against it to detect double clicks.
     */
    protected int selectedIndex = -1;
    /**
     * Time of the last press that started a drag on a row, compared with a 250 ms window for
     * double clicks.
     */
    protected long lastClickTime;
    protected boolean active = true;
    /**
     * Gates the framed selection box in renderRows; changed through setHighlightEnabled.
     */
    protected boolean rowsSelectable = true;
    protected boolean hasHeader;
    protected int headerPadding;
    /**
     * When false, handleMouse neither starts nor continues drags and keeps dragStart at -1.
     */
    private boolean trackVisible = true;

    /**
     * left starts at 0 with right at width; only setLeft shifts the list horizontally.
     */
    public ScrollBar(GameClient ctx, int width, int height, int top, int bottom, int rowHeight) {
        this.client = ctx;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.rowHeight = rowHeight;
        this.left = 0;
        this.right = width;
    }

    /**
     * Resets left to 0 and right to width, so a horizontal offset from setLeft has to be applied
     * again after this call.
     */
    public void setBounds(int width, int height, int top, int bottom) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = width;
    }

    public void setHighlightEnabled(boolean highlightOnHover) {
        this.rowsSelectable = highlightOnHover;
    }

    protected void setHasHeader(boolean hasHeader, int headerHeight) {
        this.hasHeader = hasHeader;
        // The header padding applies only with a header; turning the header off drops it to 0.
        this.headerPadding = hasHeader ? headerHeight : 0;
    }

    protected abstract int rowCount();

    protected abstract void onPress(int rowIndex, boolean doubleClick, int mouseX, int mouseY);

    protected abstract boolean isRowVisible(int idx);

    protected int contentHeight() {
        // headerPadding is zero unless setHasHeader enabled it; when set it adds to content height and
        // shifts rows down.
        return this.rowCount() * this.rowHeight + this.headerPadding;
    }

    protected abstract void refreshLayout();

    // called for rows lying outside the visible area
    protected void onRowHover(int idx, int x, int y) {
    }

    protected abstract void drawRowBackground(int idx, int x, int y, int height, int mouseX, int mouseY);

    protected void drawHeader(int x, int y, Tessellator tess) {
    }

    protected void onHeaderClick(int relX, int relY) {
    }

    protected void onDrag(int mouseX, int mouseY) {
    }

    /**
     * Maps a pointer to a row index or -1. Example with top 32, no header, scrollOffset 0,
     * rowHeight 36: mouseY 50 gives relY 50 - 32 - 4 = 14 and row 0, mouseY 72 gives relY 36 and
     * row 1.
     */
    public int rowAt(int mouseX, int mouseY) {
        int rowLeft = this.left + this.width / 2 - this.getListWidth() / 2;
        int rowRight = this.left + this.width / 2 + this.getListWidth() / 2;
        int relY = mouseY - this.top - this.headerPadding + (int) this.scrollOffset - 4;
        int row = relY / this.rowHeight;
        // The relY < 0 test is needed because integer division truncates toward zero: relY -3
        // divides to row 0, which would otherwise count as a hit above the first row. Points at or
        // right of the bar column never hit a row.
        return mouseX >= this.getScrollBarX() ? -1 : (mouseX < rowLeft ? -1 : (mouseX > rowRight ? -1 : (row < 0 ? -1 : (relY < 0 ? -1 : (row >= this.rowCount() ? -1 : row)))));
    }

    /**
     * Pass the ids of the buttons that should scroll up and down in onInput.
     */
    public void setAnchor(int x, int y) {
        this.anchorX = x;
        this.anchorY = y;
    }

    protected void clampScroll() {
        this.scrollOffset = MathUtil.clamp(this.scrollOffset, 0.0f, this.maxScroll());
    }

    /**
     * Visible content height is the band minus a 4-pixel inset. Example: 10 rows of 36 with bottom
     * - top = 200 gives 360 - 196 = 164; content that fits gives 0, so clamping pins scrollOffset
     * at 0.
     */
    public int maxScroll() {
        return Math.max(0, this.contentHeight() - (this.bottom - this.top - 4));
    }

    public int getScrollOffset() {
        return (int) this.scrollOffset;
    }

    /**
     * Only y is a parameter; the horizontal test uses pointerX as last stored by render, so it
     * reflects the previous frame's pointer.
     */
    public boolean isYInside(int y) {
        if (y < this.top) return false;
        if (y > this.bottom) return false;
        if (this.pointerX < this.left) return false;
        if (this.pointerX > this.right) return false;
        return true;
    }

    /**
     * Clamps at once and sets dragStart to -2, so a drag in progress stops until the button is
     * released.
     */
    public void scroll(int delta) {
        this.scrollOffset += (float) delta;
        this.clampScroll();
        this.dragStart = -2;
    }

    /**
     * Each matching button moves the list by two thirds of a row using integer arithmetic, for
     * example 24 pixels with rowHeight 36 or 6 with rowHeight 10, then clamps and cancels any
     * drag.
     */
    public void onInput(Button input) {
        if (!input.enabled) {
            return;
        }
        if (input.id == this.anchorX) {
            this.scrollOffset -= (float) (this.rowHeight * 2 / 3);
            this.dragStart = -2;
            this.clampScroll();
        } else if (input.id == this.anchorY) {
            this.scrollOffset += (float) (this.rowHeight * 2 / 3);
            this.dragStart = -2;
            this.clampScroll();
        }
    }

    /**
     * Draws in layers: tiled background, header and rows, background bands above top and below
     * bottom that hide overflowing rows, edge gradients, then the bar. An inactive list skips
     * everything, including the pointer update that handleMouse relies on.
     */
    public void render(int mouseX, int mouseY, float timeDelta) {
        if (!this.active) {
            return;
        }
        this.pointerX = mouseX;
        this.pointerY = mouseY;
        // Runs before the clamp and geometry below, so bounds or row count changed here already
        // affect this frame.
        this.refreshLayout();
        // The bar column spans 6 pixels starting at getScrollBarX.
        int barLeft = this.getScrollBarX();
        int barRight = barLeft + 6;
        this.clampScroll();
        GlStateManager.disableLighting();
        GlStateManager.disableFog();
        Tessellator tess = Tessellator.getInstance();
        VertexBuilder buf = tess.getBuffer();
        this.drawBackground(tess);
        int rowX = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
        // Target Y of the first row: 4 pixels below top, moved up by the scroll amount; the header
        // is drawn at the same smoothed Y.
        int rowY = this.top + 4 - (int) this.scrollOffset;
        this.thumbSpring.update((double) rowY);
        int smoothedRowY = (int) this.thumbSpring.getValue();
        if (this.hasHeader) {
            this.drawHeader(rowX, smoothedRowY, tess);
        }
        this.renderRows(rowX, smoothedRowY, this.pointerX, this.pointerY);
        GlStateManager.disableDepth();
        // Height in pixels of the edge gradients, the same 4 used as the inset in rowY and
        // maxScroll.
        int pad = 4;
        // Redraws the background above top and from bottom to height over the rows, hiding rows
        // scrolled past the viewport.
        this.drawShadow(0, this.top, 255, 255);
        this.drawShadow(this.bottom, this.height, 255, 255);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 0, 1);  // standard src-alpha blending
        GlStateManager.disableAlpha();
        GlStateManager.shadeModel(7425);
        GlStateManager.disableTexture2D();
        // Top gradient is opaque black on the top edge and fully transparent pad pixels below; the
        // bottom quad mirrors it upward from bottom.
        buf.begin(7, RenderState.guiMesh);                                              // start drawing gradient quad
        buf.setPosition(this.left, this.top + pad, 0.0D).tex(0.0D, 1.0D).setColorBytes(0, 0, 0, 0).nextVertex();                                                // drop shadow fading out
        buf.setPosition(this.right, this.top + pad, 0.0D).tex(1.0D, 1.0D).setColorBytes(0, 0, 0, 0).nextVertex();                                                // drop shadow fading out
        buf.setPosition(this.right, this.top, 0.0D).tex(1.0D, 0.0D).setColorBytes(0, 0, 0, 255).nextVertex();                                                // drop shadow fully opaque at edge
        buf.setPosition(this.left, this.top, 0.0D).tex(0.0D, 0.0D).setColorBytes(0, 0, 0, 255).nextVertex();                                                // drop shadow fully opaque at edge
        tess.draw();                                                                  // flush drop shadow
        buf.begin(7, RenderState.guiMesh);                                              // start drawing gradient quad
        buf.setPosition(this.left, this.bottom, 0.0D).tex(0.0D, 1.0D).setColorBytes(0, 0, 0, 255).nextVertex();                                                // drop shadow fully opaque at edge
        buf.setPosition(this.right, this.bottom, 0.0D).tex(1.0D, 1.0D).setColorBytes(0, 0, 0, 255).nextVertex();                                                // drop shadow fully opaque at edge
        buf.setPosition(this.right, this.bottom - pad, 0.0D).tex(1.0D, 0.0D).setColorBytes(0, 0, 0, 0).nextVertex();                                                // drop shadow fading out
        buf.setPosition(this.left, this.bottom - pad, 0.0D).tex(0.0D, 0.0D).setColorBytes(0, 0, 0, 0).nextVertex();                                                // drop shadow fading out
        tess.draw();                                                                  // flush drop shadow
        // maxScroll is positive only when content overflows the band, so the bar is drawn only
        // then.
        int trackHeight = this.maxScroll();
        if (trackHeight > 0) {
            // Grip length is band squared over content height, clamped to at least 32 and at most
            // band minus 8. Example: band 200 and content 360 give 40000 / 360 = 111.
            int gripH = this.bottom - this.top;
            gripH = gripH * (this.bottom - this.top);
            gripH = gripH / this.contentHeight();
            gripH = MathUtil.clamp(gripH, 32, this.bottom - this.top - 8);
            // Grip top moves over the free track in proportion to the scroll. Example: band 200,
            // grip 111, maxScroll 164: offset 82 gives 82 * 89 / 164 = 44 below top, and offset
            // 164 gives 89, so the grip ends exactly at bottom.
            int gripY = (int) this.scrollOffset * (this.bottom - this.top - gripH) / trackHeight + this.top;
            if (gripY < this.top) {
                gripY = this.top;
            }
            this.barSpring.update((double) gripY);
            int smoothed = (int) this.barSpring.getValueAsFloat();
            buf.begin(7, RenderState.guiMesh);                                           // scroll bar background
            buf.setPosition(barLeft, this.bottom, 0.0D).tex(0.0D, 1.0D).setColorBytes(0, 0, 0, 255).nextVertex();
            buf.setPosition(barRight, this.bottom, 0.0D).tex(1.0D, 1.0D).setColorBytes(0, 0, 0, 255).nextVertex();
            buf.setPosition(barRight, this.top, 0.0D).tex(1.0D, 0.0D).setColorBytes(0, 0, 0, 255).nextVertex();
            buf.setPosition(barLeft, this.top, 0.0D).tex(0.0D, 0.0D).setColorBytes(0, 0, 0, 255).nextVertex();
            tess.draw();
            buf.begin(7, RenderState.guiMesh);                                           // scroll bar grip
            buf.setPosition(barLeft, smoothed + gripH, 0.0D).tex(0.0D, 1.0D).setColorBytes(128, 128, 128, 255).nextVertex();
            buf.setPosition(barRight, smoothed + gripH, 0.0D).tex(1.0D, 1.0D).setColorBytes(128, 128, 128, 255).nextVertex();
            buf.setPosition(barRight, smoothed, 0.0D).tex(1.0D, 0.0D).setColorBytes(128, 128, 128, 255).nextVertex();
            buf.setPosition(barLeft, smoothed, 0.0D).tex(0.0D, 0.0D).setColorBytes(128, 128, 128, 255).nextVertex();
            tess.draw();
            buf.begin(7, RenderState.guiMesh);                                           // scroll bar highlight
            buf.setPosition(barLeft, smoothed + gripH - 1, 0.0D).tex(0.0D, 1.0D).setColorBytes(192, 192, 192, 255).nextVertex();
            buf.setPosition(barRight - 1, smoothed + gripH - 1, 0.0D).tex(1.0D, 1.0D).setColorBytes(192, 192, 192, 255).nextVertex();
            buf.setPosition(barRight - 1, smoothed, 0.0D).tex(1.0D, 0.0D).setColorBytes(192, 192, 192, 255).nextVertex();
            buf.setPosition(barLeft, smoothed, 0.0D).tex(0.0D, 0.0D).setColorBytes(192, 192, 192, 255).nextVertex();
            tess.draw();                                                                  // flush scroll bar highlight
        }
        // Called on every active frame with the stored pointer, whether or not a button is held.
        this.onDrag(this.pointerX, this.pointerY);
        // Reverses the texture, shade, alpha and blend changes made above, so later GUI drawing
        // starts from textured, unblended state.
        GlStateManager.enableTexture2D();
        GlStateManager.shadeModel(7424);
        GlStateManager.enableAlpha();
        GlStateManager.disableBlend();
    }

    /**
     * Uses the pointer stored by render, not the event's own coordinates. The event block reports
     * a fresh left press; the polling block then handles the held button, drags and double clicks;
     * wheel input comes last.
     */
    public void handleMouse() {
        if (!this.isYInside(this.pointerY)) {
            return;
        }
        // Presses below the rows but inside the band reach neither onPress nor onHeaderClick. xMin
        // and xMax here come from width alone, without left.
        if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState() && (this.pointerY >= this.top) && (this.pointerY <= this.bottom)) {
            int xMin = (this.width - this.getListWidth()) / 2;
            int xMax = (this.width + this.getListWidth()) / 2;
            int yAbs = this.pointerY - this.top - this.headerPadding + (int) this.scrollOffset - 4;
            int hoveredRow = yAbs / this.rowHeight;
            if ((hoveredRow < this.rowCount()) && (this.pointerX >= xMin) && (this.pointerX <= xMax) && (hoveredRow >= 0) && (yAbs >= 0)) {
                this.onPress(hoveredRow, false, this.pointerX, this.pointerY);
                this.selectedIndex = hoveredRow;
            } else if ((this.pointerX >= xMin) && (this.pointerX <= xMax) && (yAbs < 0)) {
                this.onHeaderClick(this.pointerX - xMin, this.pointerY - this.top + (int) this.scrollOffset - 4);
            }
        }
        // Polling block: while the button is held, a dragStart of -1 marks the first held frame,
        // which may press a row and choose the drag scale; later frames apply movement; releasing
        // sets -1 again.
        if (Mouse.isButtonDown(0) && this.isTrackVisible()) {
            if (this.dragStart == -1) {
                boolean startDrag = true;
                if ((this.pointerY >= this.top) && (this.pointerY <= this.bottom)) {
                    int xMin = (this.width - this.getListWidth()) / 2;
                    int xMax = (this.width + this.getListWidth()) / 2;
                    int yAbs = this.pointerY - this.top - this.headerPadding + (int) this.scrollOffset - 4;
                    int hoveredRow = yAbs / this.rowHeight;
                    if ((hoveredRow < this.rowCount()) && (this.pointerX >= xMin) && (this.pointerX <= xMax) && (hoveredRow >= 0) && (yAbs >= 0)) {
                        // A double click is a press on the same row as selectedIndex less than 250
                        // ms after lastClickTime.
                        boolean doubleClick = hoveredRow == this.selectedIndex && GameClient.getSystemTime() - this.lastClickTime < 250L;
                        this.onPress(hoveredRow, doubleClick, this.pointerX, this.pointerY);
                        this.selectedIndex = hoveredRow;
                        this.lastClickTime = GameClient.getSystemTime();
                    } else if ((this.pointerX >= xMin) && (this.pointerX <= xMax) && (yAbs < 0)) {
                        // A press above the first row but within the list width goes to
                        // onHeaderClick and is marked so it does not start a scroll drag.
                        this.onHeaderClick(this.pointerX - xMin, this.pointerY - this.top + (int) this.scrollOffset - 4);
                        startDrag = false;
                    }
                    int barLeft = this.getScrollBarX();
                    int barRight = barLeft + 6;
                    // The bar column is the 6 pixels from getScrollBarX; a drag begun there uses
                    // the track-scaled velocity.
                    if (this.pointerX >= barLeft && this.pointerX <= barRight) {
                        // dragging the scroll bar grip moves the list the opposite way, scaled to the track
                        this.dragVelocity = -1.0F;
                        int scrollRange = this.maxScroll();
                        // Kept at 1 or more so the division below has a nonzero divisor when
                        // nothing can scroll.
                        if (scrollRange < 1) {
                            scrollRange = 1;
                        }
                        int gripH = MathUtil.clamp((int) ((float) ((this.bottom - this.top) * (this.bottom - this.top)) / this.contentHeight()), 32, this.bottom - this.top - 8);
                        // Velocity is -scrollRange / free track. Example: band 200, grip 111,
                        // range 164 gives -164 / 89, about -1.84, so moving the pointer down 10
                        // pixels raises scrollOffset by about 18, keeping the grip under the
                        // pointer.
                        this.dragVelocity /= (float) (this.bottom - this.top - gripH) / scrollRange;
                    } else {
                        this.dragVelocity = 1.0F;
                    }
                    // A header press leaves dragStart at -2, so the held button does nothing more
                    // until release.
                    if (startDrag) {
                        this.dragStart = this.pointerY;
                    } else {
                        this.dragStart = -2;
                    }
                } else {
                    this.dragStart = -2;
                }
            } else if (this.dragStart >= 0) {
                this.scrollOffset -= ((float) (this.pointerY - this.dragStart) * this.dragVelocity);
                this.dragStart = this.pointerY;
            }
        } else {
            // Runs when the button is up or the track is hidden, re-arming drag detection for the
            // next press.
            this.dragStart = -1;
        }
        // Any wheel movement becomes one step of half a row, with the sign flipped so turning up
        // scrolls toward the top; with rowHeight 36 that is 18 pixels. Not clamped here; render
        // clamps it.
        int delta = Mouse.getEventDWheel();
        if (delta != 0) {
            delta = delta > 0 ? -1 : (delta < 0 ? 1 : delta);
            this.scrollOffset += (float) (delta * this.rowHeight / 2);
        }
    }

    public void setTrackVisible(boolean visible) {
        this.trackVisible = visible;
    }

    public boolean isTrackVisible() {
        return this.trackVisible;
    }

    /**
     * Fixed 220 pixels; the list is centered on width / 2, and rowAt, handleMouse and renderRows
     * all read it.
     */
    public int getListWidth() {
        return 220;
    }

    /**
     * Walks every row, placing row i at y + i * rowHeight + headerPadding with rowHeight - 4
     * usable pixels, and calls drawRowBackground for each row that the ScrollBarRow filter below
     * lets through.
     */
    protected void renderRows(int x, int y, int mouseX, int mouseY) {
        int rowCount = this.rowCount();
        Tessellator tess = Tessellator.getInstance();
        VertexBuilder buf = tess.getBuffer();
        for (int i = 0; i < rowCount; ++i) {
            int absY = y + i * this.rowHeight + this.headerPadding;                                            // absolute Y for this row
            int h = this.rowHeight - 4;                                                     // row height (minus padding)
            // Calls onRowHover when the row lies wholly below bottom or ends above top.
            if (absY > this.bottom || absY + h < this.top) {
                this.onRowHover(i, x, absY);
            }
            // Rows that the subclass reports from isRowVisible get a framed box, but only while
            // rowsSelectable is set.
            boolean backgroundReady = this.rowsSelectable;
            if (backgroundReady && this.isRowVisible(i)) {
                int lx = this.left + (this.width / 2 - this.getListWidth() / 2);
                int rx = this.left + this.width / 2 + this.getListWidth() / 2;
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);  // reset color
                GlStateManager.disableTexture2D();
                buf.begin(7, RenderState.guiMesh);                                              // start drawing quad
                // Both quads go into one batch: a grey one 2 pixels outside the row, then a black
                // one 1 pixel inside that, leaving a 1-pixel grey frame.
                buf.setPosition(lx, absY + h + 2, 0.0D).tex(0.0D, 1.0D).setColorBytes(128, 128, 128, 255).nextVertex();                                                // outer border (grey)
                buf.setPosition(rx, absY + h + 2, 0.0D).tex(1.0D, 1.0D).setColorBytes(128, 128, 128, 255).nextVertex();                                                // outer border (grey)
                buf.setPosition(rx, absY - 2, 0.0D).tex(1.0D, 0.0D).setColorBytes(128, 128, 128, 255).nextVertex();                                                // outer border (grey)
                buf.setPosition(lx, absY - 2, 0.0D).tex(0.0D, 0.0D).setColorBytes(128, 128, 128, 255).nextVertex();                                                // outer border (grey)
                buf.setPosition(lx + 1, absY + h + 1, 0.0D).tex(0.0D, 1.0D).setColorBytes(0, 0, 0, 255).nextVertex();                                                // inner border (black)
                buf.setPosition(rx - 1, absY + h + 1, 0.0D).tex(1.0D, 1.0D).setColorBytes(0, 0, 0, 255).nextVertex();                                                // inner border (black)
                buf.setPosition(rx - 1, absY - 1, 0.0D).tex(1.0D, 0.0D).setColorBytes(0, 0, 0, 255).nextVertex();                                                // inner border (black)
                buf.setPosition(lx + 1, absY - 1, 0.0D).tex(0.0D, 0.0D).setColorBytes(0, 0, 0, 255).nextVertex();                                                // inner border (black)
                tess.draw();                                                              // flush quad
                GlStateManager.enableTexture2D();
            }
            // Instances of ScrollBarRow only draw rows starting between one row above top and
            // bottom; other subclasses get the call for every row.
            if (!(this instanceof ScrollBarRow)
                    || ((absY >= this.top - this.rowHeight) && (absY <= this.bottom))) {
                this.drawRowBackground(i, x, absY, h, mouseX, mouseY);
            }
        }
    }

    /**
     * 124 pixels right of center, that is 14 pixels past the right edge of the default 220-pixel
     * list when left is 0.
     */
    protected int getScrollBarX() {
        return this.width / 2 + 124;
    }

    /**
     * Covers startY..endY across the list's full width with the background texture tiled every 32
     * pixels, tinted grey, with alpha running from startAlpha at startY to endAlpha at endY.
     */
    protected void drawShadow(int startY, int endY, int startAlpha, int endAlpha) {
        Tessellator tess = Tessellator.getInstance();
        VertexBuilder buf = tess.getBuffer();
        this.client.getTextureManager().bindTexture(Gui.backgroundTexture);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);  // reset color
        float tileSize = 32.0F;
        buf.begin(7, RenderState.guiMesh);                                                      // start drawing quad
        buf.setPosition(this.left, endY, 0.0D).tex(0.0D, endY / tileSize).setColorBytes(64, 64, 64, endAlpha).nextVertex();
        buf.setPosition(this.left + this.width, endY, 0.0D).tex(this.width / tileSize, endY / tileSize).setColorBytes(64, 64, 64, endAlpha).nextVertex();
        buf.setPosition(this.left + this.width, startY, 0.0D).tex(this.width / tileSize, startY / tileSize).setColorBytes(64, 64, 64, startAlpha).nextVertex();
        buf.setPosition(this.left, startY, 0.0D).tex(0.0D, startY / tileSize).setColorBytes(64, 64, 64, startAlpha).nextVertex();
        tess.draw();                                                                          // flush tile draw
    }

    /**
     * Keeps right equal to left + width; setBounds later resets both.
     */
    public void setLeft(int left) {
        this.left = left;
        this.right = left + this.width;
    }

    public int getRowHeight() {
        return this.rowHeight;
    }

    /**
     * The texture's V coordinate includes scrollOffset, so the tile pattern moves with the rows
     * instead of staying fixed to the screen.
     */
    protected void drawBackground(Tessellator tess) {
        VertexBuilder buf = tess.getBuffer();
        this.client.getTextureManager().bindTexture(Gui.backgroundTexture);
        GlStateManager.color(0.5F, 0.5F, 0.5F, 1.0F);  // darken the background tiles
        float tileSize = 32.0F;
        buf.begin(7, RenderState.guiMesh);                                                          // start drawing quad
        buf.setPosition(this.left, this.bottom, 0.0D).tex(this.left / tileSize, (this.bottom + (int) this.scrollOffset) / tileSize).setColorBytes(32, 32, 32, 255).nextVertex();                       // bg bottom left
        buf.setPosition(this.right, this.bottom, 0.0D).tex(this.right / tileSize, (this.bottom + (int) this.scrollOffset) / tileSize).setColorBytes(32, 32, 32, 255).nextVertex();                       // bg bottom right
        buf.setPosition(this.right, this.top, 0.0D).tex(this.right / tileSize, (this.top + (int) this.scrollOffset) / tileSize).setColorBytes(32, 32, 32, 255).nextVertex();                       // bg top right
        buf.setPosition(this.left, this.top, 0.0D).tex(this.left / tileSize, (this.top + (int) this.scrollOffset) / tileSize).setColorBytes(32, 32, 32, 255).nextVertex();                       // bg top left
        tess.draw();                                                                              // flush bg quad
    }

}
