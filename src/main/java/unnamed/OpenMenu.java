package unnamed;

/** What the open container screen belongs to: the block at a position, or an entity such as a horse or a trader. */
public class OpenMenu {
    private final BlockPos blockPos;
    private final Entity2 entity;

    public OpenMenu(BlockPos blockPos, Entity2 entity) {
        this.blockPos = blockPos;
        this.entity = entity;
    }

    public BlockPos getBlockPos() {
        return this.blockPos;
    }

    public Entity2 getEntity() {
        return this.entity;
    }
}
