package unnamed;

import java.util.Map;

/**
 * A shader option whose values are profiles: choosing a profile sets the options it names, and after any change
 * its value is the first profile that all options match (none when no profile does).
 */
public class ScrollableEntry extends ShaderOption {
    private final Map<String, Map<String, String>> profiles;

    public ScrollableEntry(String key, Map<String, Map<String, String>> profiles) {
        super(key, null, profiles.keySet().toArray(new String[0]));
        this.profiles = profiles;
    }

    @Override
    public void nextValue() {
        super.nextValue();
        this.apply();
    }

    @Override
    public void previousValue() {
        super.previousValue();
        this.apply();
    }

    private void apply() {
        Map<String, String> settings = this.profiles.get(this.getValue());
        for (ShaderOption option : RenderState.getAllEntries()) {
            String value = settings == null ? null : settings.get(option.getKey());
            if (value != null) {
                option.setValue(value);
            }
        }
    }

    public void updateValue() {
        this.setValue(null);
        for (Map.Entry<String, Map<String, String>> profile : this.profiles.entrySet()) {
            boolean matches = true;
            for (ShaderOption option : RenderState.getAllEntries()) {
                String value = profile.getValue().get(option.getKey());
                matches &= value == null || value.equals(option.getValue());
            }
            if (matches) {
                this.setValue(profile.getKey());
                return;
            }
        }
    }
}
