/*
 * Defines a single-level bow enchantment whose cost window is fixed at 20 to 50, whatever level is
 * passed in.
 */
package unnamed;

public class InfinityEnchantment extends Enchantment
{
    public InfinityEnchantment(int weight, ResourceLocation id, int conflictCost) {
        super(weight, id, conflictCost, EnchantmentTarget.BOW);
        this.setName("arrowInfinite");
    }
    
    @Override
    public int getMinCost(final int level) {
        return 20;
    }
    
    @Override
    public int getMaxCost(final int level) {
        return 50;
    }
    
    @Override
    public int getMaxLevel() {
        return 1;
    }
}
