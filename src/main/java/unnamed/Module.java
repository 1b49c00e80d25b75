package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the client modules. A module takes its name, category and key from its {@link ModuleInfo}
 * annotation; the module manager registers it, its key toggles it, and while it is enabled the event bus
 * hands it every posted event.
 */
public abstract class Module implements EventListener {
    protected final GameClient game = GameClient.getInstance();
    private final String name;
    private final Category category;
    private int key;
    private boolean enabled;
    private final List<Setting> settings = new ArrayList<>();
    private final ScreenPosition position = new ScreenPosition();

    public Module() {
        ModuleInfo info = getClass().getAnnotation(ModuleInfo.class);
        if (info == null) {
            throw new IllegalStateException(getClass().getName() + " has no @ModuleInfo");
        }
        this.name = info.name();
        this.category = info.category();
        this.key = info.key();
    }

    /** Called with every event posted while the module is enabled. */
    public void onEvent(Event event) {
    }

    public void onEnable() {
    }

    /** Called for every module on each client tick. */
    public void tick() {
    }

    /** Called once a module has registered its settings. */
    public void initWidgets() {
    }

    /** Where the module's entry stands in the HUD's module list. */
    public ScreenPosition getPosition() {
        return position;
    }

    /** Called when the module is turned off (the first commit's modules override it under this name). */
    public void resetSpeed() {
    }

    public Event.EventKind getPriority() {
        return Event.EventKind.NORMAL;
    }

    @Override
    public void handle(Event event) {
        onEvent(event);
    }

    @Override
    public Event.EventKind currentState() {
        return getPriority();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            resetSpeed();
        }
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /** The key under which a saved profile keeps this module. */
    public String getConfigName() {
        return name;
    }

    /** The text the click GUI shows while the cursor is over the module: none is given. */
    public String getDescription() {
        return "";
    }

    /** Where the module stands in its category's list of the window click GUI: by name. */
    public String getOrder() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public List<Setting> getSettings() {
        return settings;
    }

    public Setting<?> getSetting(String label) {
        for (Setting<?> setting : settings) {
            if (setting.getLabel().equalsIgnoreCase(label)) {
                return setting;
            }
        }
        return null;
    }

    public void addSettings(Setting<?>... settings) {
        this.settings.addAll(Arrays.asList(settings));
    }

    public enum Category {
        COMBAT,
        MOVEMENT,
        PLAYER,
        RENDER,
        EXPLOIT
    }
}
