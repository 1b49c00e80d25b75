/*
 * A slider for a NumberSetting. render maps the value to a pixel offset held in a RotationVector
 * and draws the track and its fill. While dragging, it turns mouseX back into a value that is
 * snapped to the step, rounded to two places and clamped to min and max. A left click inside the
 * track starts a drag and mouseReleased ends it. When the static guard array is non-null, the
 * colours change, any non-left click starts a drag, the value is rewritten on every frame and
 * Entity2's count goes up by one per render.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueSlider extends Widget2 {

    private static final String text = "";

    private static int[] guard;

    private final RotationVector rotation;

    private double originX;

    private double originY;

    private boolean dragging;

    private final TextRenderer textRenderer;

    public NumberSetting model;

    public ValueSlider(final NumberSetting model) {
        this.rotation = new RotationVector(0.0, 0.0, 1.0f);
        this.textRenderer = FontLoader.getFont(text, 10);
        this.model = model;
        this.setting = model;
    }

    @Override
    public void render(final double x, final double y, final int mouseX, final int mouseY) {
        final int[] guardState = getGuard();
        this.originX = x;
        this.originY = y;
        // The offset is 94 times the value's fraction of the range, minus one; for min 0, max 10
        // and value 5 that is 46, so the fill ends at x + 50.
        this.rotation.moveTo((float) (94.0 * (this.model.getValue().doubleValue() - this.model.getMin()) / (this.model.getMax() - this.model.getMin()) - 1.0), 0.0f);
        // while the guard array is set, the colours are the raw active flag (1 or 0)
        Gui.drawRect(x, y, x + 100.0, y + 20.0, guardState == null ? (DraggablePanel.isActive() ? -1 : -13882324) : (DraggablePanel.isActive() ? 1 : 0));
        this.textRenderer.drawShadowString(this.model.getName(), x + 2.5, y + 2.0, guardState == null ? (DraggablePanel.isActive() ? -11184811 : -4473925) : (DraggablePanel.isActive() ? 1 : 0));
        this.textRenderer.drawShadowString(this.model.getValue() + "", x + 96.5 - this.fontRenderer.getStringWidth(this.model.getValue() + "") / 2.0f, y + 2.0, guardState == null ? (DraggablePanel.isActive() ? -11184811 : -4473925) : (DraggablePanel.isActive() ? 1 : 0));
        Gui.drawRect(x + 3.0, y + 7.0, x + 97.0, y + 13.0, guardState == null ? (DraggablePanel.isActive() ? -2302756 : -11776948) : (DraggablePanel.isActive() ? 1 : 0));
        Gui.drawRect(x + 3.0, y + 7.0, x + 4.0 + this.rotation.getX(), y + 13.0, -12813140);
        if (guardState != null || this.dragging) {
            final double range = this.model.getMax() - this.model.getMin();
            // This inverts the offset mapping: mouseX - x = 47 over range 10 gives 5.0. A pointer
            // left or right of the track gives values past the ends, which the next line clamps.
            this.model.setValue(Double.valueOf(this.roundToStep((mouseX - x) / 94.0 * range + this.model.getMin(), this.model.getStep())));
            this.model.setValue(Double.valueOf(ArrayUtils2.clamp(this.model.getValue().doubleValue(), this.model.getMin(), this.model.getMax())));
        }
        if (guardState != null) {
            Entity2.setCount(Entity2.getCount() + 1);
        }
    }

    public double roundToStep(final double input, final double step) {
        // Subtracting the remainder truncates toward zero. For 5.37 with step 0.5 the remainder is
        // 0.37, giving 5.0; -1.3 gives -1.0 because % keeps the sign. A step of 0 makes the
        // remainder NaN, which BigDecimal rejects with a NumberFormatException.
        return roundScale(input - input % step, 2);
    }

    private static double roundScale(final double value, final int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException();
        }
        // Going through Double.toString rounds the printed decimal rather than the exact binary
        // value, so a value such as 4.9999999 comes back as 5.0.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        final int[] guardState = getGuard();
        if (guardState != null) {
            if (mouseButton != 0) {
                this.dragging = true;
            }
            return;
        }
        if (mouseButton != 0) {
            return;
        }
        // The hit area runs 97 wide and 7 tall from the track's top-left corner at (x + 3, y + 7).
        if (BoundsChecks.isInRangeDouble(mouseX, mouseY, this.originX + 3.0, this.originY + 7.0, 97.0, 7.0)) {
            this.dragging = true;
        }
    }

    @Override
    public void mouseReleased(final int mouseX, final int mouseY) {
        this.dragging = false;
    }

    static {
        if (getGuard() != null) {
            setGuard(new int[4]);
        }
    }

    public static void setGuard(final int[] guard) {
        ValueSlider.guard = guard;
    }

    public static int[] getGuard() {
        return ValueSlider.guard;
    }
}
