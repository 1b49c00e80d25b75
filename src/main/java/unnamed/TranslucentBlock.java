/*
 * Defines a slippery translucent block that turns into water when mined without the right
 * enchantment or when bright block light reaches it. In a world whose provider evaporates water,
 * it becomes air instead.
 */
package unnamed;

import java.util.Random;

public class TranslucentBlock extends ConnectableBlock {

    public TranslucentBlock() {
        super(Material.ORE, false);
        slipperiness = 0.98F;
        // Random ticks are what drive updateTick.
        setTickRandomly(true);
        setCreativeTab(CreativeTabs.BLOCKS);
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public void harvestBlock(World worldIn, EntityPlayer player, BlockPos pos, BlockState state, TileEntity te) {
        player.addStat(Scoreboard.MINE_BLOCK_STATS[Block3.getIdFromBlock(this)]);
        player.addExhaustion(0.025F);

        // With the enchantment, the block itself drops and nothing is put in its place.
        boolean softTouch = canSilkHarvest() && EnchantmentHelper.hasPrimaryEnchantment(player);

        if (softTouch) {
            ItemStack stack = createItemStack(state);
            if (stack != null) {
                spawnAsEntity(worldIn, pos, stack);
            }
        } else {
            if (worldIn.provider.evaporatesWater()) {
                worldIn.setBlockToAir(pos);
                return;
            }
            dropBlockAsItem(worldIn, pos, state, EnchantmentHelper.getQuaternaryEnchantmentLevel(player));
            Material block = worldIn.getBlockState(pos.down()).getBlock().getMaterial();

            // Water is placed only when the block below could hold it, that is, when it is
            // collidable or liquid.
            if (block.isCollidable() || block.isLiquid()) {
                worldIn.setBlockState(pos, Blocks.FLOWING_WATER.getDefaultState());
            }
        }
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand) {
        // The threshold drops as opacity rises: with opacity 3, block light of 9 or more melts the
        // block.
        if (worldIn.getLightFor(LightType.BLOCK, pos) > 11 - getLightOpacity()) {
            if (worldIn.provider.evaporatesWater()) {
                worldIn.setBlockToAir(pos);
            } else {
                dropBlockAsItem(worldIn, pos, worldIn.getBlockState(pos), 0);
                worldIn.setBlockState(pos, Blocks.WATER.getDefaultState());
            }
        }
    }

    @Override
    public int quantityDropped(Random random) { return 0; }

    @Override
    public int getMobilityFlag() { return 0; }
}
