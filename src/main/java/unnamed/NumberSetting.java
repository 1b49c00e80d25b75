/*
 * A numeric setting held as a Double with a range and a step. Only applyStep keeps the value
 * inside min..max and on the step grid, while every setValue overload and fromJson store the
 * number as given. The value goes to and from JSON as a bare number.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class NumberSetting extends Setting<Double> {

    private final double minValue;
    private final double maxValue;
    private final double step;

    public NumberSetting(String name, double defaultValue, double min, double max, double step) {
        super(name, defaultValue, SettingType.VALUE);
        this.minValue = min;
        this.maxValue = max;
        this.step = step;
    }

    /**
     * Moves one step and snaps back to the grid. With step 0.25 (scale 4), raising 0.3 gives 0.55,
     * then 2.2 rounds to 2, giving 0.5. Raising 0.95 with step 0.1 and max 1.0 clamps 1.05 to 1.0.
     * The grid counts from zero, not from minValue.
     */
    public void applyStep(boolean increase) {
        String token = Setting.getToken();
        double scale = 1.0 / step;
        value = value + (increase ? step : -step);
        // clamp to the range, then round to a multiple of the step
        value = Math.round(Math.max(minValue, Math.min(maxValue, value)) * scale) / scale;
        if(token == null) Entity2.setCounter(Entity2.getCounter() + 1);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }

    @Override
    public void fromJson(JsonElement modeElement) {
        setValue(modeElement.getAsDouble());
    }

    @Override
    public Double getValue() {
        return value;
    }

    @Override
    public void setValue(Double value) {
        this.value = value;
    }

    public void setValue(Integer num) {
        setValue(num.doubleValue());
    }

    private void init() {

    }

    @Override
    public void setValue(String s) {
        setValue(Double.parseDouble(s));
    }

    public long getLong() {
        return value.longValue();
    }

    public float getFloat() {
        return value.floatValue();
    }

    /**
     * Truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
     */
    public int getInt() {
        return value.intValue();
    }

    public double getMin() {
        return minValue;
    }

    public double getMax() {
        return maxValue;
    }

    public double getStep() {
        return step;
    }
}
