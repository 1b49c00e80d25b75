/*
 * Defines a weapon enchantment with levels 1 to 2. The minimum cost is 5 at level 1 and 25 at
 * level 2.
 */
package unnamed;

public class KnockbackEnchantment
extends Enchantment {
    protected KnockbackEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantmentTarget.WEAPON);
        this.setName("knockback");
    }

    @Override
    public int getMinCost(int level) {
        return 5 + 20 * (level - 1);
    }

    @Override
    public int getMaxCost(int level) {
        // This calls the base class's getMinCost rather than the override above, then adds 50.
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
