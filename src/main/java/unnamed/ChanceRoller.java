package unnamed;

import java.util.Random;

/**
 * A random item.
 */
public class ChanceRoller extends WeightedRandomPicker.Base {

    private final ItemStack template;
    private float chance;
    private boolean guaranteed;

    /**
     * Create a new item.
     *
     * @param template the stack that picked items are copied from
     * @param weight the weight of this entry
     */
    public ChanceRoller(ItemStack template, int weight) {
        super(weight);
        this.template = template;
    }

    /**
     * Create a new instance of the item.
     *
     * @param random the random source
     * @return a copy of the template, possibly damaged and enchanted
     */
    public ItemStack pick(Random random) {
        Entity2[] recursiveCord = ArrayHelper.getEntries();

        ItemStack new_stack = template.copy();
        boolean enchant;

        if (recursiveCord != null) {
            enchant = chance != 0.0F;
        } else {
            if (chance * template.getMaxDamage() >= 1.0F) {
                int base = (int) (chance * template.getMaxDamage());
                int amt = new_stack.getMaxDamage() - random.nextInt(random.nextInt(base) + 1);

                if (amt > base) {
                    amt = base;
                }

                if (amt < 1) {
                    amt = 1;
                }

                new_stack.setDamage(amt);
            }
            enchant = guaranteed;
        }

        if (enchant) {
            EnchantmentHelper.enchantItem(random, new_stack, 30);
        }

        return new_stack;
    }

    /**
     * Set the fraction of the template's maximum damage that caps the
     * damage value applied to picked items. Where that cap comes below 1
     * (at 0, or on a template with no maximum damage) no damage value is set.
     *
     * @param chance chance
     * @return this object
     */
    public ChanceRoller setChance(float chance) {
        this.chance = chance;
        return this;
    }

    /**
     * Guarantee that the item will be enchanted always.
     *
     * @return this object
     */
    public ChanceRoller markGuaranteed() {
        guaranteed = true;
        return this;
    }

}
