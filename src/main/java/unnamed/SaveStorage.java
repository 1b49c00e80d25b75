package unnamed;

import java.io.File;

/**
 * The save files of one world: its folder, its saved info and the chunk loader of each dimension.
 */
public interface SaveStorage {

    ChunkLoader createLoader(Path3 provider);

    void writeData(SaveData saveData, CompoundTag tag);

    SaveData getSaveData();

    void readData(SaveData saveData);

    ResourceLookup getLogger();

    void load() throws LoadException;

    void close();

    File resolveFile(String parent);

    String getName();

    File getSaveDir();
}
