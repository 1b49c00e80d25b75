/*
 * Keeps a cache of int pairs for an indexed shader uniform, one row per index from getIndex, and
 * uploads pairs with glUniform2iARB. onIndexChanged grows the row array and seeds rows with
 * sentinels. onRelease, which the constructor also calls, shrinks the cache back to one sentinel
 * row.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class UniformVec2iArray extends Uniform {
    private int[][] values;
    /**
     * This sentinel makes the first real set differ from the cache unless both values equal
     * Integer.MIN_VALUE.
     */
    private static final int MIN_INT = -2147483648;

    public UniformVec2iArray(String varName) {
        super(varName);
        this.onRelease();
    }

    public void setUniform2i(int x, int y) {
        int index = this.getIndex();
        boolean arbDisabled = isArbDisabled();
        int[] current = this.values[index];
        int location;
        if(arbDisabled) {
            // with the flag set the stored first component is handed on as the location
            location = current[0];
        } else {
            // An unchanged pair skips the GL call.
            if(current[0] == x && current[1] == y) {
                return;
            }
            current[0] = x;
            current[1] = y;
            location = this.getLocation();
            // A negative location skips the upload, although the cache already holds the new pair.
            if(location < 0) {
                return;
            }
        }
        ARBShaderObjects.glUniform2iARB(location, x, y);
        this.invalidate();

    }

    /**
     * Returns the live row, so writes by a caller change the cache.
     */
    public int[] currentRow() {
        int row = this.getIndex();
        return this.values[row];
    }

    @Override
    protected void onIndexChanged(int row) {
        boolean useArb = isUseArb();
        // Growth example: length 1 and row 5 give a new length of 15, with rows 1 to 14 left null
        // until seeded.
        if(row >= this.values.length) {
            int[][] newValues = new int[row + 10][];
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            this.values = newValues;
        }

        // When useArb is set, an existing row keeps its cached pair.
        if(!useArb || this.values[row] == null) {
            this.values[row] = new int[]{MIN_INT, MIN_INT};
        }

    }

    @Override
    protected void onRelease() {
        this.values = new int[][]{{MIN_INT, MIN_INT}};
    }
}
