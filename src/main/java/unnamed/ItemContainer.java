/*
 * Three-slot inventory in which slots 0 and 1 are inputs and slot 2 shows a result computed from
 * them. Writes to an input slot and item removals by count from one call normalize. normalize
 * looks up the owner's SegmentList in the CellStore and tries the inputs in both orders with the
 * selected index. It keeps the matching Page as pendingResult and puts a copy of its result in
 * slot 2.
 */
package unnamed;

public class ItemContainer implements Inventory {
    private final CellStore registry;
    private ItemStack[] slots = new ItemStack[3]; // input1, input2, result
    private final EntityPlayer owner;
    private Page pendingResult;
    private int selectedSlot;
    private static final String containerName;

    static {
        String s = "";
        char[] data = s.toCharArray();
        int key = 0;

        // Decodes the name in place, XORing each char with a fixed value and a mask that cycles
        // every seven positions; pos and key advance together.
        for (int pos = 0; key < data.length; pos++) {
            data[key] ^= 111 ^ (pos % 7 == 0 ? 6 : pos % 7 == 1 ? 37 : pos % 7 == 2 ? 84 : pos % 7 == 3 ? 110 : pos % 7 == 4 ? 103 : pos % 7 == 5 ? 54 : 31);
            key++;
        }

        containerName = new String(data).intern();
    }

    public ItemContainer(EntityPlayer owner, CellStore registry)
    {
        this.owner = owner;
        this.registry = registry;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        if (slots[index] == null) {
            return null;
        }

        // The result slot is always handed over whole, whatever count is asked for, and taking it
        // does not re-run normalize.
        if (index == 2) {
            ItemStack result = slots[index];
            this.slots[index] = null;
            return result;
        }

        ItemStack result;

        // Example: a stack of 5 with count 8 empties the slot; with count 3, splitStack returns
        // the part taken and the slot keeps the rest unless that reports zero.
        if (slots[index].stackSize <= count) {
            result = slots[index];
            this.slots[index] = null;
            if (hasFlag(index))
                this.normalize();
            return result;
        } else {
            result = slots[index].splitStack(count);

            if (slots[index].stackSize == 0) {
                slots[index] = null;
            }

            if (hasFlag(index))
                this.normalize();

            return result;
        }
    }

    /**
     * True only for the two input slots, so normalize's own setItem(2, ...) never calls normalize
     * again.
     */
    private boolean hasFlag(int i) {
        switch (i) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public ItemStack removeItem(int index)
    {
        if (slots[index] == null) {
            return null;
        } else {
            ItemStack result = slots[index];
            slots[index] = null;
            return result;
        }
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;

        // The clamp runs after the stack is stored, so it changes the caller's object; a stack of
        // 70 is cut to 64.
        if (item != null && item.stackSize > getMaxStackSize()) {
            item.stackSize = getMaxStackSize();
        }

        if (hasFlag(index))
            this.normalize();
    }

    @Override
    public String getName() {
        return containerName;
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public TreeNode getDisplayName()
    {
        return this.hasCustomName() ? new LiteralNode(this.getName()) : new ChatMessage(this.getName());
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // Usable only by the same player object that the CellStore currently reports as selected.
        return registry.getSelection() == player;
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public boolean canPlaceItem(int index, ItemStack item) {
        return true;
    }

    @Override
    public void markDirty() {
        this.normalize();
    }

    public void normalize()
    {
        pendingResult = null;
        ItemStack slot1 = slots[0];
        ItemStack slot2 = slots[1];

        // A lone item in the second input is treated as the first, so it matches the same way in
        // either slot.
        if (slot1 == null) {
            slot1 = slot2;
            slot2 = null;
        }

        if (slot1 == null) {
            setItem(2, null);
        } else {
            SegmentList entry = this.registry.find(this.owner);

            // With no SegmentList for the owner, slot 2 keeps what it held, though pendingResult
            // has already been cleared.
            if (entry != null) {
                Page page = entry.findFrom(slot1, slot2, selectedSlot);

                if (page != null && !page.isDisabled()) {
                    pendingResult = page;
                    setItem(2, page.getResult().copy());
                } else if (slot2 != null) {
                    // Retries with the inputs swapped so that a reversed pair still matches; a
                    // disabled page counts as no match.
                    page = entry.findFrom(slot2, slot1, selectedSlot);

                    if (page != null && !page.isDisabled()) {
                        pendingResult = page;
                        setItem(2, page.getResult().copy());
                    } else {
                        setItem(2, null);
                    }
                } else {
                    setItem(2, null);
                }
            }
        }

        // Whatever slot 2 ends up holding, including null, is passed to the CellStore on every
        // run.
        this.registry.put(this.getItem(2));
    }

    public Page getPendingResult() {
        return pendingResult;
    }

    public void setActiveSlot(int index) {
        this.selectedSlot = index;
        this.normalize();
    }

    @Override
    public int getData(int i) {
        return 0;
    }

    @Override
    public void setData(int i, int i1) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
    }
}
