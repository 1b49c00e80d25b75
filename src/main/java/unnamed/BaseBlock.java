/*
 * Defines a thin walk-through block that carries a CommandBlockTarget tile entity and passes
 * right-clicks to it. Its narrow full-height bounds, null collision box and non-opaque flags shape
 * how it is hit and drawn. It drops a sign item whether it is broken or picked.
 */
package unnamed;

import java.util.Random;

public class BaseBlock extends AbstractConnectingBlock {
    protected BaseBlock() {
        super(Material.WOOD);
        float border = 0.25F;
        // A border of 0.25 gives a box from 0.25 to 0.75 on x and z, the centre half of the cell,
        // at full height.
        setBlockBounds(0.5F - border, 0.0F, 0.5F - border, 0.5F + border, 1.0F, 0.5F + border);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state) {
        // With no collision box, entities move through the block, and only the selection box is
        // used for aiming.
        return null;
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, BlockPos pos) {
        // Bounds are refreshed from the world state first because the parent builds the selection
        // box from the current bounds.
        updateHeightBounds(world, pos);
        return super.getSelectedBoundingBox(world, pos);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isReplaceable(World world, BlockPos pos) {
        return true;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new CommandBlockTarget();
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune) {
        return Items.sign;
    }

    @Override
    public Item getDropItem(World world, BlockPos pos) {
        return Items.sign;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // Clients report the click as handled without touching the tile, so only the server calls
        // activate.
        if (world.isRemote) {
            return true;
        }

        TileEntity tile = world.getTileEntity(pos);

        return tile instanceof CommandBlockTarget ? ((CommandBlockTarget) tile).activate(player) : false;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Placement fails whenever hasConnectedSide reports a connection at pos; otherwise the
        // parent rule decides.
        return hasConnectedSide(world, pos) ? false : super.canPlaceBlockAt(world, pos);
    }
}
