/*
 * Packet that sets one slot of one window. It holds a window id, a slot index and an item stack,
 * and serialises them as a var-int, a short and an item stack in that order. handle dispatches it
 * to the packet handler.
 */
package unnamed;

import java.io.IOException;

public class PacketSetSlot implements Packet2<PacketHandler2> {

    private int windowId;
    private int slot;
    private ItemStack stack;

    public PacketSetSlot() {
    }

    public PacketSetSlot(int windowId, int slot, ItemStack stack) {
        boolean safe = EntityCache.getCache() != null;
        this.windowId = windowId;
        this.slot = slot;
        this.stack = !safe && stack == null ? null : stack.copy();
    }

    @Override
    public void read(PacketBuffer packetBuffer) throws IOException {
        // read takes the fields in exactly the order write emits them. Swapping any pair in either
        // method would misalign every later field on the stream.
        windowId = packetBuffer.readVarInt();
        slot = packetBuffer.readShort();
        stack = packetBuffer.readItemStack();
    }

    @Override
    public void write(PacketBuffer packetBuffer) throws IOException {
        packetBuffer.writeVarInt(windowId);
        packetBuffer.writeShort(slot);
        packetBuffer.writeItemStack(stack);
    }

    @Override
    public void handle(PacketHandler2 packetHandler) {
        packetHandler.handle(this);
    }

    public ItemStack getStack() {
        return stack;
    }

    public int getWindowId() {
        return windowId;
    }

    public int getSlot() {
        return slot;
    }
}
