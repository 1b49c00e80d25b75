// Stand-in for the game engine's painting entity: a picture hung on a block face.
package unnamed;

public class Painting extends HangingEntity {
    public Painting(World world, BlockPos pos, Direction side) {
        super(world, pos, side);
    }
}
