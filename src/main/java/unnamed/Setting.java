package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A module setting: a labelled value of one type, which a saved profile keeps as JSON. A setting may depend
 * on a parent setting: the click GUI shows it only while the parent holds the required value.
 */
public abstract class Setting<T> {
    private final String label;
    private final SettingType type;
    protected T value;
    private final T defaultValue;
    private Setting<?> parent;
    private Object requiredValue;

    public Setting(String label, T value, SettingType type) {
        this.label = label;
        this.value = value;
        this.defaultValue = value;
        this.type = type;
    }

    public abstract JsonElement toJson();

    public abstract void fromJson(JsonElement element);

    /** Reads the value from its text form, as a saved profile or a command gives it. */
    public void fromString(String str) {
        fromJson(new JsonPrimitive(str));
    }

    public void setValue(String str) {
        fromString(str);
    }

    public void setFromString(String str) {
        fromString(str);
    }

    public void setFromJson(JsonElement element) {
        fromJson(element);
    }

    public void fromValue(T value) {
        this.value = value;
    }

    public void setValue(T value) {
        fromValue(value);
    }

    public T getValue() {
        return value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void resetToDefault() {
        setValue(defaultValue);
    }

    public String getValueString() {
        return String.valueOf(getValue());
    }

    public String getLabel() {
        return label;
    }

    /** The label under which a saved profile keeps the setting. */
    public String getName() {
        return label;
    }

    public SettingType getType() {
        return type;
    }

    public Setting<T> dependsOn(Setting<?> parent) {
        this.parent = parent;
        return this;
    }

    public Setting<T> setTooltip(Object requiredValue) {
        this.requiredValue = requiredValue;
        return this;
    }

    public Setting<?> getParent() {
        return parent;
    }

    public Object getRequiredValue() {
        return requiredValue;
    }

    /** The scrambled callers' shared token (see Checker). */
    public static String getToken() {
        return Checker.getKey();
    }

    /** The settings of a module that are of the given type, in the module's order. */
    public static List<Setting> ofType(Module module, SettingType type) {
        return module.getSettings().stream().filter(setting -> setting.getType() == type).collect(Collectors.toList());
    }

    public enum SettingType {
        BOOLEAN,
        VALUE,
        MODE,
        COLOUR,
        TEXT
    }
}
