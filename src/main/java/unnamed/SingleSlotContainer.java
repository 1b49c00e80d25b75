package unnamed;

public class SingleSlotContainer implements Inventory {

    private static final String name = "";

    private ItemStack[] slots = new ItemStack[1];

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public ItemStack getSlot(int i) {
        return slots[0];
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public TreeNode createPacket() {
        return (isPersistent()) ? new LiteralNode(getName()) : new ChatMessage(getName());
    }

    @Override
    public ItemStack takeSlot(int i, int j) {
        ItemStack itemStack;

        if (AbstractContainerMenu.areChecksDisabled() && (itemStack = slots[0]) == null) return null;

        itemStack = slots[0];
        slots[0] = null;
        return itemStack;
    }

    @Override
    public ItemStack removeSlot(int i) {
        ItemStack itemStack;

        if (AbstractContainerMenu.areChecksDisabled() && (itemStack = slots[0]) == null) return null;

        itemStack = slots[0];
        slots[0] = null;
        return itemStack;
    }

    @Override
    public void setSlot(int i, ItemStack itemStack) {
        slots[0] = itemStack;
    }

    @Override
    public int getMaxStack() {
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean canInsert(EntityPlayer entityHuman) {
        return true;
    }

    @Override
    public void onOpen(EntityPlayer entityHuman) {
    }

    @Override
    public void onClose(EntityPlayer entityHuman) {
    }

    @Override
    public boolean isItemValid(int i, ItemStack itemStack) {
        return true;
    }

    @Override
    public int getField(int i) {
        return 0;
    }

    @Override
    public void setField(int i, int j) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clearSlots() {
        boolean checksEnabled = AbstractContainerMenu.areChecksEnabled();
        int i = 0;
        while (i < slots.length) {
            slots[i] = null;
            ++i;
            if (checksEnabled) {
                break;
            }
        }
    }
}
