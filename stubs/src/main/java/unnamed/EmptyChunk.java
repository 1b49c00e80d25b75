// Stand-in for the game engine's empty chunk: answered where no chunk can be loaded; it keeps no blocks.
package unnamed;

public class EmptyChunk extends Chunk {
    public EmptyChunk(World world, int x, int z) {
        super(world, x, z);
    }

    @Override
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        return null;
    }
}
