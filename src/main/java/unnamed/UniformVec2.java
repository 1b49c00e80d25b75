/*
 * Keeps one two-float row per program index; the base class's setIndex and reset call
 * onIndexChanged and onRelease to grow or drop the rows.
 */
package unnamed;

/** Shader vec2 uniform with a cached row per program index. */
public class UniformVec2 extends Uniform {
    private float[][] values;

    public UniformVec2(String name) {
        super(name);
        onRelease();
    }

    @Override
    protected void onIndexChanged(int index) {
        if (index >= values.length) values = java.util.Arrays.copyOf(values, index + 10);
        // copyOf pads with null rows; only the selected index gets a row here.
        if (values[index] == null) values[index] = start();
    }

    @Override
    protected void onRelease() {
        values = new float[][] {start()};
    }

    private static float[] start() {
        float[] row = new float[2];
        java.util.Arrays.fill(row, -Float.MAX_VALUE);
        return row;
    }
}
