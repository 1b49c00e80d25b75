/*
 * A plant block that grows upward in columns of up to three: each random tick raises AGE, and at
 * 15 it places a fresh block above and restarts its own age. Placement and survival share one
 * rule, which requires either the same block underneath or grass, dirt or sand with water beside
 * the block below. A neighbour change reruns that rule through canStay, which drops the item and
 * clears the block when it fails. The block has no collision box, renders in the cutout layer and
 * yields CROP_ITEM both as a drop and when picked. Several checks only apply while
 * WoodType.getCounts() returns null.
 */
package unnamed;

import unnamed.BlockPlanks.WoodType;

import java.util.Random;

public class CropBlock extends Block3
{
    /**
     * Age runs 0 to 15, so it fits in the four metadata bits that getMetaFromState returns
     * unchanged.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(decode(""), 0, 15);

    protected CropBlock()
    {
        super(Material.PLANKS);
        this.setDefaultState(this.blockState.getBaseState().withProperty(AGE, Integer.valueOf(0)));
        // With f = 0.375 the bounds run from 0.125 to 0.875 on X and Z and cover the full height.
        float f = 0.375F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
        this.setTickRandomly(true);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random)
    {
        int[] counts = WoodType.getCounts();

        // A GROWTH_BASE block underneath skips the survival check; otherwise canStay must pass,
        // and a failing canStay has already removed the block, so no growth follows.
        if (counts == null && (world.getBlockState(pos.down()).getBlock() == Blocks.GROWTH_BASE || this.canStay(world, pos, state)))
        {
            if (world.isAirBlock(pos.up()))
            {
                int i;

                // Count the blocks of this kind already stacked here
                for (i = 1; world.getBlockState(pos.down(i)).getBlock() == this; ++i)
                {
                }

                // Growth happens only from a block with at most one of its kind below, so the
                // block placed above can at most be the third in the column.
                if (i < 3)
                {
                    int i1 = state.getValue(AGE).intValue();

                    // Starting from age 0 it takes 15 ticks to reach 15 and a 16th to place the
                    // new block above, which starts at age 0 while this block drops back to 0.
                    if (i1 == 15)
                    {
                        world.setBlockState(pos.up(), this.getDefaultState());
                        world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(0)), 4);
                    }
                    else
                    {
                        world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(i1 + 1)), 4);
                    }
                }
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos)
    {
        int[] counts = WoodType.getCounts();
        Block3 block = world.getBlockState(pos.down()).getBlock();

        if (counts == null)
        {
            // The same block underneath allows placement on its own, which lets the upper parts of
            // a column stand on the lower ones.
            if (block == this)
            {
                return true;
            }
        }

        if (block == Blocks.GRASS || (counts == null && block == Blocks.DIRT) || block == Blocks.SAND)
        {
            // Water is checked at each horizontal neighbour of the block below, so sand with water
            // directly east of it is enough; while getCounts() returns a table only the first
            // direction is checked.
            for (Direction enumfacing : Direction.Plane.HORIZONTAL)
            {
                if (world.getBlockState(pos.offset(enumfacing).down()).getBlock().getMaterial() == Material.WATER)
                {
                    return true;
                }

                if (counts != null)
                {
                    break;
                }
            }
        }

        return false;
    }

    @Override
    public void onNeighborChanged(World world, BlockPos pos, BlockState state, Block3 neighbor)
    {
        // The returned value is ignored; the call matters for its side effect of dropping and
        // clearing the block when it can no longer stay.
        this.canStay(world, pos, state);
    }

    protected final boolean canStay(World world, BlockPos pos, BlockState state)
    {
        int[] counts = WoodType.getCounts();
        // Survival reuses the placement rule through canSurvive, which subclasses may override.
        boolean result = this.canSurvive(world, pos);

        if (counts == null && !result)
        {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            result = false;
        }

        return result;
    }

    public boolean canSurvive(World world, BlockPos pos)
    {
        return this.canPlaceBlockAt(world, pos);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state)
    {
        // Without a collision box, entities move through the block.
        return null;
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune)
    {
        return Items.CROP_ITEM;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isFullyOpaque()
    {
        return false;
    }

    @Override
    public Item getPickBlock(World world, BlockPos pos)
    {
        return Items.CROP_ITEM;
    }

    @Override
    public int getColorMultiplier(World iblockaccess, BlockPos pos, int lightOpacity)
    {
        return iblockaccess.getDisplay(pos).getLightOpacity(pos);
    }

    @Override
    public BlockRenderLayer getRenderLayer()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // The raw metadata becomes the age, matching getMetaFromState, which returns the age
        // unchanged.
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }
    
    @Override
    public int getMetaFromState(BlockState state)
    {
        return state.getValue(AGE).intValue();
    }
    
    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, AGE);
    }

    // Reverses the XOR encoding of a string constant
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        int index = 0;

        // The guard keeps the do-while from indexing into an empty array.
        if (index < chars.length)
        do
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 57;
                    break;
                case 2:
                    mask = 99;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 106;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 44;
                    break;
            }

            chars[index] = (char) (chars[index] ^ (85 ^ mask));
            index++;
        }
        while (index < chars.length);

        return new String(chars).intern();
    }
}
