// Stand-in for the game engine's enchantment targets: the kind of item an enchantment goes on.
package unnamed;

public enum EnchantmentTarget {
    ARMOR_FEET,
    ARMOR_TORSO,
    WEAPON,
    BOW,
    FISHING_ROD;

    public boolean canEnchantItem(Item item) {
        switch (this) {
            case WEAPON:
                return item instanceof SwordItem;
            case BOW:
                return item == Items.BOW;
            case FISHING_ROD:
                return item == Items.FISHING_ROD;
            case ARMOR_TORSO:
                return item instanceof ArmorItem && ((ArmorItem) item).armorType == 1;
            case ARMOR_FEET:
                return item instanceof ArmorItem && ((ArmorItem) item).armorType == 3;
            default:
                return false;
        }
    }
}
