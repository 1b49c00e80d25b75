/*
 * getVoxel records the cell it reads, and setVoxel writes to that cell. So each write needs a read
 * of the same coordinates just before it.
 */
package unnamed;

/**
 * Simple dense byte grid addressed by absolute coordinates relative to a movable origin.
 *
 * All cells are reset to -1, and reads outside the grid return -1.
 */
public class VoxelGrid {
    private int sizeX = 18;
    private int sizeY = 128;
    private int sizeZ = 18;

    private int originX = 0;
    private int originY = 0;
    private int originZ = 0;

    /**
     * Indexed as [x][y][z] offsets from the origin.
     */
    private byte[][][] voxels = null;

    private byte[] currentColumn = null;
    private int cursor = 0;

    public VoxelGrid(int sizeX, int sizeY, int sizeZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.voxels = new byte[sizeX][sizeY][sizeZ];
        fillAll();
    }

    public void fillAll() {
        for (int i = 0; i < sizeX; i++) {
            byte[][] rows = voxels[i];
            for (int j = 0; j < sizeY; j++) {
                byte[] column = rows[j];
                for (int l = 0; l < sizeZ; l++) {
                    column[l] = (byte) -1;
                }
            }
        }
    }

    public void setOrigin(int x, int y, int z) {
        originX = x;
        originY = y;
        originZ = z;

        // Clear the grid whenever the origin moves.
        fillAll();
    }

    public byte getVoxel(int worldX, int worldY, int worldZ) {
        try {
            // With origin (10,0,20), getVoxel(12,5,21) reads voxels[2][5][1].
            currentColumn = voxels[worldX - originX][worldY - originY];
            cursor = worldZ - originZ;
            return currentColumn[cursor];
        } catch (ArrayIndexOutOfBoundsException exception) {
            exception.printStackTrace();
            return (byte) -1;
        }
    }

    /**
     * Writes to the cell of the last getVoxel. Before any read, currentColumn is null, and the
     * failure is only printed.
     */
    public void setVoxel(byte value) {
        try {
            this.currentColumn[cursor] = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
