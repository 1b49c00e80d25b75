/*
 * Holds, in final fields, a saved world's name, path, modification time, size, generator type and
 * flags. When SaveData.isSafeMode() is false, it orders worlds newest first and breaks ties by
 * name. Otherwise it orders by name alone.
 */
package unnamed;

public class WorldSummary implements Comparable<WorldSummary> {

    private final String name;
    private final String path;
    private final long lastModified;
    private final long sizeBytes;
    private final boolean hardcore;
    private final GeneratorType type;
    private final boolean readOnly;
    private final boolean flagged;

    /**
     * The parameter order differs from the field order: type comes before hardcore, readOnly and
     * flagged, so callers must pass them in this sequence.
     */
    public WorldSummary(String name, String path, long lastModified, long sizeBytes,
                        GeneratorType type, boolean hardcore, boolean readOnly, boolean flagged) {
        this.name = name;
        this.path = path;
        this.lastModified = lastModified;
        this.sizeBytes = sizeBytes;
        this.type = type;
        this.hardcore = hardcore;
        this.readOnly = readOnly;
        this.flagged = flagged;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public boolean isHardcore() {
        return hardcore;
    }

    public long getLastModified() {
        return lastModified;
    }

    @Override
    public int compareTo(WorldSummary worldSummary) {
        boolean safe = SaveData.isSafeMode();
        // If this world was modified at 500 and the other at 900, the result is 1, which places
        // the older world after the newer one. Equal times fall through to String.compareTo on the
        // names, which is case-sensitive.
        if (!safe && this.lastModified < worldSummary.lastModified)
            return 1;
        return !safe && this.lastModified > worldSummary.lastModified ?
                -1 :
                this.name.compareTo(worldSummary.name);
    }

    public GeneratorType getType() {
        return type;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
