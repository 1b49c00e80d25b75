/*
 * An integer-valued colour setting, saved to JSON as a number and loaded from a JSON number or
 * decimal text.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class ColourSetting extends Setting<Integer> {

    public ColourSetting(String label, int defaultValue) {
        super(label, defaultValue, SettingType.COLOUR);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }

    @Override
    public void fromJson(JsonElement ele) {
        fromValue(ele.getAsInt());
    }

    @Override
    public void fromString(String str) {
        // Integer.parseInt accepts only signed decimal text; input such as "0xFF00FF" throws
        // NumberFormatException.
        fromValue(Integer.parseInt(str));
    }
}
