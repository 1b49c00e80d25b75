// Stand-in for the game engine's axis-aligned bounding box.
package unnamed;

public class BoundingBox {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public BoundingBox(BlockPos from, BlockPos to) {
        this(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
    }

    /** Stretches the box in the direction of the given amounts (a negative amount moves its min side). */
    public BoundingBox addCoord(double x, double y, double z) {
        return new BoundingBox(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
                x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
    }

    /** Grows the box by the given amounts on both sides of each axis. */
    public BoundingBox expand(double x, double y, double z) {
        return new BoundingBox(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public BoundingBox offset(double x, double y, double z) {
        return new BoundingBox(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersects(BoundingBox other) {
        return other.maxX > minX && other.minX < maxX && other.maxY > minY && other.minY < maxY
                && other.maxZ > minZ && other.minZ < maxZ;
    }

    public boolean isVecInside(Vec3 vec) {
        return vec.x > minX && vec.x < maxX && vec.y > minY && vec.y < maxY && vec.z > minZ && vec.z < maxZ;
    }

    public double getAverageEdgeLength() {
        return (maxX - minX + maxY - minY + maxZ - minZ) / 3.0D;
    }

    /**
     * How far the other box may move along x by the given offset before it runs into this box; the offset
     * itself when the boxes do not overlap on y and z.
     */
    public double calculateXOffset(BoundingBox other, double offset) {
        if (other.maxY <= minY || other.minY >= maxY || other.maxZ <= minZ || other.minZ >= maxZ) {
            return offset;
        }
        if (offset > 0.0D && other.maxX <= minX) {
            offset = Math.min(offset, minX - other.maxX);
        } else if (offset < 0.0D && other.minX >= maxX) {
            offset = Math.max(offset, maxX - other.minX);
        }
        return offset;
    }

    /** As calculateXOffset, along y. */
    public double calculateYOffset(BoundingBox other, double offset) {
        if (other.maxX <= minX || other.minX >= maxX || other.maxZ <= minZ || other.minZ >= maxZ) {
            return offset;
        }
        if (offset > 0.0D && other.maxY <= minY) {
            offset = Math.min(offset, minY - other.maxY);
        } else if (offset < 0.0D && other.minY >= maxY) {
            offset = Math.max(offset, maxY - other.minY);
        }
        return offset;
    }

    /** As calculateXOffset, along z. */
    public double calculateZOffset(BoundingBox other, double offset) {
        if (other.maxX <= minX || other.minX >= maxX || other.maxY <= minY || other.minY >= maxY) {
            return offset;
        }
        if (offset > 0.0D && other.maxZ <= minZ) {
            offset = Math.min(offset, minZ - other.maxZ);
        } else if (offset < 0.0D && other.minZ >= maxZ) {
            offset = Math.max(offset, maxZ - other.minZ);
        }
        return offset;
    }

    /** The first point where the segment from start to end meets a face of this box, or null. */
    public HitResult calculateIntercept(Vec3 start, Vec3 end) {
        Vec3 best = null;
        Direction side = null;
        double[] bounds = {minX, maxX, minY, maxY, minZ, maxZ};
        Direction[] faces = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
        for (int i = 0; i < 6; i++) {
            Vec3 point = pointOnFace(start, end, i / 2, bounds[i]);
            if (point != null && (best == null || start.squareDistanceTo(point) < start.squareDistanceTo(best))) {
                best = point;
                side = faces[i];
            }
        }
        return best == null ? null : new HitResult(HitResult.HitType.BLOCK, best, side, new BlockPos(best));
    }

    /** The point where the segment crosses the plane axis = value, if it lies within this face. */
    private Vec3 pointOnFace(Vec3 start, Vec3 end, int axis, double value) {
        double from = axis == 0 ? start.x : axis == 1 ? start.y : start.z;
        double to = axis == 0 ? end.x : axis == 1 ? end.y : end.z;
        if (to == from) {
            return null;
        }
        double t = (value - from) / (to - from);
        if (t < 0.0D || t > 1.0D) {
            return null;
        }
        Vec3 p = new Vec3(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t, start.z + (end.z - start.z) * t);
        boolean inX = axis == 0 || p.x >= minX && p.x <= maxX;
        boolean inY = axis == 1 || p.y >= minY && p.y <= maxY;
        boolean inZ = axis == 2 || p.z >= minZ && p.z <= maxZ;
        return inX && inY && inZ ? p : null;
    }
}
