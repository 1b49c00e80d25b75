/*
 * Callbacks a container reports to: a full list of stacks, one slot's stack, a numbered value, or
 * the backing inventory.
 */
package unnamed;

import java.util.List;

public interface Visitor2
{
    void setRanges(final AbstractContainerMenu container, final List<ItemStack> stacks);
    
    void setRangeAt(final AbstractContainerMenu container, final int slot, final ItemStack stack);
    
    void setCount(final AbstractContainerMenu container, final int id, final int value);
    
    void setStructure(final AbstractContainerMenu container, final Inventory inventory);
}
