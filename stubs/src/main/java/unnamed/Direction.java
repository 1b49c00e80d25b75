// Stand-in for the game engine's six-way direction.
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

/**
 * Holds the six unit directions, their horizontal order and their opposites; the nested Axis and
 * Plane have fewer members than the game's.
 */
public enum Direction implements NamedEnum {
    DOWN(0, -1, 0, -1),
    UP(0, 1, 0, -1),
    NORTH(0, 0, -1, 2),
    SOUTH(0, 0, 1, 0),
    WEST(-1, 0, 0, 1),
    EAST(1, 0, 0, 3);

    public static final Direction[] VALUES = values();

    /** Horizontal directions by horizontal index: south, west, north, east (the order yaw turns through). */
    private static final Direction[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};

    private final int xOffset;
    private final int yOffset;
    private final int zOffset;
    private final int horizontalIndex;

    Direction(int xOffset, int yOffset, int zOffset, int horizontalIndex) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.zOffset = zOffset;
        this.horizontalIndex = horizontalIndex;
    }

    public static Direction byIndex(int index) {
        return VALUES[Math.abs(index % VALUES.length)];
    }

    public static Direction fromHorizontalIndex(int index) {
        return HORIZONTALS[Math.abs(index % HORIZONTALS.length)];
    }

    public static Direction fromYaw(float yaw) {
        return fromHorizontalIndex((int) Math.floor(yaw * 4.0F / 360.0F + 0.5D) & 3);
    }

    public static Direction fromName(String name) {
        for (Direction direction : VALUES) {
            if (direction.getName().equals(name)) {
                return direction;
            }
        }
        return null;
    }

    public int getIndex() {
        return ordinal();
    }

    public int getHorizontalIndex() {
        return horizontalIndex;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public int getZOffset() {
        return zOffset;
    }

    public BlockPos getVector() {
        return new BlockPos(xOffset, yOffset, zOffset);
    }

    public Direction getOpposite() {
        return VALUES[ordinal() ^ 1];
    }

    /** The next horizontal direction clockwise, seen from above. */
    public Direction rotateY() {
        if (horizontalIndex < 0) {
            throw new IllegalStateException("Cannot rotate " + this + " around the y axis");
        }
        return fromHorizontalIndex(horizontalIndex + 1);
    }

    public Axis getAxis() {
        return xOffset != 0 ? Axis.X : yOffset != 0 ? Axis.Y : Axis.Z;
    }

    /**
     * Unlike the game's axis, this one is no predicate over directions and gives no plane.
     */
    public enum Axis implements NamedEnum {
        X,
        Y,
        Z;

        public static Axis fromName(String name) {
            for (Axis axis : values()) {
                if (axis.getName().equals(name)) {
                    return axis;
                }
            }
            return null;
        }

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }

        public boolean isHorizontal() {
            return this != Y;
        }

        public boolean isVertical() {
            return this == Y;
        }
    }

    /**
     * Only HORIZONTAL here; the game's plane enum also has VERTICAL.
     */
    public enum Plane implements Predicate<Direction>, Iterable<Direction> {
        HORIZONTAL;

        public Direction randomDirection(Random random) {
            return HORIZONTALS[random.nextInt(HORIZONTALS.length)];
        }

        @Override
        public boolean apply(Direction direction) {
            return direction != null && direction.getAxis().isHorizontal();
        }

        @Override
        public Iterator<Direction> iterator() {
            return Iterators.forArray(HORIZONTALS);
        }
    }
}
