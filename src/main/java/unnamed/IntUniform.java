/*
 * Caches an int shader uniform per index slot and sends changes to OpenGL through the ARB shader
 * object call. setUniform skips the upload when the cached value already matches. onIndexChanged
 * grows the cache, and onRelease resets it to a single empty slot.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class IntUniform extends Uniform {

    private int[] values;

    /**
     * Marks slots that were never set, so the first real value differs unless it is
     * Integer.MIN_VALUE.
     */
    private static final int EMPTY_SLOT = Integer.MIN_VALUE;

    public IntUniform(String name) {
        super(name);
        onRelease();
    }

    public void setUniform(int value) {
        int index = getIndex();
        if (value == values[index]) return;
        values[index] = value;
        int location = getLocation();
        // The value stays cached even for a negative location, and invalidate is then skipped.
        if (location < 0) return;
        ARBShaderObjects.glUniform1iARB(location, value);
        invalidate();
    }


	public int getValue() {
		int index = getIndex();
		return values[index];
	}

    @Override
    protected void onIndexChanged(int size) {
        if (size >= values.length) {
            int[] oldValues = values;
            // Grows with ten spare slots; for example, size 3 on a length-1 array gives length 13.
            values = new int[size + 10];
            System.arraycopy(oldValues, 0, values, 0, oldValues.length);
            for (int i = oldValues.length; i < values.length; i++) {
                values[i] = EMPTY_SLOT;
            }
        }
    }

    @Override
    protected void onRelease() {
        values = new int[] {EMPTY_SLOT};
    }
}
