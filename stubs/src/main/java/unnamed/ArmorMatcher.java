// Stand-in for the mod loader's armour overlay check: an armour piece has a dye overlay when it is dyed.
package unnamed;

public class ArmorMatcher {
    public static boolean hasOverlay(ArmorItem item, ItemStack stack) {
        return item.hasColor(stack);
    }
}
