// Stand-in for the game engine's rail base block: a rail takes its shape from the rails beside it when it is placed.
package unnamed;

public abstract class RailBlock extends Block3 {
    protected final boolean isPowered;

    protected RailBlock(boolean isPowered) {
        super(Material.PLANTS);
        this.isPowered = isPowered;
    }

    public static boolean isRail(BlockState state) {
        return state.getBlock() instanceof RailBlock;
    }

    public static boolean isRail(World world, BlockPos pos) {
        return isRail(world.getBlockState(pos));
    }

    /** The property that holds the rail's shape. */
    public abstract OptionType<RailShape> getShapeProperty();

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            this.updateState(world, pos, state, true);
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block3 neighbor) {
        if (!world.isRemote) {
            this.handleNeighborChange(world, pos, state, neighbor);
        }
    }

    /** What a neighbour's change does to this rail; the plain rail's subclass says. */
    protected void handleNeighborChange(World world, BlockPos pos, BlockState state, Block3 neighbor) {
    }

    /** Gives the rail the shape that its neighbouring rails call for. */
    protected void updateState(World world, BlockPos pos, BlockState state, boolean initial) {
        BlockState shaped = new ShapeUpdater(world, pos, state).getShapedState();
        if (!shaped.equals(state)) {
            world.setBlockState(pos, shaped, 3);
        }
    }

    /** The ten ways a rail can lie: straight, ascending toward a side, or curved between two sides. */
    public enum RailShape implements NamedEnum {
        NORTH_SOUTH("north_south"), EAST_WEST("east_west"),
        ASCENDING_EAST("ascending_east"), ASCENDING_WEST("ascending_west"),
        ASCENDING_NORTH("ascending_north"), ASCENDING_SOUTH("ascending_south"),
        SOUTH_EAST("south_east"), SOUTH_WEST("south_west"), NORTH_WEST("north_west"), NORTH_EAST("north_east");

        private final String name;

        RailShape(String name) {
            this.name = name;
        }

        public int getMeta() {
            return this.ordinal();
        }

        public static RailShape fromMeta(int meta) {
            RailShape[] shapes = values();
            return meta >= 0 && meta < shapes.length ? shapes[meta] : NORTH_SOUTH;
        }

        public boolean isAscending() {
            return this == ASCENDING_EAST || this == ASCENDING_WEST || this == ASCENDING_NORTH || this == ASCENDING_SOUTH;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }
}
