// Stand-in for the game engine's threaded file-writer task: something whose queued saves the file-writer thread runs.
package unnamed;

public interface ChunkSaveQueueOwner {
    /** Writes the next queued save; whether there was one. */
    boolean saveNextChunk();
}
