// Stand-in for the game engine's creative inventory tabs.
package unnamed;

public class CreativeTabs {
    public static final CreativeTabs BLOCKS = new CreativeTabs("blocks");
    public static final CreativeTabs BUILDING_BLOCKS = new CreativeTabs("buildingBlocks");
    public static final CreativeTabs DECORATIONS = new CreativeTabs("decorations");
    public static final CreativeTabs CLOTH = new CreativeTabs("cloth");
    public static final CreativeTabs TRANSPORTATION = new CreativeTabs("transportation");
    public static final CreativeTabs MISC = new CreativeTabs("misc");
    public static final CreativeTabs TOOLS = new CreativeTabs("tools");
    public static final CreativeTabs BREWING = new CreativeTabs("brewing");
    public static final CreativeTabs COMBAT = new CreativeTabs("combat");

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

}
