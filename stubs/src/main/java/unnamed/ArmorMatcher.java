// Stand-in for the mod loader's armour overlay check (an armour piece has a dye overlay when it is dyed) and its list of mods (none without the loader).
package unnamed;

public class ArmorMatcher {
    public static boolean hasOverlay(ArmorItem item, ItemStack stack) {
        return item.hasColor(stack);
    }

    /** The ids of the loader's mods; none without the loader. */
    public static String[] findAll() {
        return new String[0];
    }
}
