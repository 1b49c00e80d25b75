/*
 * Declares a store of Chunk cells addressed by x and y or by BlockPos. It supports placing cells,
 * moving them to another workspace, clearing, size and fill checks, address resolution and listing
 * spawn entries for a position.
 */
package unnamed;

import java.util.List;

public interface Workspace {
    boolean contains(int x, int y);

    Chunk getCell(int x, int y);

    Chunk getCellByKey(BlockPos key);

    void moveTo(Workspace target, int x, int y);

    /**
     * Returns a boolean that reports whether the move took place, unlike moveTo.
     */
    boolean tryMove(Workspace target, Chunk cell, int x, int y);

    boolean applyFlag(boolean flag, TextListener utils);

    boolean isEmpty2();

    boolean isFull();

    String getName();

    List<Display2.SpawnEntry> listItems(EnumCreatureType category, BlockPos pos);

    BlockPos resolve(World world, String address, BlockPos context);

    int size();

    void place(Chunk cell, int x, int y);

    void clear();
}
