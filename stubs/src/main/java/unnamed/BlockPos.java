// Stand-in for the game engine's block position.
package unnamed;

/**
 * Unlike the engine's block position, this one extends no shared integer vector class and cannot
 * be packed into, or read back from, a single long.
 */
public class BlockPos {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    private static String[] flags;

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ());
    }

    public BlockPos(Vec3 vec) {
        this(vec.x, vec.y, vec.z);
    }

    public BlockPos(Particle particle) {
        this(particle.posX, particle.posY, particle.posZ);
    }

    public BlockPos(Entity2 entity) {
        this(entity.posX, entity.posY, entity.posZ);
    }

    /** The block at the bottom centre of the box. */
    public BlockPos(BoundingBox box) {
        this((box.minX + box.maxX) / 2.0D, box.minY, (box.minZ + box.maxZ) / 2.0D);
    }

    public static String[] getFlags() {
        return flags;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos add(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos add(BlockPos other) {
        return add(other.getX(), other.getY(), other.getZ());
    }

    public BlockPos subtract(BlockPos other) {
        return add(-other.getX(), -other.getY(), -other.getZ());
    }

    public BlockPos offset(Direction facing) {
        return offset(facing, 1);
    }

    public BlockPos offset(Direction facing, int n) {
        return n == 0 ? this : new BlockPos(getX() + facing.getXOffset() * n, getY() + facing.getYOffset() * n,
                getZ() + facing.getZOffset() * n);
    }

    public BlockPos up() {
        return offset(Direction.UP);
    }

    public BlockPos up(int n) {
        return offset(Direction.UP, n);
    }

    public BlockPos down() {
        return offset(Direction.DOWN);
    }

    public BlockPos down(int n) {
        return offset(Direction.DOWN, n);
    }

    public BlockPos north() {
        return offset(Direction.NORTH);
    }

    public BlockPos south() {
        return offset(Direction.SOUTH);
    }

    public BlockPos west() {
        return offset(Direction.WEST);
    }

    public BlockPos east() {
        return offset(Direction.EAST);
    }

    public double distanceSq(double px, double py, double pz) {
        double dx = getX() - px;
        double dy = getY() - py;
        double dz = getZ() - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceSq(BlockPos other) {
        return distanceSq(other.getX(), other.getY(), other.getZ());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockPos)) {
            return false;
        }
        BlockPos other = (BlockPos) o;
        return getX() == other.getX() && getY() == other.getY() && getZ() == other.getZ();
    }

    @Override
    public int hashCode() {
        return (getY() + getZ() * 31) * 31 + getX();
    }
}
