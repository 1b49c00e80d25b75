/*
 * Matches only a grid holding exactly two stacks of one damageable item, each a single item. It
 * outputs one such item whose remaining uses are the sum of both, capped at the maximum.
 */
package unnamed;

/** Repair by crafting: two worn items of one kind make one, with their remaining uses added up to the full amount. */
public class RepairItemRecipe implements Recipe {
    @Override
    public ItemStack prepareOutput(CellGrid grid) {
        ItemStack first = null;
        ItemStack second = null;
        for (int i = 0; i < grid.getSize(); ++i) {
            ItemStack stack = grid.getItem(i);
            if (stack == null) {
                continue;
            }
            // A third non-empty cell, a stack larger than one, or an undamageable item rejects the
            // grid.
            if (second != null || stack.stackSize != 1 || !stack.getItem().isDamageable()) {
                return null;
            }
            if (first == null) {
                first = stack;
            } else if (stack.getItem() == first.getItem()) {
                second = stack;
            } else {
                return null;
            }
        }
        // Zero or one matching item gives no repair.
        if (second == null) {
            return null;
        }
        int max = first.getItem().getMaxDamage();
        // With max 100 and damages 70 and 50, the items have 30 and 50 uses left, so left is 80
        // and the result has damage 20. Damages 10 and 20 give 170, capped to 100, so the damage
        // is 0.
        int left = Math.min(max, (max - first.getDamage()) + (max - second.getDamage()));
        return new ItemStack(first.getItem(), 1, max - left);
    }

    @Override
    public int getPriority() {
        return 4;
    }

    @Override
    public ItemStack getRemainder() {
        return null;
    }
}
