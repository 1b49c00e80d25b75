/*
 * Defines a flat square plate, one sixty-fourth of a block tall, that can only stand on water
 * whose AGE value is 0. It gives no collision to EntityTypeT entities, uses fixed colours and
 * supplies no power.
 */
package unnamed;

import java.util.List;

public class ThinPlateBlock extends SupportedBlock
{
    protected ThinPlateBlock()
    {
        float size = 0.5F;
        // A size of 0.5 spans the whole 0 to 1 footprint on both horizontal axes.
        this.setBlockBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, 0.015625F, 0.5F + size);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity2 entity)
    {
        // Null entities still receive the collision box.
        if (entity == null || !(entity instanceof EntityTypeT))
        {
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state)
    {
        // Offsets the local bounds by the position to give a box in world coordinates.
        return new BoundingBox((double) pos.getX() + this.minX, (double) pos.getY() + this.minY, (double) pos.getZ() + this.minZ, (double) pos.getX() + this.maxX, (double) pos.getY() + this.maxY, (double) pos.getZ() + this.maxZ);
    }

    @Override
    public int getMapColor()
    {
        return 7455580;
    }

    @Override
    public int getRenderColor(BlockState state)
    {
        return 7455580;
    }

    @Override
    public int getColorMultiplier(World access, BlockPos pos, int pass)
    {
        return 2129968;
    }

    @Override
    protected boolean canSustainBlock(Block3 block)
    {
        return block == Blocks.WATER;
    }

    @Override
    public boolean canSurvive(World world, BlockPos pos, BlockState state)
    {
        // Heights outside 0 to 255 are rejected without reading the world.
        if ((pos.getY() < 0 || pos.getY() >= 256))
        {
            return false;
        }
        else
        {
            BlockState below = world.getBlockState(pos.down());
            // The block below must have water material and also an AGE of 0.
            return below.getBlock().getMaterial() == Material.WATER && below.getValue(CropBlock2.AGE).intValue() == 0;
        }
    }

    @Override
    public int getPowerFromState(BlockState state)
    {
        return 0;
    }
}
