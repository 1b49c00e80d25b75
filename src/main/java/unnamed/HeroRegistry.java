package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The client's settings that belong to no module; saved profiles store them by name. */
public class HeroRegistry {
    private final List<Setting<?>> settings = new ArrayList<>();

    public List<Setting<?>> getAllSettings() {
        return settings;
    }

    public Setting<?> getSetting(String name) {
        for (Setting<?> setting : settings) {
            if (setting.getName().equalsIgnoreCase(name)) {
                return setting;
            }
        }
        return null;
    }
}
