/*
 * A growing block: while the space above is air and the column holds fewer than three of its kind,
 * each random tick advances a 0 to 15 counter stored in its state. At 15 it places a new copy
 * above and resets the counter. canStayAt is the support rule shared by placement and neighbour
 * updates: no solid block beside it, and sand or cactus below. Touching entities take damage, and
 * its collision box is slightly smaller than its cell.
 */
package unnamed;

import java.util.Random;

public class SnowLayerBlock2 extends Block3 {
    public static final IntegerProperty LAYERS_PROPERTY;

    static {
        // decode the name handed to the property
        char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 52;
                    break;
                case 4:
                    key = 20;
                    break;
                case 5:
                    key = 82;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (122 ^ key));
            index++;
        } while (index < chars.length);
        // The counter property accepts 0 through 15, the range that getStateFromMeta and
        // getMetaFromState pass through unchanged.
        LAYERS_PROPERTY = IntegerProperty.create(new String(chars).intern(), 0, 15);
    }

    protected SnowLayerBlock2() {
        super(Material.CLAY);
        setDefaultState(this.blockState.getBaseState().withProperty(LAYERS_PROPERTY, Integer.valueOf(0)));
        setTickRandomly(true);
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand) {
        int[] flags = BlockPlanks.WoodType.getFlags();
        BlockPos up = pos.up();
        // with guard flags set nothing is changed
        if (!worldIn.isAirBlock(up) || flags != null) {
            return;
        }

        // Example: this block with two of its kind below gives i = 3, so the column is full and
        // nothing grows; columns top out at three.
        int i = 1;
        // count how many blocks of this kind are stacked here, this one and those below it
        while (worldIn.getBlockState(pos.down(i)).getBlock() == this) {
            i++;
        }

        if (i < 3) {
            int k = state.getValue(LAYERS_PROPERTY).intValue();

            // The new block goes above first, then this block's counter is reset with flag 4. The
            // neighbour check then runs on the new block's position, so that block is destroyed at
            // once if it cannot stay there.
            if (k == 15) {
                worldIn.setBlockState(up, getDefaultState());
                BlockState iblockstate = state.withProperty(LAYERS_PROPERTY, Integer.valueOf(0));
                worldIn.setBlockState(pos, iblockstate, 4);
                onNeighborBlockChange(worldIn, up, iblockstate, this);
            } else {
                worldIn.setBlockState(pos, state.withProperty(LAYERS_PROPERTY, Integer.valueOf(k + 1)), 4);
            }
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World worldIn, BlockPos pos, BlockState state) {
        float f = 0.0625F;
        // The box is inset by 1/16 on the four sides and the top, so the collision shape is 0.875
        // wide and 0.9375 tall.
        return new BoundingBox(pos.getX() + f, pos.getY(), pos.getZ() + f, (pos.getX() + 1) - f,
                (pos.getY() + 1) - f, (pos.getZ() + 1) - f);
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World worldIn, BlockPos pos) {
        float f = 0.0625F;
        // Same side inset as the collision box, but reaching the full height of the cell.
        BoundingBox box = new BoundingBox(pos.getX() + f, pos.getY(), pos.getZ() + f, (pos.getX() + 1) - f,
                (pos.getY() + 1), (pos.getZ() + 1) - f);

        return box;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isFullyOpaque() {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos) {
        int[] flags = BlockPlanks.WoodType.getFlags();
        boolean b = super.canPlaceBlockAt(worldIn, pos);
        if (flags != null) {
            return b;
        }
        return b ? canStayAt(worldIn, pos) : false;
    }

    @Override
    public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block3 neighborBlock) {
        int[] flags = BlockPlanks.WoodType.getFlags();
        // This runs on any neighbour change, so losing support from a side or from below removes
        // the block.
        if (!canStayAt(worldIn, pos) && flags == null) {
            worldIn.destroyBlock(pos, true);
        }
    }

    public boolean canStayAt(World worldIn, BlockPos pos) {
        int[] flags = BlockPlanks.WoodType.getFlags();
        for (Direction enumfacing : Direction.Plane.HORIZONTAL) {
            Block3 block = worldIn.getBlockState(pos.offset(enumfacing)).getBlock();
            if (flags != null) {
                return block == Blocks.SAND;
            }
            // a solid block at any side prevents staying
            if (block.getMaterial().isSolid()) {
                return false;
            }
        }

        // Reached only when none of the horizontal neighbours is solid.
        Block3 block1 = worldIn.getBlockState(pos.down()).getBlock();
        return block1 == Blocks.CACTUS || block1 == Blocks.SAND;
    }

    @Override
    public void onEntityCollidedWithBlock(World worldIn, BlockPos pos, BlockState state, Entity2 entityIn) {
        // Deals a fixed 1.0 of generic damage per call, whatever the block's state.
        entityIn.attackEntityFrom(DamageSource.GENERIC, 1.0F);
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        BlockRenderLayer result = BlockRenderLayer.CUTOUT;
        return result;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return getDefaultState().withProperty(LAYERS_PROPERTY, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int i = state.getValue(LAYERS_PROPERTY).intValue();
        return i;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, LAYERS_PROPERTY);
    }

    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }
}
