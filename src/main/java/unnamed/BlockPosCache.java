/*
 * Mutable block position that keeps its own coordinates and lazily caches neighbor positions up to
 * a fixed depth, so repeated offset calls reuse objects instead of allocating. Moving a position
 * marks its neighbor cache dirty, and the next offset call repositions the cached neighbors before
 * returning one. getAllInBox walks a box with a single such instance, mutating it in place at each
 * step.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

import java.util.Iterator;

public class BlockPosCache extends BlockPos {

    /**
     * The X position.
     */
    private int x;

    /**
     * The Y position.
     */
    private int y;

    /**
     * The Z position.
     */
    private int z;

    /**
     * The remaining depth for cached neighbor positions.
     */
    private int depth;

    /**
     * Cached neighbor positions, indexed by direction.
     */
    private BlockPosCache[] children;

    /**
     * Whether the children positions are dirty.
     */
    private boolean dirty;

    public BlockPosCache(int x, int y, int z) {
        this(x, y, z, 0);
    }

    public BlockPosCache(double x, double y, double z) {
        this(MathUtil.floor(x), MathUtil.floor(y), MathUtil.floor(z));
    }

    public BlockPosCache(int x, int y, int z, int depth) {
        // The superclass is given zeros because the coordinates live in this class's fields, which
        // the overridden getters return.
        super(0, 0, 0);

        this.x = x;
        this.y = y;
        this.z = z;
        this.depth = depth;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    public void setPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;

        // Indicate that the children are now dirty
        dirty = true;
    }

    public void setPositionFromDoubles(double x, double y, double z) {
        setPosition(MathUtil.floor(x), MathUtil.floor(y), MathUtil.floor(z));
    }

    public BlockPosCache setPositionFromVec(BlockPos vec) {
        setPosition(
                vec.getX(),
                vec.getY(),
                vec.getZ());
        return this;
    }

    public BlockPosCache withPosition(int x, int y, int z) {
        setPosition(x, y, z);
        return this;
    }

    public BlockPos findNeighbor(Direction facing) {
        return offset(facing);
    }

    @Override
    public BlockPos offset(Direction facing) {
        // A depth of 0 or less keeps no cache, so each call returns a new position from the
        // superclass.
        if (depth <= 0) {
            return super.offset(facing, 1);
        }

        if (children == null) {
            children = new BlockPosCache[Direction.VALUES.length];
        }

        if (dirty) {
            updateChildPositions();
        }

        // The child slot is the direction's index, and each new child gets depth - 1. A root of
        // depth 3 therefore caches three levels of neighbors, and offsets taken from the third
        // level allocate.
        int child = facing.getIndex();
        BlockPosCache pos = children[child];

        if (pos == null) {
            pos = new BlockPosCache(
                    x + facing.getXOffset(),
                    y + facing.getYOffset(),
                    z + facing.getZOffset(),
                    depth - 1);

            children[child] = pos;
        }

        // The returned neighbor is shared. A later setPosition on this position, followed by
        // another offset call, repositions it, so callers that keep it should copy it with
        // toBlockPos.
        return pos;
    }

    @Override
    public BlockPos offset(Direction facing, int i) {
        // Only single-step offsets use the cache, and any other distance goes to the superclass.
        return i == 1
                ? offset(facing)
                : super.offset(facing, i);
    }

    /**
     * Recomputes each non-null cached neighbor from the current coordinates. Each neighbor's own
     * setPosition marks its own cache dirty, so deeper levels update lazily.
     */
    private void updateChildPositions() {
        for (int i = 0; i < 6; i++) {
            BlockPosCache pos = children[i];

            if (pos != null) {
                Direction direction = Direction.VALUES[i];

                pos.setPosition(
                        x + direction.getXOffset(),
                        y + direction.getYOffset(),
                        z + direction.getZOffset());
            }
        }

        dirty = false;
    }

    public BlockPos toBlockPos() {
        return new BlockPos(x, y, z);
    }

    /**
     * Both corners are normalized to a per-axis min and max, so the order of the arguments does
     * not matter.
     */
    public static Iterable getAllInBox(BlockPos from, BlockPos to) {
        final BlockPos min = new BlockPos(Math.min(from.getX(), to.getX()),
                Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
        final BlockPos max = new BlockPos(Math.max(from.getX(), to.getX()),
                Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
        return new Iterable() {
            @Override
            public Iterator iterator() {
                return new AbstractIterator() {
                    private BlockPosCache current = null;

                    // Yields min first and then increases x. At the end of a row it wraps x to min
                    // and increases y, and at the end of a layer it wraps x and y and increases z,
                    // stopping once current equals max. For min (0,0,0) and max (1,1,0) it yields
                    // (0,0,0), (1,0,0), (0,1,0) and (1,1,0). The same instance is returned each
                    // time, so callers must copy any position they keep.
                    protected BlockPosCache advance() {
                        if (current == null) {
                            current = new BlockPosCache(min.getX(), min.getY(), min.getZ(), 3);
                            return current;
                        } else if (current.equals(max)) {
                            return (BlockPosCache) endOfData();
                        } else {
                            int x = current.getX();
                            int y = current.getY();
                            int z = current.getZ();

                            if (x < max.getX()) {
                                ++x;
                            } else if (y < max.getY()) {
                                x = min.getX();
                                ++y;
                            } else if (z < max.getZ()) {
                                x = min.getX();
                                y = min.getY();
                                ++z;
                            }

                            current.setPosition(x, y, z);
                            return current;
                        }
                    }

                    @Override
                    protected Object computeNext() {
                        return advance();
                    }
                };
            }
        };
    }
}
