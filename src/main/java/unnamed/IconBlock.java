/*
 * Keeps a crop's age from 0 to 7 in its block state and uses it directly as its metadata. Random
 * ticks advance the age by one when the block is still this crop, the light above it is at least 9
 * and a roll scaled by getGrowthChance succeeds. The feature-placer methods let an outside growth
 * step add a random amount of age at once, capped at 7. Which item drops depends on whether the
 * age has reached 7.
 */
package unnamed;

import java.util.Random;

/** A crop on farmland: grows through eight ages in light, faster on more farmland; ripe, it drops its crop. */
public abstract class IconBlock extends SupportedBlock implements FeaturePlacer {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    protected IconBlock() {
        this.setDefaultState(this.blockState.getBaseState().withProperty(AGE, 0));
        this.setTickRandomly(true);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
        this.setCreativeTab((CreativeTabs) null);
    }

    /** The seed item. */
    protected abstract Item getTopIcon();

    /** The crop item. */
    protected abstract Item getSideIcon();

    /** How fast a plant grows at the position: one, plus one for farmland under it and a quarter for each beside that. */
    public static float getGrowthChance(Block3 block, World world, BlockPos pos) {
        // Example: farmland under the crop and under all eight neighbours gives 1 + 1 + 8 × 0.25 =
        // 4.
        float chance = 1.0F;
        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                if (world.getBlockState(pos.add(x, -1, z)).getBlock() == Blocks.FARMLAND) {
                    chance += x == 0 && z == 0 ? 1.0F : 0.25F;
                }
            }
        }
        return chance;
    }

    @Override
    protected boolean canSustainBlock(Block3 block) {
        return block == Blocks.FARMLAND;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        super.updateTick(world, pos, state, rand);
        int age = state.getValue(AGE);
        // The block at pos is read again after super.updateTick, so a crop that is no longer there
        // is not aged.
        if (world.getBlockState(pos).getBlock() == this && world.getLight(pos.up()) >= 9 && age < 7
                && rand.nextInt((int) (25.0F / getGrowthChance(this, world, pos)) + 1) == 0) {
            world.setBlockState(pos, state.withProperty(AGE, age + 1), 2);
        }
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune) {
        return state.getValue(AGE) == 7 ? this.getSideIcon() : this.getTopIcon();
    }

    @Override
    public boolean canPlace(World world, BlockPos pos, BlockState state, boolean isClient) {
        // Growth is offered only while the crop has age left to gain.
        return state.getValue(AGE) < 7;
    }

    @Override
    public boolean tryPlace(World world, Random rand, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void place(World world, Random rand, BlockPos pos, BlockState state) {
        // Adds the value MathUtil.randomInt draws with bounds 2 and 5 from the world's random,
        // capped at 7, so a crop at age 6 always ends at 7.
        world.setBlockState(pos, state.withProperty(AGE, Math.min(7, state.getValue(AGE) + MathUtil.randomInt(world.rand, 2, 5))), 2);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(AGE);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Metadata maps straight to the age, the inverse of getMetaFromState.
        return this.getDefaultState().withProperty(AGE, meta);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, AGE);
    }
}
