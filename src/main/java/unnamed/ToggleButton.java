/*
 * A single-line text input bound to a TextValue setting. render stores the draw origin and draws a
 * 100 by 25 box showing the setting's current value. A click sets the hovered flag only when it
 * lands inside that box, and keyTyped passes keys to an undrawn GuiTextField only while that flag
 * is set, then copies the field's text back into the setting.
 */
package unnamed;

public class ToggleButton extends Widget2 {

    private final TextValue parent;

    private final GuiTextField textField;

    private double originX;

    private double originY;

    private boolean hovered;

    TextRenderer textRenderer;

    private static final String label = "";

    public ToggleButton(final TextValue parent) {
        this.textField = new GuiTextField(0, fontRenderer, 0, 0, 0, 0);
        this.textRenderer = FontLoader.getFont(label, 20);
        this.parent = parent;
        this.setting = parent;
        // Seeds the field from the stored value so edits continue from it rather than from empty
        // text.
        this.textField.setText(parent.getValue());
    }

    @Override
    public void render(final double x, final double y, final int mouseX, final int mouseY) {
        this.originX = x;
        this.originY = y;
        Gui.drawRect(x, y, x + 100.0, y + 25.0, -15790321);
        Gui.drawRect(x, y + 16.0, x + 100.0, y + 17.0, -1118482);
        this.textRenderer.drawString(this.parent.getValue(), x + 1.0, y + 6.0, -1);
    }

    @Override
    public void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        // The hit test uses the origin from the last render, so render must have run first; the
        // flag then holds until the next click.
        this.hovered = BoundsChecks.isInRangeDouble(mouseX, mouseY, this.originX, this.originY, 100.0, 25.0);
        System.out.println(this.hovered);
    }

    @Override
    public void mouseReleased(final int mouseX, final int mouseY) {
    }

    @Override
    public void keyTyped(final char typedChar, final int keyCode) {
        final String[] guardState = FlagStore.getFlags();
        this.textField.setFocused(this.hovered);
        // while the guard array is set, typing is skipped but the value is still stored
        if (guardState == null) {
            if (!this.hovered) {
                return;
            }
            this.textField.textboxKeyTyped(typedChar, keyCode);
        }
        ((Setting) this.parent).setValue((Object) this.textField.getText());
    }

    @Override
    public float getHeight() {
        return 20.0f;
    }
}
