/*
 * Holds an attribute's fixed definition; clamp keeps a value within its range.
 */
package unnamed;

/** An attribute's definition: name, default value, range, and an optional parent whose modifiers also count. */
public class Attribute2 {
    /**
     * Null when the attribute has no parent.
     */
    private final Attribute2 parent;
    private final String name;
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    public Attribute2(Attribute2 parent, String name, double defaultValue, double minValue, double maxValue) {
        this.parent = parent;
        this.name = name;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public Attribute2 getParent() {
        return this.parent;
    }

    public String getAttributeName() {
        return this.name;
    }

    /**
     * Same as getAttributeName: both give the name.
     */
    public String getName() {
        return this.name;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }

    /**
     * Caps from above, then raises to the minimum; with range 0 to 1024, 2000 gives 1024 and -3
     * gives 0.
     */
    public double clamp(double value) {
        return Math.max(this.minValue, Math.min(this.maxValue, value));
    }
}
