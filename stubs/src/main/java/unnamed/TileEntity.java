// Stand-in for the game engine's block entity base.
package unnamed;

public abstract class TileEntity {
    protected World world;
    protected BlockPos pos;

    public World getWorld() {
        return this.world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public void setPos(BlockPos pos) {
        this.pos = pos;
    }

    /** Marks the chunk holding this block entity as changed. */
    /** The metadata of the block this block entity belongs to. */
    public int getBlockMeta() {
        BlockState state = this.world.getBlockState(this.pos);
        return state.getBlock().getMetaFromState(state);
    }

    public void markDirty() {
        if (this.world != null && this.pos != null) {
            this.world.getChunk(this.pos).markDirty();
        }
    }

    /** Saves the block entity's own state into the tag; this base keeps none but its place, which its world sets. */
    public void writeToTag(CompoundTag tag) {
    }

    /** The block entity a chunk's tag holds; this stand-in keeps no registry of block entity kinds, so none. */
    public static TileEntity createFromNbt(CompoundTag tag) {
        return null;
    }

    /** Loads the state that writeToTag saved. */
    public void readFromTag(CompoundTag tag) {
    }

    /** Called once a game tick for a block entity that does work over time; this base does none. */
    public void tick() {
    }

    /** A block event for this block entity; answers whether it was handled (none is, here). */
    public boolean receiveEvent(int id, int param) {
        return false;
    }

    /** Forgets cached facts about the block it sits in; this base caches none. */
    public void updateContainingBlockInfo() {
    }

    /** The packet that sends this block entity to clients; this base sends none. */
    public Packet2<?> getUpdatePacket() {
        return null;
    }
}
