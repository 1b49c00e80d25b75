// Stand-in for the game engine's enchantment targets: the kind of item an enchantment goes on.
package unnamed;

public enum EnchantmentTarget {
    ARMOR_FEET,
    ARMOR_TORSO,
    WEAPON,
    BOW
}
