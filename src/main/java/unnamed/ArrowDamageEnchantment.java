/*
 * Defines a bow enchantment with five levels whose cost window starts at 1, rises by 10 per level
 * and spans 15 above its minimum.
 */
package unnamed;

public class ArrowDamageEnchantment extends Enchantment
{
    public ArrowDamageEnchantment(int weight, ResourceLocation id, int conflictCost) {
        super(weight, id, conflictCost, EnchantmentTarget.BOW);
        this.setName("arrowDamage");
    }
    
    @Override
    public int getMinCost(final int level) {
        // Level 1 gives 1 and level 5 gives 41.
        return 1 + (level - 1) * 10;
    }
    
    @Override
    public int getMaxCost(final int level) {
        return this.getMinCost(level) + 15;
    }
    
    @Override
    public int getMaxLevel() {
        return 5;
    }
}
