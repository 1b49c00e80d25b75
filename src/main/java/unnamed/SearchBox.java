/*
 * Draws a one-line search field with an underline and a blinking cursor, and hides entries that do
 * not match the typed text. render stores the position that mouseClicked then uses for hit
 * testing, and a click sets focus. Each key event compares the text, lowercased, with the names of
 * the children of every ModuleEntryWidget listener of the owning frame.
 */
package unnamed;

import java.util.Collection;

public class SearchBox extends AbstractPainter {

    private final GuiTextField input;
    private boolean focused;
    private double posX, posY;

    public SearchBox(final WindowFrame frame) {
        super(frame, "");
        // The field has zero size at the origin and only holds and edits the text; render does all
        // the drawing.
        this.input = new GuiTextField(69, GameClient.getInstance().fontRenderer, 0, 0, 0, 0);
    }

    @Override
    public void render(final double posX, final double posY, final int mouseX, final int mouseY) {
        this.posX = posX;
        this.posY = posY;
        // The underline is 81 pixels wide and one pixel tall, below the text.
        Gui.drawRect(posX + 2, posY + 10, posX + 83, posY + 11, -1);
        // The cursor x is the pixel width of the text past lineScrollOffset; it shows while millis
        // % 1000 is 500 to 999, so at 1700 ms, 700 / 500 = 1 draws it.
        final float strWidth = this.font.getStringWidth(this.input.getText()
                .substring(this.input.lineScrollOffset));
        // blinking cursor while focused
        if (this.focused && System.currentTimeMillis() % 1000 / 500 > 0)
            Gui.drawRect(posX + strWidth, posY + 1, posX + 1 + strWidth, posY + 9, -1);
        this.font.drawString(this.input.getText(), posX + 2, posY + 2, -1);
    }

    @Override
    public double getHeight() {
        return 13.0D;
    }

    @Override
    public boolean mouseClicked(final int mouseX, final int mouseY, final int clickType) {
        // Focus follows the last click: a click inside the 85x12 area at the last rendered
        // position focuses the box, and a click anywhere else unfocuses it.
        return this.focused = BoundsChecks.isInRangeDouble(mouseX, mouseY, this.posX, this.posY, 85, 12);
    }

    @Override
    public void mouseReleased(final int mouseX, final int mouseY, final int clickType) {

    }

    @Override
    public void onKey(final char typedChar, final int keyCode) {
        // The inner field is marked focused on every key, so this box's own flag alone decides
        // whether the key is passed on.
        this.input.setFocused(true);
        if (this.focused) {
            this.input.textboxKeyTyped(typedChar, keyCode);
        }
        // Filtering runs on every key, focused or not, so visibility is rebuilt from the current
        // text each time, and empty text shows every entry again.
        if (this.input.getText()
                .isEmpty()) {
            this.frame.getOwner()
                    .getListeners()
                    .stream()
                    .filter(ModuleEntryWidget.class::isInstance)
                    .map(WindowFrame::getChildren)
                    .flatMap(s -> s.stream())
                    .forEach(c -> c.setVisible(true));
        } else {
            // show only entries whose name contains the search text
            this.frame.getOwner()
                    .getListeners()
                    .stream()
                    .filter(ModuleEntryWidget.class::isInstance)
                    .map(WindowFrame::getChildren)
                    .flatMap(s -> s.stream())
                    .forEach(c -> c.setVisible(c.getName()
                            .toLowerCase()
                            .contains(this.input.getText()
                                    .toLowerCase())));
        }
    }

}
