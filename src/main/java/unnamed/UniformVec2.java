package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

/** Shader vec2 uniform with a cached row per program index. */
public class UniformVec2 extends Uniform {
    private float[][] values;

    public UniformVec2(String name) {
        super(name);
        onRelease();
    }

    public void setUniform2f(float x, float y) {
        float[] row = values[getIndex()];
        float[] value = new float[] {x, y};
        if (java.util.Arrays.equals(row, value)) return;
        System.arraycopy(value, 0, row, 0, 2);
        int location = getLocation();
        if (location < 0) return;
        ARBShaderObjects.glUniform2fARB(location, x, y);
        invalidate();
    }

    @Override
    protected void onIndexChanged(int index) {
        if (index >= values.length) values = java.util.Arrays.copyOf(values, index + 10);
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
