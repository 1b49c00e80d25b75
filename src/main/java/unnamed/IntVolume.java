/*
 * Stores a fixed-size 3D grid of ints, all set to -1, addressed by coordinates shifted by an
 * offset. get remembers the row and column it reads, and set writes into that same cell, so each
 * set needs a get before it.
 */
package unnamed;

public class IntVolume {

    private int width = 18;
    private int height = 128;
    private int depth = 18;

    private int offsetX = 0;
    private int offsetY = 0;
    private int offsetZ = 0;

    private int[][][] data = null;

    /**
     * Row and column cached by get for set; row stays null until the first get.
     */
    private int[] row = null;
    private int column = 0;

    public IntVolume(int x, int y, int z) {
        width = x;
        height = y;
        depth = z;

        data = new int[width][height][depth];
        clear();
    }

    public void clear() {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = 0; z < depth; z++) {
                    data[x][y][z] = -1;
                }
            }
        }
    }

    public void setOffset(int x, int y, int z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
        // Any offset change resets every cell to -1.
        clear();
    }

    /**
     * With offset (16,0,16), get(17,5,20) reads data[1][5][4]; coordinates outside the grid print
     * the exception and return -1, the same value as an empty cell.
     */
    public int get(int x, int y, int z) {
        try {
            row = data[x - offsetX][y - offsetY];
            column = z - offsetZ;
            return row[column];
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void set(int value) {
        try {
            row[column] = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
