// Stand-in for the game engine's enchanted book item: keeps the enchantments stored in a book's tag.
package unnamed;

public class EnchantedBookItem extends Item {
    public ListTag getStoredEnchantments(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        return tag == null ? new ListTag() : tag.getList("storedEnchantments", 10);
    }

    public void addEnchantment(ItemStack stack, InventorySlot data) {
        ListTag list = getStoredEnchantments(stack);
        CompoundTag entry = new CompoundTag();
        entry.putShort("effectId", (short) data.inventory.effectId);
        entry.putShort("level", (short) data.index);
        list.add(entry);
        stack.setTagInfo("storedEnchantments", list);
    }
}
