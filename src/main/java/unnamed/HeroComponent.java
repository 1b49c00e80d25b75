/*
 * Holds the state every HUD component shares: its fixed kind, position, size, scale and opacity,
 * and an ordered list of settings that subclasses register through addSettings. Scale and opacity
 * start at 1, while position and size start at 0 until set. The nested enum ties each kind to the
 * class that implements it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A component of the client HUD: its kind, place, size, scale, opacity and settings. The HUD module keeps
 * the components and saved profiles store them.
 */
public abstract class HeroComponent {
    private final ModuleType type;
    private float x;
    private float y;
    private float width;
    private float height;
    private float scale = 1.0F;
    private float opacity = 1.0F;
    private final List<Setting<?>> settings = new ArrayList<>();

    protected HeroComponent(ModuleType type) {
        this.type = type;
    }

    /**
     * Appends in the order given and does not reject a repeated name; getSetting then returns the
     * earliest match.
     */
    protected void addSettings(Setting<?>... settings) {
        this.settings.addAll(Arrays.asList(settings));
    }

    public ModuleType getType() {
        return type;
    }

    /**
     * Returns the live list, so a caller that changes it changes this component's settings.
     */
    public List<Setting<?>> getSettings() {
        return settings;
    }

    /**
     * Matches names ignoring case, so "Speed" finds a setting named "speed"; returns null when
     * none matches.
     */
    public Setting<?> getSetting(String name) {
        for (Setting<?> setting : settings) {
            if (setting.getName().equalsIgnoreCase(name)) {
                return setting;
            }
        }
        return null;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /** The kinds of HUD component; a saved profile stores a component by its kind's ordinal. */
    public enum ModuleType {
        /**
         * Declaration order fixes each ordinal, so reordering or inserting constants changes which
         * kind a saved profile loads back.
         */
        TAB_GUI(TabGui.class),
        TIMER(TimerWidget.class),
        CLIENT(Client.class);

        private final Class<? extends HeroComponent> componentClass;

        ModuleType(Class<? extends HeroComponent> componentClass) {
            this.componentClass = componentClass;
        }

        public Class<? extends HeroComponent> getComponentClass() {
            return componentClass;
        }
    }
}
