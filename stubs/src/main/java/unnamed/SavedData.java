// Stand-in for the game engine's saved-data base: a named piece of world data kept in the world's save.
package unnamed;

public abstract class SavedData {
    public final String mapName;
    private boolean dirty;

    public SavedData(String name) {
        this.mapName = name;
    }

    public abstract void readFromNBT(CompoundTag tag);

    public abstract void writeToNBT(CompoundTag tag);

    public void markDirty() {
        this.dirty = true;
    }
}
