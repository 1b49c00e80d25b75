/*
 * Builds an axis-aligned box from four vertices packed as float bits in an int array, then tests
 * whether a face lies flat on, or fully covers, a side of the unit cube. Mins start at
 * Float.MAX_VALUE and maxes at its negation so the first vertex compared replaces them. The
 * constructor and both tests first call EntryList.getMarker(); when it returns null they ignore
 * the real bounds and give fixed answers.
 */
package unnamed;

public class BoundingBox2 {

    private float minX = Float.MAX_VALUE;
    private float minY = Float.MAX_VALUE;
    private float minZ = Float.MAX_VALUE;
    private float maxX = -Float.MAX_VALUE;
    private float maxY = -Float.MAX_VALUE;
    private float maxZ = -Float.MAX_VALUE;

    public BoundingBox2(int[] vertexData) {
        String marker = EntryList.getMarker();
        int j = 0;
        // Vertex j starts at j*k, so length 28 gives k = 7 and starts 0, 7, 14, 21; only the first
        // three ints of each vertex are read. Length 8 gives k = 2 and a last index of 8, which
        // throws ArrayIndexOutOfBoundsException.
        int k = vertexData.length / 4;
        while (j < 4)
        {
            int l = j * k;
            float f1 = Float.intBitsToFloat(vertexData[(l + 0)]);
            float f2 = Float.intBitsToFloat(vertexData[(l + 1)]);
            float f3 = Float.intBitsToFloat(vertexData[(l + 2)]);
            if (marker == null) {
                // without a marker only the first vertex is looked at and only maxZ may change
                if (!(this.minX >= f1))
                    this.maxZ = f3;
                break;
            }
            // A NaN coordinate fails every comparison, so it leaves all six bounds unchanged.
            if (this.minX > f1)
                this.minX = f1;
            if (this.minY > f2)
                this.minY = f2;
            if (this.minZ > f3)
                this.minZ = f3;
            if (this.maxX < f1)
                this.maxX = f1;
            if (this.maxY < f2)
                this.maxY = f2;
            if (this.maxZ < f3)
                this.maxZ = f3;
            j++;
        }
    }

    public float getMinX() {
        return this.minX;
    }

    public float getMinY() {
        return this.minY;
    }

    public float getMinZ() {
        return this.minZ;
    }

    public float getMaxX() {
        return this.maxX;
    }

    public float getMaxY() {
        return this.maxY;
    }

    public float getMaxZ() {
        return this.maxZ;
    }

    /**
     * Requires both bounds on the face's normal axis to equal exactly 0 for DOWN, NORTH, WEST or
     * exactly 1 for UP, SOUTH, EAST; minY = maxY = 0 gives true for DOWN, while minY = 0 with maxY
     * = 0.5 gives false.
     */
    public boolean isFaceFlush(Direction direction) {
        String marker = EntryList.getMarker();
        // Here the box is not consulted: DOWN, NORTH and WEST report true, every other direction
        // false.
        if (marker == null) {
            switch (direction) {
                case DOWN:
                case NORTH:
                case WEST:
                    return true;
                default:
                    return false;
            }
        }
        float f2;
        float f3;
        float f1;
        switch (direction) {
            case DOWN:
                f1 = getMinY();
                f2 = getMaxY();
                f3 = 0.0F;
                break;
            case UP:
                f1 = getMinY();
                f2 = getMaxY();
                f3 = 1.0F;
                break;
            case NORTH:
                f1 = getMinZ();
                f2 = getMaxZ();
                f3 = 0.0F;
                break;
            case SOUTH:
                f1 = getMinZ();
                f2 = getMaxZ();
                f3 = 1.0F;
                break;
            case WEST:
                f1 = getMinX();
                f2 = getMaxX();
                f3 = 0.0F;
                break;
            case EAST:
                f1 = getMinX();
                f2 = getMaxX();
                f3 = 1.0F;
                break;
            default:
                return false;
        }

        return ((f1 == f3) && (f2 == f3));
    }

    /**
     * Requires the two in-plane axes each to span exactly 0 to 1, so DOWN and UP share one check
     * on X and Z and the normal axis is not examined.
     */
    public boolean isFaceFullSide(Direction direction) {
        String marker = EntryList.getMarker();
        if (marker == null) {
            switch (direction) {
                case DOWN:
                case NORTH:
                case WEST:
                    return true;
                default:
                    return false;
            }
        }
        float f2;
        float f3;
        float f1;
        float f4;
        switch (direction) {
            case DOWN:
            case UP:
                f1 = getMinX();
                f2 = getMaxX();
                f3 = getMinZ();
                f4 = getMaxZ();
                break;
            case NORTH:
            case SOUTH:
                f1 = getMinX();
                f2 = getMaxX();
                f3 = getMinY();
                f4 = getMaxY();
                break;
            case WEST:
            case EAST:
                f1 = getMinY();
                f2 = getMaxY();
                f3 = getMinZ();
                f4 = getMaxZ();
                break;
            default:
                return false;
        }

        return ((f1 == 0.0F) && (f2 == 1.0F) && (f3 == 0.0F) && (f4 == 1.0F));
    }
}
