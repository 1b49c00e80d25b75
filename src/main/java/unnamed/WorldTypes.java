package unnamed;

/**
 * The kinds of world a player can create: each has an index in the list the create-world screen cycles
 * through, a name whose translation key labels it, and whether the screen offers it.
 */
public class WorldTypes {
    public static final WorldTypes[] types = new WorldTypes[16];
    public static final WorldTypes DEFAULT = new WorldTypes(0, "default", true);
    public static final WorldTypes FLAT = new WorldTypes(1, "flat", false);
    public static final WorldTypes LARGE_BIOMES = new WorldTypes(2, "largeBiomes", false);
    public static final WorldTypes AMPLIFIED = new WorldTypes(3, "amplified", true);
    public static final WorldTypes CUSTOMIZED = new WorldTypes(4, "customized", false);
    public static final WorldTypes DEBUG_ALL = new WorldTypes(5, "debug_all_block_states", false);
    /** The older biome list, kept for worlds made with it; not offered on the screen. */
    public static final WorldTypes ALTERNATE = new WorldTypes(8, "default_1_1", false);

    private final int index;
    private final String name;
    private final boolean hasDescription;
    private final boolean selectable;

    private WorldTypes(int index, String name, boolean hasDescription) {
        this.index = index;
        this.name = name;
        this.hasDescription = hasDescription;
        this.selectable = index != 8;
        types[index] = this;
    }

    public int getIndex() {
        return this.index;
    }

    public String getNameKey() {
        return "generator." + this.name;
    }

    public String getDescriptionKey() {
        return this.getNameKey() + ".info";
    }

    public boolean hasDescription() {
        return this.hasDescription;
    }

    public boolean isSelectable() {
        return this.selectable;
    }
}
