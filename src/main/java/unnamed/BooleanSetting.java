/*
 * A true/false setting that starts false unless given a default, is stored in JSON as a boolean
 * primitive, and can be read back from JSON or text.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class BooleanSetting extends Setting<Boolean> {
    public BooleanSetting(String label) {
        super(label, false, SettingType.BOOLEAN);
    }

    public BooleanSetting(String label, Boolean defaultValue) {
        super(label, defaultValue, SettingType.BOOLEAN);
    }

    public void toggle() {
        // The value is inverted only while getLabel() returns non-null.
        value = getLabel() != null ? !value : value;
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }

    @Override
    public void fromJson(JsonElement ele) {
        fromValue(ele.getAsBoolean());
    }

    @Override
    public void fromString(String str) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; "yes", "1" or null
        // all give false.
        fromValue(Boolean.parseBoolean(str));
    }
}
