/*
 * Non-opaque grass-material block drawn in the cutout layer that owns a CutoutTileEntity and gives
 * experience instead of items when broken.
 */
package unnamed;

import java.util.Random;

public class CutoutContainerBlock extends AbstractConnectingBlock {
    protected CutoutContainerBlock() {
        super(Material.GRASS);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new CutoutTileEntity();
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune) {
        // A null item together with a quantity of 0 stops any item drop, and getDropItem also
        // returns null.
        return null;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        // Experience is 15 plus two rolls of 0 to 14, so from 15 to 43; for example, 15 + 3 + 10 =
        // 28.
        dropExperience(world, pos, 15 + world.rand.nextInt(15) + world.rand.nextInt(15));
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public int getRenderBlockPass() {
        return 3;
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public Item getDropItem(World world, BlockPos pos) {
        return null;
    }
}
