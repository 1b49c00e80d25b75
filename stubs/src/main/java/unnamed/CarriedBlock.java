// Stand-in for the game engine's enderman carried-block record: the block state it holds (air when it holds none).
package unnamed;

public class CarriedBlock {
    private BlockState state = Blocks.AIR.getDefaultState();

    public BlockState getBlockState() {
        return this.state;
    }
}
