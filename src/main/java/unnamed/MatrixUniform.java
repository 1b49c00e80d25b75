package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

/** Shader 4x4 matrix uniform with a cached row per program index. */
public class MatrixUniform extends Uniform {
    private float[][] values;

    public MatrixUniform(String name) {
        super(name);
        onRelease();
    }

    public void setUniform(float[] matrix) {
        float[] row = values[getIndex()];
        if (java.util.Arrays.equals(row, matrix)) return;
        System.arraycopy(matrix, 0, row, 0, 16);
        int location = getLocation();
        if (location < 0) return;
        ARBShaderObjects.glUniformMatrix4ARB(location, false, org.lwjgl.BufferUtils.createFloatBuffer(16).put(matrix).flip());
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
        float[] row = new float[16];
        java.util.Arrays.fill(row, -Float.MAX_VALUE);
        return row;
    }
}
