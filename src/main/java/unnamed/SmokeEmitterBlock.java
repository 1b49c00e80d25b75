/*
 * Defines a light-emitting floor layer one sixteenth of a block high, backed by a SmokeTileEntity,
 * with no collision boxes, no drops and no pick item. Entities touching it on the server are set
 * on fire for 1 unless they are riding or being ridden. Each display tick emits one smoke particle
 * at a random x and z, 0.8 above the block base.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmokeEmitterBlock extends AbstractConnectingBlock {

    protected SmokeEmitterBlock(Material mimic) {
        super(mimic);
        setLightLevel(1.0f);
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new SmokeTileEntity();
    }

    @Override
    public void setBlockBoundsBasedOnState(World iBlockAccess, BlockPos blockPos) {
        // The bounds ignore state and position, so the height is always 0.0625.
        setBounds(0f, 0f, 0f, 1f, 1/16f, 1f);
    }

    @Override
    public boolean canPlaceBlockOnSide(World worldIn, BlockPos pos, Direction side) {
        // Only the DOWN side is passed on to the super check, and every other side is refused
        // outright.
        return (side != Direction.DOWN) ? false : super.canPlaceBlockOnSide(worldIn, pos, side);
    }

    /**
     * The empty body adds no boxes, so entities pass through the thin layer.
     */
    @Override
    public void addCollisionBoxesToList(World worldIn, BlockPos pos, BlockState state, BoundingBox axisAlignedBB, List<BoundingBox> collisionBoxes, Entity2 entityIn) {}

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity2 entityIn) {
        if (entityIn.ridingEntity == null && entityIn.riddenByEntity == null && !world.isRemote) {
            entityIn.setFire(1);
        }
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState stateIn, Random randomIn) {
        double d0 = pos.getX() + randomIn.nextFloat();
        double d1 = pos.getY() + 0.8f;
        double d2 = pos.getZ() + randomIn.nextFloat();
        world.spawnParticle(ParticleType.SMOKE_NORMAL, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
    }

    @Override
    public Item getPickBlock(World world, BlockPos pos) {
        return null;
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.MAP_COLOR_29;
    }
}
