/*
 * Caches the float last sent to each program index so setUniform uploads only a changed value; the
 * base class's setIndex calls onIndexChanged, which grows values alongside locations, and reset
 * calls onRelease to drop them all.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

/** Shader float uniform with a cached value per program index. */
public class UniformFloat extends Uniform {
    private float[] values;

    public UniformFloat(String name) {
        super(name);
        onRelease();
    }

    public void setUniform(float value) {
        int index = getIndex();
        // NaN never equals itself, so a NaN is always sent again.
        if (values[index] == value) return;
        values[index] = value;
        int location = getLocation();
        if (location < 0) return;
        ARBShaderObjects.glUniform1fARB(location, value);
        invalidate();
    }

    @Override
    protected void onIndexChanged(int index) {
        if (index >= values.length) {
            int old = values.length;
            values = java.util.Arrays.copyOf(values, index + 10);
            java.util.Arrays.fill(values, old, values.length, -Float.MAX_VALUE);
        }
    }

    @Override
    protected void onRelease() {
        values = new float[] {-Float.MAX_VALUE};
    }
}
