package unnamed;

/**
 * For each face of a box, which of the six bounds make up each of its four corners. The corners run so
 * that (v2 - v1) x (v0 - v1) points out of the face, and so that the UV a corner gets from its position
 * matches the UV table's order (vertex 0 at minU/minV).
 */
public class FaceTable {
    /** Indices into a six-value bounds array, one per face plane (in Direction order). */
    public static final class Bounds {
        public static final int MIN_Y = Direction.DOWN.ordinal();
        public static final int MAX_Y = Direction.UP.ordinal();
        public static final int MIN_Z = Direction.NORTH.ordinal();
        public static final int MAX_Z = Direction.SOUTH.ordinal();
        public static final int MIN_X = Direction.WEST.ordinal();
        public static final int MAX_X = Direction.EAST.ordinal();
    }

    public static final class Corner {
        public final int x;
        public final int y;
        public final int z;

        Corner(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    private static final FaceTable[] TABLES = new FaceTable[Direction.values().length];

    static {
        int x0 = Bounds.MIN_X, x1 = Bounds.MAX_X, y0 = Bounds.MIN_Y, y1 = Bounds.MAX_Y, z0 = Bounds.MIN_Z, z1 = Bounds.MAX_Z;
        TABLES[Direction.DOWN.ordinal()] = new FaceTable(x0, y0, z1, x0, y0, z0, x1, y0, z0, x1, y0, z1);
        TABLES[Direction.UP.ordinal()] = new FaceTable(x0, y1, z0, x0, y1, z1, x1, y1, z1, x1, y1, z0);
        TABLES[Direction.NORTH.ordinal()] = new FaceTable(x1, y1, z0, x1, y0, z0, x0, y0, z0, x0, y1, z0);
        TABLES[Direction.SOUTH.ordinal()] = new FaceTable(x0, y1, z1, x0, y0, z1, x1, y0, z1, x1, y1, z1);
        TABLES[Direction.WEST.ordinal()] = new FaceTable(x0, y1, z0, x0, y0, z0, x0, y0, z1, x0, y1, z1);
        TABLES[Direction.EAST.ordinal()] = new FaceTable(x1, y1, z1, x1, y0, z1, x1, y0, z0, x1, y1, z0);
    }

    private final Corner[] corners = new Corner[4];

    private FaceTable(int... indices) {
        for (int i = 0; i < 4; ++i) {
            this.corners[i] = new Corner(indices[i * 3], indices[i * 3 + 1], indices[i * 3 + 2]);
        }
    }

    public static FaceTable forDirection(Direction facing) {
        return TABLES[facing.ordinal()];
    }

    public Corner corner(int index) {
        return this.corners[index];
    }
}
