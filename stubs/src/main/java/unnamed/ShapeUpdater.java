// Stand-in for the game engine's rail shape logic: which rails lie beside a rail, and the shape they give it.
package unnamed;

public class ShapeUpdater {
    private final World world;
    private final BlockPos pos;
    private final BlockState state;

    public ShapeUpdater(World world, BlockPos pos, BlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    /** Whether a rail lies beside this one toward the side: level with it, one below, or one above. */
    private boolean hasRail(Direction side) {
        BlockPos next = this.pos.offset(side);
        return RailBlock.isRail(this.world, next) || RailBlock.isRail(this.world, next.down()) || RailBlock.isRail(this.world, next.up());
    }

    /** The number of sides with a rail beside this one. */
    public int update() {
        int count = 0;
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (this.hasRail(side)) {
                count++;
            }
        }
        return count;
    }

    /** The rail's state with the shape its neighbours give: a curve where two sides at a corner have rails, else straight, ascending toward a rail one above. */
    public BlockState getShapedState() {
        boolean north = this.hasRail(Direction.NORTH);
        boolean south = this.hasRail(Direction.SOUTH);
        boolean east = this.hasRail(Direction.EAST);
        boolean west = this.hasRail(Direction.WEST);
        RailBlock.RailShape shape;
        if ((east || west) && !north && !south) {
            shape = RailBlock.RailShape.EAST_WEST;
            if (RailBlock.isRail(this.world, this.pos.east().up())) {
                shape = RailBlock.RailShape.ASCENDING_EAST;
            } else if (RailBlock.isRail(this.world, this.pos.west().up())) {
                shape = RailBlock.RailShape.ASCENDING_WEST;
            }
        } else if (south && east && !north && !west) {
            shape = RailBlock.RailShape.SOUTH_EAST;
        } else if (south && west && !north && !east) {
            shape = RailBlock.RailShape.SOUTH_WEST;
        } else if (north && west && !south && !east) {
            shape = RailBlock.RailShape.NORTH_WEST;
        } else if (north && east && !south && !west) {
            shape = RailBlock.RailShape.NORTH_EAST;
        } else {
            shape = RailBlock.RailShape.NORTH_SOUTH;
            if (RailBlock.isRail(this.world, this.pos.north().up())) {
                shape = RailBlock.RailShape.ASCENDING_NORTH;
            } else if (RailBlock.isRail(this.world, this.pos.south().up())) {
                shape = RailBlock.RailShape.ASCENDING_SOUTH;
            }
        }
        RailBlock block = (RailBlock) this.state.getBlock();
        return this.state.withProperty(block.getShapeProperty(), shape);
    }
}
