// Stand-in for the game engine's armour materials: the name of each picks its armour texture; each has an enchantability.
package unnamed;

import java.util.Locale;

public enum ArmorMaterial {
    LEATHER(15), CHAIN(10), IRON(10), GOLD(10), DIAMOND(10);

    private final int enchantability;

    ArmorMaterial(int enchantability) {
        this.enchantability = enchantability;
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
