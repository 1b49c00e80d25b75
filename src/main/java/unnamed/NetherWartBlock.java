/*
 * A crop that survives only on soul sand and grows through ages 0 to 3 on random ticks, with a
 * one-in-ten chance per tick of advancing one age. Drops are spawned directly in
 * dropBlockAsItemWithChance: one wart below full age, or two to four at age 3 plus a fortune
 * bonus. The standard drop hooks report no item and a quantity of 0. Metadata and age are the same
 * number.
 */
package unnamed;

import java.util.Random;

public class NetherWartBlock extends SupportedBlock {
   public static final IntegerProperty AGE = IntegerProperty.create("".intern(), 0, 3);

   protected NetherWartBlock() {
      super(Material.PLANKS, MapColor.MAP_COLOR_28);
      this.setDefaultState(this.blockState.getBaseState().withProperty(AGE, Integer.valueOf(0)));
      this.setTickRandomly(true);
      float f = 0.5F;
      // With f = 0.5 the box spans the full block horizontally, 0 to 1, and is 0.25 high.
      this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.25F, 0.5F + f);
      this.setSoundType((SoundType)null);
   }

   @Override
   protected boolean canSustainBlock(Block3 ground) {
      return ground == Blocks.SOUL_SAND;
   }

   @Override
   public boolean canSurvive(World worldIn, BlockPos pos, BlockState state) {
      return this.canSustainBlock(worldIn.getBlockState(pos.down()).getBlock());
   }

   @Override
   public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand) {
      int i = state.getValue(AGE).intValue();
      // At age 3 no more growth happens, but the inherited tick still runs.
      if (i < 3 && rand.nextInt(10) == 0) {
         state = state.withProperty(AGE, Integer.valueOf(i + 1));
         worldIn.setBlockState(pos, state, 2);
      }

      super.updateTick(worldIn, pos, state, rand);
   }

   @Override
   public void dropBlockAsItemWithChance(World worldIn, BlockPos pos, BlockState state, float chance, int fortune) {
      if (!worldIn.isRemote) {
         int i = 1;
         int age = state.getValue(AGE).intValue();
         if (age >= 3) {
            // This gives 2 to 4 items, and fortune adds 0 to fortune more, so fortune 2 yields up
            // to 6.
            i = 2 + worldIn.rand.nextInt(3);
            if (fortune > 0) {
               i += worldIn.rand.nextInt(fortune + 1);
            }
         }
         for(int j = 0; j < i; ++j) {
            spawnAsEntity(worldIn, pos, new ItemStack(Items.NETHER_WART));
         }

      }
   }

   @Override
   public Item getItemDropped(BlockState state, Random rand, int fortune) {
      // Both hooks report nothing; the wart items come from the spawns above.
      return null;
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }

   @Override
   public Item getItem(World worldIn, BlockPos pos) {
      return Items.NETHER_WART;
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      // Metadata is used directly as the age.
      return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
   }

   @Override
   public int getMetaFromState(BlockState state) {
      return state.getValue(AGE).intValue();
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, AGE);
   }
}
