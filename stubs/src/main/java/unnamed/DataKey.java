// Stand-in for the game engine's anvil block: the damage its state carries (0 whole to 2 very damaged).
package unnamed;

public class DataKey extends Block3 {
    public static final IntegerProperty DAMAGE = IntegerProperty.create("damage", 0, 2);

    public DataKey() {
        super(Material.STONE);
        this.setDefaultState(this.blockState.getBaseState().withProperty(DAMAGE, 0));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(DAMAGE, meta % 3);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(DAMAGE);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, DAMAGE);
    }
}
