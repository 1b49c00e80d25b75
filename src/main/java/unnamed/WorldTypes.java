package unnamed;

/**
 * The kinds of world a player can create: each has its place in the list the create-world screen cycles
 * through, and its constant's name, which labels it.
 */
public class WorldTypes {
    public static final WorldTypes[] types = new WorldTypes[7];
    public static final WorldTypes DEFAULT = new WorldTypes(0, "DEFAULT");
    public static final WorldTypes FLAT = new WorldTypes(1, "FLAT");
    public static final WorldTypes LARGE_BIOMES = new WorldTypes(2, "LARGE_BIOMES");
    public static final WorldTypes AMPLIFIED = new WorldTypes(3, "AMPLIFIED");
    public static final WorldTypes CUSTOMIZED = new WorldTypes(4, "CUSTOMIZED");
    public static final WorldTypes DEBUG_ALL = new WorldTypes(5, "DEBUG_ALL");
    /** The older biome list (BiomeLayer). */
    public static final WorldTypes ALTERNATE = new WorldTypes(6, "ALTERNATE");

    private final int index;
    private final String name;

    private WorldTypes(int index, String name) {
        this.index = index;
        this.name = name;
        types[index] = this;
    }

    public int getIndex() {
        return this.index;
    }

    public String getNameKey() {
        return this.name;
    }

    public String getDescriptionKey() {
        return this.name;
    }

    /** No type has a description of its own to show. */
    public boolean hasDescription() {
        return false;
    }

    /** Each type is offered (the screen asks shift for the debug one). */
    public boolean isSelectable() {
        return true;
    }
}
