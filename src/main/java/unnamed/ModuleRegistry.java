package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The client's modules, in the order they were registered. */
public class ModuleRegistry {
    private final List<Module> modules = new ArrayList<>();

    public void register(Module module) {
        modules.add(module);
    }

    public List<Module> getModules() {
        return modules;
    }

    public <T extends Module> T getModule(Class<T> type) {
        for (Module module : modules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }

    public Module findModule(String name) {
        for (Module module : modules) {
            if (module.getName().equalsIgnoreCase(name)) {
                return module;
            }
        }
        return null;
    }

    public List<Module> getModulesByCategory(Module.Category category) {
        return modules.stream().filter(module -> module.getCategory() == category).collect(Collectors.toList());
    }

    /** The value of the module's setting at the given index. */
    public Object getSetting(Class<? extends Module> type, int index) {
        return getModule(type).getSettings().get(index).getValue();
    }
}
