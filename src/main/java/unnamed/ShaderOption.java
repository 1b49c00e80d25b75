package unnamed;

/**
 * An option of the shader pipeline: a key, its values in order, the default and the current value. The shader
 * option screen (EntryListScreen) lists them, as RenderState holds them.
 */
public class ShaderOption {
    private final String key;
    private final String defaultValue;
    private final String[] values;
    private String value;
    public boolean visible = true;
    public boolean enabled = true;

    public ShaderOption(String key, String defaultValue, String... values) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.values = values;
        this.value = defaultValue;
    }

    public String getKey() {
        return this.key;
    }

    /** The option's name as the language table gives it, else its key. */
    public String getName() {
        return RenderState.translateOrDefault(this.key, this.key);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean hasValue() {
        return this.value != null;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String[] getValues() {
        return this.values;
    }

    /** A switch shows ON or OFF; any other value as it is. */
    public String formatValue(String value) {
        return "true".equals(value) ? "ON" : "false".equals(value) ? "OFF" : value;
    }

    /** Marks a value that differs from the default. */
    public String formatSuffix(String value) {
        return value == null || value.equals(this.defaultValue) ? "" : " *";
    }

    public void resetToDefault() {
        this.value = this.defaultValue;
    }

    public void nextValue() {
        this.step(1);
    }

    public void previousValue() {
        this.step(-1);
    }

    /** Moves the value along its list, round from the last to the first. */
    private void step(int by) {
        if (this.values.length > 0) {
            int index = java.util.Arrays.asList(this.values).indexOf(this.value);
            this.value = this.values[Math.floorMod(index + by, this.values.length)];
        }
    }
}
