// Stand-in for the game engine's anvil block: the damage its state carries (0 whole to 2 very damaged); it falls, and hurts what it lands on.
package unnamed;

public class DataKey extends FallingBlock {
    public static final IntegerProperty DAMAGE = IntegerProperty.create("damage", 0, 2);

    public DataKey() {
        super(Material.STONE);
        this.setDefaultState(this.blockState.getBaseState().withProperty(DAMAGE, 0));
    }

    @Override
    protected void onStartFalling(FallingBlockEntity entity) {
        entity.setPersistent(true);
    }

    /** A right click opens the anvil's menu over the player's inventory. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        player.displayMenu(new MachineContainer2(player.inventory, world, pos, player));
        return true;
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
