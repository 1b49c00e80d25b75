package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

/** Base of the shader uniforms: a named uniform whose GL location and values are kept per program index. */
public abstract class Uniform {
    /** Location not looked up yet for that program index. */
    private static final int UNKNOWN = -2;
    private static boolean useArb = true;
    private final String name;
    private int index;
    private int[] locations = {-1};
    private boolean changed;

    public Uniform(String name) {
        this.name = name;
    }

    public static boolean isUseArb() {
        return useArb;
    }

    public static boolean isArbDisabled() {
        return !useArb;
    }

    public String getName() {
        return name;
    }

    public boolean isChanged() {
        return changed;
    }

    /** Selects the program index the next values belong to. */
    public void setIndex(int index) {
        if (this.index == index) return;
        if (index >= locations.length) {
            int[] old = locations;
            locations = new int[index + 10];
            System.arraycopy(old, 0, locations, 0, old.length);
            java.util.Arrays.fill(locations, old.length, locations.length, UNKNOWN);
        }
        this.index = index;
        onIndexChanged(index);
    }

    /** Drops every program's location and values. */
    public void reset() {
        index = 0;
        locations = new int[] {-1};
        changed = false;
        onRelease();
    }

    protected int getIndex() {
        return index;
    }

    /** The location in the selected program; program 0 (none) has none. */
    protected int getLocation() {
        if (locations[index] == UNKNOWN)
            locations[index] = index > 0 ? ARBShaderObjects.glGetUniformLocationARB(index, name) : -1;
        return locations[index];
    }

    protected void invalidate() {
        changed = true;
    }

    protected abstract void onIndexChanged(int index);

    protected abstract void onRelease();
}
