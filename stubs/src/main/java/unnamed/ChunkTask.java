// Stand-in for the game engine's chunk compile task: one rebuild or re-sort of a render chunk, with its buffers.
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds one chunk task's phase, compiled layers and buffers; the constructor ignores its render
 * chunk and kind, which the engine's task keeps.
 */
public class ChunkTask {
    public enum Phase { PENDING, COMPILING, UPLOADING, DONE }

    public enum Kind { REBUILD_CHUNK, RESORT_TRANSPARENCY }

    private final ReentrantLock lock = new ReentrantLock();
    private Phase status = Phase.PENDING;
    private LayerState compiledChunk;
    private ModelTransform builders;

    public ChunkTask(RenderChunk renderChunk, Kind kind) {
    }

    public ReentrantLock getLock() {
        return this.lock;
    }

    public Phase getStatus() {
        return this.status;
    }

    public void setStatus(Phase status) {
        this.status = status;
    }

    public LayerState getCompiledChunk() {
        return this.compiledChunk;
    }

    public void setCompiledChunk(LayerState compiledChunk) {
        this.compiledChunk = compiledChunk;
    }

    public ModelTransform getBuilders() {
        return this.builders;
    }

    public void setBuilders(ModelTransform builders) {
        this.builders = builders;
    }

    public void finish() {
        this.lock.lock();
        try {
            this.status = Phase.DONE;
        } finally {
            this.lock.unlock();
        }
    }
}
