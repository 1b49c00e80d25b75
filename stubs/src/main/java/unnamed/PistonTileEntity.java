// Stand-in for the game engine's moving-block entity: carries a pushed block's state for the two ticks of its move,
// then leaves that block in its place.
package unnamed;

public class PistonTileEntity extends TileEntity {
    private final BlockState pistonState;
    private final Direction facing;
    private final boolean extending;
    private final boolean shouldHeadBeRendered;
    private float progress;

    public PistonTileEntity(BlockState pistonState, Direction facing, boolean extending, boolean shouldHeadBeRendered) {
        this.pistonState = pistonState;
        this.facing = facing;
        this.extending = extending;
        this.shouldHeadBeRendered = shouldHeadBeRendered;
    }

    public BlockState getPistonState() {
        return this.pistonState;
    }

    public Direction getFacing() {
        return this.facing;
    }

    public boolean isExtending() {
        return this.extending;
    }

    /** How far the block has moved, from 0 to 1. */
    public float getProgress(float partialTicks) {
        return Math.min(1.0F, this.progress + partialTicks * 0.5F);
    }

    /** Ends the move now: the carried block takes the place of the moving block. */
    public void clearPistonTileEntity() {
        if (this.world != null) {
            this.progress = 1.0F;
            this.world.removeTileEntity(this.pos);
            if (this.world.getBlockState(this.pos).getBlock() == Blocks.landingBlock) {
                this.world.setBlockState(this.pos, this.pistonState, 3);
            }
        }
    }

    @Override
    public void tick() {
        if (this.progress >= 1.0F) {
            this.clearPistonTileEntity();
        } else {
            this.progress += 0.5F;
        }
    }
}
