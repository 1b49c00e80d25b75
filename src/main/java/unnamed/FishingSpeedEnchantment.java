/*
 * Defines a three-level enchantment whose target is chosen by the caller and whose minimum cost
 * grows with level.
 */
package unnamed;

public class FishingSpeedEnchantment extends Enchantment {
	protected FishingSpeedEnchantment(int weight, ResourceLocation id, int conflictCost, EnchantmentTarget applyTo) {
		super(weight, id, conflictCost, applyTo);
        setName("fishingSpeed");
	}
    
	@Override
    public int getMinCost(int level)
    {
        // Costs start at 15 and rise by 9 per level, so level 3 gives 33.
        return 15 + (level - 1) * 9;
    }

	@Override
    public int getMaxCost(int level)
    {
        return super.getMinCost(level) + 50;
    }

	@Override
    public int getMaxLevel()
    {
        return 3;
    }
}
