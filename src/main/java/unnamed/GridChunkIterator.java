/*
 * Yields, for each coordinate a BoxIterator produces, the RenderChunk that the ChunkGrid holds at
 * that coordinate scaled by 16; removal always throws.
 */
package unnamed;

import java.util.Iterator;

public class GridChunkIterator
        implements Iterator<RenderChunk> {

    private ChunkGrid grid;
    private BoxIterator boxIterator;
    /**
     * This mutable position is reused by every next call, so the position handed to the grid is
     * overwritten on the following call.
     */
    private BlockPosCache cursor = new BlockPosCache(0, 0, 0);
    private static final String REMOVE_MESSAGE;

    static {
        // Each character is XORed with 36 ^ a key picked by its index modulo 7, and the result is
        // interned as the text that remove throws.
        char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 31;
                    break;
                case 4:
                    key = 60;
                    break;
                case 5:
                    key = 108;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (36 ^ key));
            index++;
        } while (index < chars.length);
        REMOVE_MESSAGE = new String(chars).intern();
    }

    public GridChunkIterator(ChunkGrid grid, BlockPos min, BlockPos max, int x, int y) {
        this.grid = grid;
        this.boxIterator = new BoxIterator(min, max, x, y);
    }

    @Override
    public boolean hasNext() {
        return boxIterator.hasNext();
    }

    @Override
    public RenderChunk next() {
        BlockPos vec = boxIterator.next();
        // Shifting by 4 multiplies by 16, so a step of (2, -1, 3) becomes the position (32, -16,
        // 48).
        cursor.setPosition(vec.getX() << 4, vec.getY() << 4, vec.getZ() << 4);
        return grid.getChunk(cursor);
    }

    @Override
    public void remove() {
        throw new RuntimeException(REMOVE_MESSAGE);
    }

}
