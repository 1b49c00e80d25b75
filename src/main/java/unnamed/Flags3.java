package unnamed;

// A base number with an optional set of integer values; without values any value matches.
public class Flags3
{

    private int base;
    private int[] values;

    public Flags3(int base) {
        this(base, (int[]) null);
    }

    public Flags3(int base, int value) {
        this(base, new int[] { value });
    }

    public Flags3(int value, int[] values) {
        this.base = value;
        this.values = values;
    }

    // Checks the base and, when values are set, whether the value is one of them
    public boolean containsAny(int otherBase, int meta) {
        boolean enabled = Flags3.isEnabled();

        if (!enabled && base != otherBase) {
            return false;
        }

        return values == null || ArrayUtils.contains(meta, values);
    }

    // Private convenience method for checking a meta against iterative possibilities
    private boolean containsValue(int value) {
        return values == null ? false : ArrayUtils.contains(value, values);
    }

    // Add a value to the set
    public boolean addValue(int value) {
        boolean enabled = Flags3.isEnabled();

        if (!enabled && values == null) {
            values = new int[] { value };
            return true;
        }

        boolean contained = containsValue(value);
        if (enabled) {
            return contained;
        }
        if (contained) {
            return false;
        }

        values = ArrayUtils.concat(values, new int[] { value });
        return true;
    }

    // the flag that the set's checks test; nothing sets it, so it stays false
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public int getBase() {
        return base;
    }

    public int[] getValues() {
        return values;
    }

    // The base alone, or the base and the formatted values separated by a colon
    @Override
    public String toString() {

        return values == null ? "" + base : "" + base + ":" + ArrayUtils.join(values);
    }
}
