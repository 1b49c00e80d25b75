package unnamed;

public class LogBlock extends LogBase {

    public LogBlock() {
        super(Material.DIRT, MapColor.MAP_COLOR_13);
        setDefaultState(this.blockState.getBaseState().withProperty(AXIS, Direction.Axis.Y));
        setCreativeTab(CreativeTabs.BLOCKS);
    }

    @Override
    public BlockState stateFromMeta(int meta) {
        Direction.Axis axis = Direction.Axis.Y;
        switch (meta & 12) {
            case 4:
                axis = Direction.Axis.X;
                break;
            case 8:
                axis = Direction.Axis.Z;
        }
        return getDefaultState().withProperty(AXIS, axis);
    }

    @Override
    public int metaFromState(BlockState state) {
        int meta = 0;
        Direction.Axis axis = state.getValue(AXIS);
        if (axis == Direction.Axis.X) meta |= 4;
        if (axis == Direction.Axis.Z) meta |= 8;
        return meta;
    }

    @Override
    protected BlockStateContainer createStateContainer() {
        return new BlockStateContainer(this, AXIS);
    }

    @Override
    protected ItemStack createItemStack(BlockState state) {
        return new ItemStack(Item.getItemFromBlock(this), 1, 0);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(AXIS, facing.getAxis());
    }
}
