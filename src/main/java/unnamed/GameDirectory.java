/*
 * Implements the SaveStorage contract without doing any work. Every lookup returns null, and every
 * write, read, load and close call does nothing. Only getName returns a value, a constant string.
 */
package unnamed;

import java.io.File;

public class GameDirectory implements SaveStorage {
    /**
     * Interned and static final, so getName hands every caller the same string instance.
     */
    private static final String NAME = "".intern();

    @Override
    public ChunkLoader createLoader(Path3 path3) {
        return null;
    }

    @Override
    public void writeData(SaveData saveData, CompoundTag tag) {

    }

    @Override
    public SaveData getSaveData() {
        return null;
    }

    @Override
    public void readData(SaveData saveData) {

    }

    @Override
    public ResourceLookup getLogger() {
        return null;

    }

    @Override
    public void load() throws LoadException {

    }

    @Override
    public void close() {

    }

    @Override
    public File resolveFile(String parent) {
        return null;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public File getSaveDir() {
        return null;
    }
}
