/*
 * Creates a RenderChunk for a block position and index in a world.
 */
package unnamed;

public interface EntryFactory {
   RenderChunk create(World world, BlockLayerRenderer settings, BlockPos pos, int index);
}
