package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the positions of a box, x outermost and z innermost. The box is cut to width columns along x and
 * height rows along y, the size of the grid it indexes, so that a grid that wraps never gives a slot twice.
 */
public class BoxIterator implements Iterator<BlockPos> {
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;
    private int x;
    private int y;
    private int z;

    public BoxIterator(BlockPos from, BlockPos to, int width, int height) {
        this.minX = from.getX();
        this.minY = from.getY();
        this.minZ = from.getZ();
        this.maxX = Math.min(to.getX(), this.minX + width - 1);
        this.maxY = Math.min(to.getY(), this.minY + height - 1);
        this.maxZ = to.getZ();
        this.x = this.minX;
        this.y = this.minY;
        this.z = this.minZ;
    }

    @Override
    public boolean hasNext() {
        return this.x <= this.maxX && this.minY <= this.maxY && this.minZ <= this.maxZ;
    }

    @Override
    public BlockPos next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        BlockPos pos = new BlockPos(this.x, this.y, this.z);
        if (++this.z > this.maxZ) {
            this.z = this.minZ;
            if (++this.y > this.maxY) {
                this.y = this.minY;
                ++this.x;
            }
        }
        return pos;
    }
}
