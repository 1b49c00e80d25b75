// Stand-in for the game engine's block material.
package unnamed;

public class Material {
    public static final Material AIR = new Material(false, false, true);
    public static final Material EMPTY = new Material(false, false, false);
    public static final Material WATER = new Material(false, true, true);
    public static final Material LAVA = new Material(false, true, true);
    public static final Material fire = new Material(false, false, true);
    public static final Material VINE = new Material(false, false, true);
    public static final Material SNOW = new Material(false, false, true);
    public static final Material PLANTS = new Material(false, false, false);
    public static final Material SLAB = new Material(false, false, false);
    public static final Material BOOKSHELF = new Material(false, false, false);
    public static final Material TRAP = new Material(true, false, false);
    public static final Material PORTAL = new Material(false, false, false);
    public static final Material LIGHT_SENSITIVE = new Material(false, false, false);
    public static final Material STONE = new Material(true, false, false);
    public static final Material BEDROCK = new Material(true, false, false);
    public static final Material ORE = new Material(true, false, false);
    public static final Material LOG = new Material(true, false, false);
    public static final Material WOOD = new Material(true, false, false);
    public static final Material PLANKS = new Material(true, false, false);
    public static final Material LEAVES = new Material(true, false, false);
    public static final Material GRASS = new Material(true, false, false);
    public static final Material SAND = new Material(true, false, false);
    public static final Material ICE = new Material(true, false, false);
    public static final Material TNT = new Material(true, false, false);
    public static final Material LAMP = new Material(true, false, false);
    public static final Material COAL = new Material(true, false, false);
    public static final Material GOURD = new Material(true, false, false);
    public static final Material FURNACE = new Material(true, false, false);
    public static final Material CORAL = new Material(true, false, false);
    public static final Material CLAY = new Material(true, false, false);
    public static final Material BRICK = new Material(true, false, false);
    public static final Material WOOL = new Material(true, false, false);
    public static final Material DIRT = new Material(true, false, false);
    public static final Material COBBLE = new Material(false, false, false);
    public static final Material CROPS = new Material(false, false, false);

    private final boolean solid;
    private final boolean liquid;
    private final boolean replaceable;
    private MapColor mapColor = MapColor.MAP_COLOR_0;
    private boolean tickable;

    /**
     * Every constant is built through this constructor, so each keeps the palette's empty map
     * colour; in the engine, materials such as stone each carry their own map colour.
     */
    private Material(boolean solid, boolean liquid, boolean replaceable) {
        this.solid = solid;
        this.liquid = liquid;
        this.replaceable = replaceable;
    }

    /** A solid material of the map colour; kinds override what differs. */
    protected Material(MapColor mapColor) {
        this(true, false, false);
        this.mapColor = mapColor;
    }

    /** Marks blocks of it as ticking. */
    protected Material setTickable() {
        this.tickable = true;
        return this;
    }

    /** Whether it hides the faces of blocks beside it: the solid ones. */
    public boolean isOpaqueSide() {
        return this.solid;
    }

    public boolean isSolid() {
        return this.solid;
    }

    /** Whether entities collide with blocks of it: the solid ones. */
    public boolean isCollidable() {
        return this.solid;
    }

    public boolean isLiquid() {
        return this.liquid;
    }

    public boolean isReplaceable() {
        return this.replaceable;
    }

    /** The map colour of blocks made of it (the palette's empty entry unless given). */
    public MapColor getMaterial() {
        return this.mapColor;
    }
}
