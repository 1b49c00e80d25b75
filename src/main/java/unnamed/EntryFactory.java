package unnamed;

public interface EntryFactory {
   RenderChunk create(World world, RenderSettings settings, BlockPos pos, int index);
}
