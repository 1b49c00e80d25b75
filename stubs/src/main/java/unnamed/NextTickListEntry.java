// Stand-in for the game engine's scheduled block update: a block to tick at a position at a world time.
package unnamed;

public class NextTickListEntry {
    public final BlockPos position;
    private final Block3 block;
    public long scheduledTime;
    public int priority;

    public NextTickListEntry(BlockPos position, Block3 block) {
        this.position = position;
        this.block = block;
    }

    public Block3 getBlock() {
        return this.block;
    }
}
