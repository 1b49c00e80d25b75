/*
 * Implements a horizontal slider that keeps its position as a fraction from 0 to 1 and maps it
 * linearly onto a minimum to maximum range. A click the base class accepts sets the fraction from
 * the mouse x and starts dragging; while dragging, each render pass recomputes it until
 * mouseReleased clears the flag. Each change rebuilds the label, through an optional Formatter or
 * as the formatted label, a separator and the scaled number, and most changes report the scaled
 * value with the button id to the Responder.
 */
package unnamed;

public
class OptionSlider extends Button
{


    @Override
    protected int getHoverState(boolean mouseOver)
    {
        // Always 0, so any texture row chosen from the hover state is the same whether or not the
        // mouse is over the slider.
        return 0;
    }

    @Override
    protected void renderSlider(GameClient mc, int mouseX, int mouseY) {
        if (!this.visible);
        else {
            if (this.dragged) {
                // The track leaves a 4-pixel margin on each side: with x 0 and width 150, mouse x
                // 4 maps to 0, 75 to about 0.5 and 146 to 1; anything beyond is clamped below.
                this.value = ((float)(mouseX - (this.xPosition + 4))) / ((float)(this.width - 8));
                if (this.value < 0.0f)
                    this.value = 0.0f;
                if (this.value > 1.0f)
                    this.value = 1.0f;
                this.displayString = this.buildLabel();
                this.callback.onValueChanged(this.id, this.getScaledValue());
            }

            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            // The 8-pixel knob is two 4-pixel halves taken from the left and right ends of the
            // texture row at v 66, placed at the fraction times width minus 8.
            this.drawTexturedModalRect(this.xPosition + (int)(this.value * ((float)(this.width - 8))), this.yPosition, 0, 66, 4, 20);
            this.drawTexturedModalRect(this.xPosition + (int)(this.value * ((float)(this.width - 8))) + 4, this.yPosition, 196, 66, 4, 20);
        }
    }

    public void setSliderValue(float f, boolean callback) {
        // Converts a range value to the fraction without clamping, e.g. min 0, max 10 and f 2.5
        // give 0.25; the callback fires only when requested.
        this.value = (f - this.minValue) / (this.maxValue - this.minValue);
        this.displayString = this.buildLabel();
        if (callback)
            this.callback.onValueChanged(this.id, this.getScaledValue());
    }

    /**
     * value holds the fraction, while minValue and maxValue bound what getScaledValue returns.
     */
    private final ButtonList.Responder callback;
    private String label;
    private final float minValue;
    private final float maxValue;
    private float value;
    private static final String separator;

    static {
        // Decodes the obfuscated string constant in place.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkLength = length > 1;
        if (length == 0) checkLength = true;
        String decoded;
        while (true) {
            if (!checkLength) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 101;
                        break;
                    case 2:
                        mask = 108;
                        break;
                    case 3:
                        mask = 41;
                        break;
                    case 4:
                        mask = 41;
                        break;
                    case 5:
                        mask = 73;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (49 ^ mask));
                index++;
                checkLength = true;
                continue;
            }
            if (length <= index) {
                decoded = new String(chars).intern();
                break;
            }
            checkLength = false;
        }
        separator = decoded;
    }

    public OptionSlider(ButtonList.Responder callback, int id, int x, int y, String label, float minValue, float maxValue, float value, Formatter formatter) {
        super(id, x, y, 150, 20, "");
        this.value = 1.0f;
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Stores the start value as a fraction; equal minimum and maximum make this float division
        // give NaN or infinity instead of throwing.
        this.value = (value - minValue) / (maxValue - minValue);
        this.formatter = formatter;
        this.callback = callback;
        // Built last because buildLabel reads the formatter, label, range and fraction assigned
        // above.
        this.displayString = this.buildLabel();
    }

    private Formatter formatter;

    public float getScaledValue() {
        // Maps the fraction back to range units: min 10, max 30 and fraction 0.25 give 15.
        return this.minValue + (this.maxValue - this.minValue) * this.value;
    }

    public float getValue() {
        return this.value;
    }

    private String buildLabel() {
        // A formatter, when present, produces the whole label; otherwise the scaled float follows
        // the separator in Float's decimal form.
        if (this.formatter != null)
            return this.formatter.format(this.id, TextUtil.format(this.label), this.getScaledValue());
        else
            return TextUtil.format(this.label) + separator + this.getScaledValue();
    }

    public void setValue(float value) {
        // Takes a fraction directly, not a range value, does not clamp it, and always notifies the
        // callback.
        this.value = value;
        this.displayString = this.buildLabel();
        this.callback.onValueChanged(this.id, this.getScaledValue());
    }

    @Override
    public boolean mouseClicked(GameClient mc, int mouseX, int mouseY) {
        if (super.mouseClicked(mc, mouseX, mouseY)) {
            this.value = ((float)(mouseX - (this.xPosition + 4))) / ((float)(this.width - 8));
            if (this.value < 0.0f)
                this.value = 0.0f;
            if (this.value > 1.0f)
                this.value = 1.0f;
            this.displayString = this.buildLabel();
            this.callback.onValueChanged(this.id, this.getScaledValue());
            // The assignment yields true, so the click is reported as handled while dragging
            // begins.
            return this.dragged = true;
        } else
            return false;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY)
    {
        // Dragging ends on any release, wherever the mouse is.
        this.dragged = false;
    }

    public boolean dragged;


    public interface Formatter {
        String format(int id, String label, float value);
    }
}
