/*
 * Item whose stacks always report an effect, regardless of the stack.
 */
package unnamed;

public class AlwaysSucceedBehavior extends Item {
    @Override
    public boolean hasEffect(ItemStack stack) {
        return true;
    }
}
