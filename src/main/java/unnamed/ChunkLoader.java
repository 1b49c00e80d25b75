/*
 * Declares chunk storage operations for a world: loading a chunk by x and z, saving or writing
 * one, and clearing and flushing.
 */
package unnamed;

import java.io.IOException;

public interface ChunkLoader {

  public Chunk loadChunk(final World world, final int x, final int z) throws IOException;

  public void saveChunk(final World world, final Chunk chunk) throws LoadException, IOException;

  public void writeChunk(final World world, final Chunk chunk) throws IOException;
  
  public void clear();
  
  public void flush();

}
