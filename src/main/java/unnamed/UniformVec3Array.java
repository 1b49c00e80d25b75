/*
 * Keeps a cache of float triples for an indexed shader uniform, one row per index from getIndex,
 * and uploads triples with glUniform3fARB. Rows start filled with -Float.MAX_VALUE, so a first set
 * differs from the cache. onIndexChanged grows and seeds rows, and onRelease, which the
 * constructor also calls, resets the cache to a single row.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class UniformVec3Array extends Uniform {
    private float[][] values;
    /**
     * Equals the literal -3.4028235E38F that seeds rows below.
     */
    private static final float LOWEST = -Float.MAX_VALUE;

    public UniformVec3Array(String varName) {
        super(varName);
        this.onRelease();
    }

    public void setUniform3f(float x, float y, float z) {
        int index = this.getIndex();
        boolean useArb = isUseArb();
        float[] current = this.values[index];
        int location;
        if(!useArb) {
            // without the flag the comparison of the first component is handed on as the location
            location = current[0] > x ? 1 : (current[0] == x ? 0 : -1);
        } else {
            // This is exact float equality, so a NaN component never matches and is uploaded on
            // every call.
            if(current[0] == x && current[1] == y && current[2] == z) {
                return;
            }
            current[0] = x;
            current[1] = y;
            current[2] = z;
            location = this.getLocation();
            // A negative location returns without uploading, though the cache has already been
            // overwritten.
            if(location < 0) {
                return;
            }
        }
        ARBShaderObjects.glUniform3fARB(location, x, y, z);
        this.invalidate();

    }

    /**
     * Returns the live row rather than a copy, so edits by a caller alter the cache.
     */
    public float[] currentRow() {
        int row = this.getIndex();
        return this.values[row];
    }

    @Override
    protected void onIndexChanged(int row) {
        boolean arbDisabled = isArbDisabled();
        // Growth example: length 11 and row 12 give a new array of 22, and unfilled rows stay null
        // until seeded.
        if(row >= this.values.length) {
            float[][] newValues = new float[row + 10][];
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            this.values = newValues;
        }

        // With arbDisabled set, every index change resets the row to sentinels; otherwise only a
        // null row is seeded.
        if(arbDisabled || this.values[row] == null) {
            this.values[row] = new float[]{-3.4028235E38F, -3.4028235E38F, -3.4028235E38F};
        }

    }

    @Override
    protected void onRelease() {
        // Discards all rows, leaving index 0 as the only row.
        this.values = new float[][]{{-3.4028235E38F, -3.4028235E38F, -3.4028235E38F}};
    }
}
