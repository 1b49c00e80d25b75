/*
 * Block that a player eats away in up to seven steps, with LAYERS counting the steps taken (0 to
 * 6). Right-click and left-click both go through removeLayers, which feeds a player who is able to
 * eat and then either raises LAYERS or, at 6, removes the block. The bounding boxes shrink from
 * the low-X side as LAYERS grows, and light opacity falls with it. The block must sit on a solid
 * block and drops nothing when broken.
 */
package unnamed;

import java.util.Random;

public class SnowLayerBlock extends Block3
{
    public static final IntegerProperty LAYERS = IntegerProperty.create("", 0, 6);

    protected SnowLayerBlock()
    {
        super(Material.BOOKSHELF);
        this.setDefaultState(this.blockState.getBaseState().withProperty(SnowLayerBlock.LAYERS, 0));
        this.setTickRandomly(true);
    }

    @Override
    public void setBlockBoundsBasedOnState(final World access, final BlockPos pos) {
        final float f = 0.0625f;
        final int i = access.getDescriptor(pos).getValue(SnowLayerBlock.LAYERS).intValue();
        // Min X is (1 + 2*LAYERS)/16: 1/16 at 0 and 13/16 at 6, so each step cuts 2/16 off. Height
        // stays half a block, with a 1/16 inset on Z.
        this.setBlockBounds((float)(1 + i * 2) / 16.0f, 0.0f, f, 1.0f - f, 0.5f, 1.0f - f);
    }

    @Override
    public void setBlockBoundsForItemRender() {
        final float f = 0.0625f;
        // Item rendering always uses the uneaten shape, which equals LAYERS 0.
        this.setBlockBounds(f, 0.0f, f, 1.0f - f, 0.5f, 1.0f - f);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(final World worldIn, final BlockPos pos, final BlockState state) {
        final float f = 0.0625f;
        final float f1 = (float)(1 + state.getValue(SnowLayerBlock.LAYERS).intValue() * 2) / 16.0f;
        // Same shape as setBlockBoundsBasedOnState, offset to the block's world position; for
        // example, LAYERS 3 gives min X = pos.x + 7/16.
        return new BoundingBox(pos.getX() + f1, pos.getY(), pos.getZ() + f, pos.getX() + 1 - f, pos.getY() + 0.5f, pos.getZ() + 1 - f);
    }

    @Override
    public BoundingBox getSelectedBoundingBox(final World worldIn, final BlockPos pos) {
        return this.getCollisionBoundingBox(worldIn, pos, worldIn.getBlockState(pos));
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean onBlockActivated(final World worldIn, final BlockPos pos, final BlockState state, final EntityPlayer playerIn, final Direction side, final float hitX, final float hitY, final float hitZ) {
        this.removeLayers(worldIn, pos, state, playerIn);
        return true;
    }

    @Override
    public void onBlockClicked(final World worldIn, final BlockPos pos, final EntityPlayer playerIn) {
        this.removeLayers(worldIn, pos, worldIn.getBlockState(pos), playerIn);
    }

    private void removeLayers(final World world, final BlockPos pos, final BlockState state, final EntityPlayer player) {
        // If canEat(false) is false nothing happens, so a player who cannot eat leaves the block
        // intact.
        if (player.canEat(false)) {
            player.addStat(Scoreboard.LAYER_REMOVED);
            player.getFoodStats().addStats(2, 0.1f);
            final int i = state.getValue(SnowLayerBlock.LAYERS).intValue();
            // A block at LAYERS 6 is gone on the next bite, which gives seven bites in total from
            // 0.
            if (i < 6) {
                world.setBlockState(pos, state.withProperty(SnowLayerBlock.LAYERS, i + 1), 3);
            }
            else {
                world.setBlockToAir(pos);
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(final World worldIn, final BlockPos pos) {
        return super.canPlaceBlockAt(worldIn, pos) && this.canStay(worldIn, pos);
    }

    @Override
    public void neighborChanged(final World worldIn, final BlockPos pos, final BlockState state, final Block3 neighborBlock) {
        // Removes the block when its support is gone, whichever neighbour changed.
        if (!this.canStay(worldIn, pos)) {
            worldIn.setBlockToAir(pos);
        }
    }

    // Needs a solid block underneath.
    public boolean canStay(final World worldIn, final BlockPos pos) {
        return worldIn.getBlockState(pos.down()).getBlock().getMaterial().isSolid();
    }

    @Override
    public int quantityDropped(final Random random) {
        return 0;
    }

    @Override
    public Item getItemDropped(final BlockState state, final Random rand, final int fortune) {
        // Together with quantityDropped returning 0, breaking the block yields no item.
        return null;
    }

    @Override
    public Item getItemDrop(final World worldIn, final BlockPos pos) {
        return Items.SNOW_LAYER_ITEM;
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public BlockState getStateFromMeta(final int meta) {
        // meta is used directly as the layer count, matching getMetaFromState for 0 to 6.
        return this.getDefaultState().withProperty(SnowLayerBlock.LAYERS, meta);
    }

    @Override
    public int getMetaFromState(final BlockState state) {
        return state.getValue(SnowLayerBlock.LAYERS).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, SnowLayerBlock.LAYERS);
    }

    @Override
    public int getLayerLightOpacity(final World world, final BlockPos pos) {
        // (7 - LAYERS) * 2 gives 14 for an uneaten block, falling to 2 at LAYERS 6.
        return (7 - world.getBlockState(pos).getValue(SnowLayerBlock.LAYERS).intValue()) * 2;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }
}
