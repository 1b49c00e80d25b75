// Stand-in for the game's door block (villages count the doors of wood in them): a door stands open or shut.
package unnamed;

public class Sensor extends Block3 {
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    public Sensor(Material material) {
        super(material);
        this.setDefaultState(this.getBlockState().getBaseState().withProperty(OPEN, false));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, OPEN);
    }

    /** A right click opens the shut door and shuts the open one. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        world.setBlockState(pos, state.cycleProperty(OPEN), 2);
        return true;
    }

    /** An open door lets what walks into it through. */
    @Override
    public boolean isPassable(World world, BlockPos pos) {
        return canSeeSky(world, pos);
    }

    /** Whether the door at the position stands open. */
    public static boolean canSeeSky(World world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        return state.getBlock() instanceof Sensor && state.getValue(OPEN);
    }
}
