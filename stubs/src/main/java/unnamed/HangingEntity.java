// Stand-in for the game engine's hanging entity base (painting, item frame): it hangs on the face of a block.
package unnamed;

public abstract class HangingEntity extends Entity2 {
    private final BlockPos hangingPosition;
    public Direction facing;

    protected HangingEntity(World world, BlockPos pos, Direction side) {
        super(world);
        this.hangingPosition = pos;
        this.facing = side;
        this.setPosition(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
    }

    public BlockPos getHangingPosition() {
        return this.hangingPosition;
    }

    /** Whether a solid block is behind it and no other hanging entity hangs in its place. */
    public boolean isOnValidSurface() {
        if (!this.world.getBlockState(this.hangingPosition.offset(this.facing.getOpposite())).getBlock().getMaterial().isSolid()) {
            return false;
        }
        for (Entity2 entity : this.world.getLoadedEntities()) {
            if (entity != this && entity instanceof HangingEntity && ((HangingEntity) entity).hangingPosition.equals(this.hangingPosition)) {
                return false;
            }
        }
        return true;
    }
}
