package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class TextValue extends Setting<String> {

    public TextValue(String name, String def) {
        super(name, def, SettingType.TEXT);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }

    @Override
    public void fromJson(JsonElement element) {
        this.fromValue(element.getAsString());
    }

    @Override
    public void setValue(String value) {
        this.fromValue(value);
    }
}
