// Stand-in for the game engine's file-writer thread: this stand-in has no thread, so it writes the queued saves at once.
package unnamed;

public class FileIoThread {
    private static final FileIoThread INSTANCE = new FileIoThread();

    public static FileIoThread getInstance() {
        return INSTANCE;
    }

    public void queueIO(ChunkSaveQueueOwner owner) {
        while (owner.saveNextChunk()) {
        }
    }
}
