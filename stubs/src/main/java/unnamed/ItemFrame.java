// Stand-in for the game engine's item frame entity: hangs on a block face and shows one item.
package unnamed;

public class ItemFrame extends Entity2 {
    private final BlockPos hangingPosition;
    public Direction facing;

    public ItemFrame(World world, BlockPos pos, Direction side) {
        super(world);
        this.hangingPosition = pos;
        this.facing = side;
    }

    public BlockPos getHangingPosition() {
        return this.hangingPosition;
    }
}
