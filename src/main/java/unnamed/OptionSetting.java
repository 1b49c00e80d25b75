package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

/** A mode setting: one of a fixed list of modes, which the click GUI cycles through. */
public class OptionSetting extends Setting<String> {
    private final List<String> modes;

    public OptionSetting(String label, String defaultValue, String... modes) {
        super(label, defaultValue, SettingType.MODE);
        this.modes = Arrays.asList(modes);
    }

    public boolean isValue(String mode) {
        return value.equalsIgnoreCase(mode);
    }

    public void cycleNext() {
        value = modes.get((modes.indexOf(value) + 1) % modes.size());
    }

    public void cyclePrevious() {
        value = modes.get((modes.indexOf(value) + modes.size() - 1) % modes.size());
    }

    /** Takes only one of the modes; any other text leaves the value as it is. */
    @Override
    public void setValue(String mode) {
        for (String candidate : modes) {
            if (candidate.equalsIgnoreCase(mode)) {
                value = candidate;
                return;
            }
        }
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }

    @Override
    public void fromJson(JsonElement element) {
        setValue(element.getAsString());
    }
}
