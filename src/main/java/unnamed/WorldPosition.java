/*
 * Exposes a block position in a world through Bounded, reporting the block's center and reading
 * block data from the world on each call.
 */
package unnamed;

public class WorldPosition implements Bounded
{
    private final World world;
    private final BlockPos pos;
    
    public WorldPosition(final World world, final BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }
    
    @Override
    public World getWorld() {
        return world;
    }
    
    @Override
    public double getX() {
        // Coordinates are offset to the block center, e.g. x 3 becomes 3.5.
        return pos.getX() + 0.5;
    }
    
    @Override
    public double getZ() {
        return pos.getZ() + 0.5;
    }
    
    @Override
    public double getY() {
        return pos.getY() + 0.5;
    }
    
    @Override
    public BlockPos getPosition() {
        return pos;
    }
    
    @Override
    public int getCount() {
        final BlockState state = world.getBlockState(pos);
        return state.getBlock().getMetaFromState(state);
    }
    
    @Override
    public <T extends TileEntity> T resolve() {
        // The cast is unchecked, so a mismatched T fails at the caller's assignment.
        return (T)world.getTileEntity(pos);
    }
}
