// Stand-in for the game engine's creative inventory tabs.
package unnamed;

/**
 * Tabs here are bare markers; the game's tabs carry a label, an index and an icon.
 */
public class CreativeTabs {
    public static final CreativeTabs BLOCKS = new CreativeTabs();
    public static final CreativeTabs BUILDING_BLOCKS = new CreativeTabs();
    public static final CreativeTabs DECORATIONS = new CreativeTabs();
    public static final CreativeTabs CLOTH = new CreativeTabs();
    public static final CreativeTabs TRANSPORTATION = new CreativeTabs();
    public static final CreativeTabs MISC = new CreativeTabs();
    public static final CreativeTabs TOOLS = new CreativeTabs();
    public static final CreativeTabs BREWING = new CreativeTabs();
    public static final CreativeTabs COMBAT = new CreativeTabs();
}
