// Stand-in for the game engine's armour materials: the name of each picks its armour texture.
package unnamed;

import java.util.Locale;

public enum ArmorMaterial {
    LEATHER, CHAIN, IRON, GOLD, DIAMOND;

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
