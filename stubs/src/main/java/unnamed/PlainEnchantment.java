// Stand-in for the game engine's enchantments that the program holds no class of its own for: one fills a
// named slot of the enchantment registry, so that its level lookup answers (0 unless an item carries it).
package unnamed;

public class PlainEnchantment extends Enchantment {
    public PlainEnchantment(int id) {
        super(id, null, 1, EnchantmentTarget.WEAPON);
    }

    // Nothing says which levels it comes in, so the enchanting table offers none of it.
    @Override
    public int getMaxLevel() {
        return 0;
    }
}
