// Stand-in for the game engine's TNT block: the block with its "explode" flag (this build has no primed-TNT entity).
package unnamed;

public class TntBlock extends Block3 {
    public static final BooleanProperty EXPLODE = BooleanProperty.create("explode");

    public TntBlock() {
        super(Material.TNT);
        this.setDefaultState(this.blockState.getBaseState().withProperty(EXPLODE, Boolean.FALSE));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, EXPLODE);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(EXPLODE, (meta & 1) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(EXPLODE) ? 1 : 0;
    }
}
