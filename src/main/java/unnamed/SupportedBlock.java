/*
 * Serves as the base for small plant-like blocks that need a suitable block directly below.
 * canPlaceBlockAt and canSurvive both test that block through canSustainBlock, which subclasses
 * override to change the accepted soil. Neighbour changes and random ticks both run checkAndDrop,
 * which drops the block as an item and sets air once canSurvive fails. The block has no collision
 * box, is neither a full nor an opaque cube, and renders in the cutout layer.
 */
package unnamed;

import java.util.Random;

public class SupportedBlock extends Block3 {
    protected SupportedBlock() {
        this(Material.PLANKS);
    }
    
    protected SupportedBlock(final Material block) {
        // The map color is taken from the material.
        this(block, block.getMaterial());
    }
    
    protected SupportedBlock(final Material block, final MapColor mapColor) {
        super(block, mapColor);
        // Random ticks let updateTick recheck support even when no neighbour changes.
        this.setTickRandomly(true);
        final float size = 0.2f;
        // With size 0.2 the bounds span 0.3 to 0.7 across and 0 to 0.6 high.
        this.setBlockBounds(0.5f - size, 0.0f, 0.5f - size, 0.5f + size, size * 3.0f, 0.5f + size);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }
    
    @Override
    public boolean canPlaceBlockAt(final World world, final BlockPos blockPos) {
        // Both the superclass rule and the soil below must allow placement.
        return super.canPlaceBlockAt(world, blockPos) && this.canSustainBlock(world.getBlockState(blockPos.down()).getBlock());
    }
    
    protected boolean canSustainBlock(final Block3 block) {
        return block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.FARMLAND;
    }
    
    @Override
    public void onNeighborBlockChange(final World world, final BlockPos blockPos, final BlockState blockState, final Block3 block) {
        super.onNeighborBlockChange(world, blockPos, blockState, block);
        // The superclass runs first, then support is rechecked.
        this.checkAndDrop(world, blockPos, blockState);
    }
    
    @Override
    public void updateTick(final World world, final BlockPos blockPos, final BlockState blockState, final Random random) {
        this.checkAndDrop(world, blockPos, blockState);
    }
    
    protected void checkAndDrop(final World world, final BlockPos blockPos, final BlockState blockState) {
        if (!this.canSurvive(world, blockPos, blockState)) {
            this.dropBlockAsItem(world, blockPos, blockState, 0);
            world.setBlockState(blockPos, Blocks.AIR.getDefaultState(), 3);
        }
    }
    
    /**
     * Only the block directly below decides; the state argument is not read here.
     */
    public boolean canSurvive(final World world, final BlockPos blockPos, final BlockState blockState) {
        return this.canSustainBlock(world.getBlockState(blockPos.down()).getBlock());
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos blockPos, final BlockState blockState) {
        // Returning no collision box lets entities pass through the block.
        return null;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public boolean isOpaque() {
        return false;
    }
    
    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }
}
