/*
 * Defines a boots enchantment with levels 1 to 3. The minimum cost is 10 per level, and the
 * maximum is this class's own minimum plus 15, giving 25, 35 or 45.
 */
package unnamed;

public class WaterWalkerEnchantment
extends Enchantment {
    public WaterWalkerEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantmentTarget.ARMOR_FEET);
        this.setName("waterWalker");
    }

    @Override
    public int getMinCost(int level) {
        return level * 10;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 15;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }
}
