/*
 * Defines a block whose only state is an axis, stored in registeredType, that is set from the face
 * it is placed against and kept in metadata bits 2 and 3. It defaults to Y, and its item always
 * has damage 0, so the axis never reaches the stack.
 */
package unnamed;

public class LogBlock extends AbstractMaterialBlock {

    public LogBlock() {
        super(Material.DIRT, MapColor.MAP_COLOR_13);
        setDefaultState(this.blockState.getBaseState().withProperty(registeredType, Direction.Axis.Y));
        setCreativeTab(CreativeTabs.BLOCKS);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction.Axis axis = Direction.Axis.Y;
        // A value of 4 selects X and 8 selects Z; both 0 and 12 fall through to Y, so meta 12
        // decodes to Y rather than to a separate value.
        switch (meta & 12) {
            case 4:
                axis = Direction.Axis.X;
                break;
            case 8:
                axis = Direction.Axis.Z;
        }
        return getDefaultState().withProperty(registeredType, axis);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = 0;
        Direction.Axis axis = state.getValue(registeredType);
        // Writes only 0, 4 or 8, so encoding a decoded state always gives a value that
        // getStateFromMeta maps directly.
        if (axis == Direction.Axis.X) meta |= 4;
        if (axis == Direction.Axis.Z) meta |= 8;
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, registeredType);
    }

    @Override
    protected ItemStack createItemStack(BlockState state) {
        return new ItemStack(Item.getItemFromBlock(this), 1, 0);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // Keeps the inherited placement state but replaces its axis with the axis of the face that
        // was clicked.
        return super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(registeredType, facing.getAxis());
    }
}
