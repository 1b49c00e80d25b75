package unnamed;

import java.util.List;

public interface Visitor2
{
    void setRanges(final SlotContainer2 container, final List<ItemStack> stacks);
    
    void setRangeAt(final SlotContainer2 container, final int slot, final ItemStack stack);
    
    void setCount(final SlotContainer2 container, final int id, final int value);
    
    void setStructure(final SlotContainer2 container, final Inventory inventory);
}
