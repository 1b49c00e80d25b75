// Stand-in for the game engine's client play connection to the server: no network lies between the client and the
// integrated server here, so a packet the client sends is handled at once, on the player itself.
package unnamed;

public class ClientConnection {
    /** The players the server listed, as the game's connection handler keeps them. */
    public java.util.Collection<NetworkPlayerInfo> getPlayerInfoMap() {
        return GameClient.getInstance().getNetHandler().getPlayerInfos();
    }

    private final EntityPlayer player;

    public ClientConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet2<ClientConnection> packet) {
        packet.handle(this);
    }

    /** Sent after the packets already on their way; with nothing on the way, at once. */
    public void queuePacket(Packet2<ClientConnection> packet) {
        packet.handle(this);
    }

    /** The player holds the item of that hotbar slot; a slot outside the hotbar is ignored. */
    public void handleHeldSlot(HeldSlotPacket packet) {
        if (packet.getSlot() >= 0 && packet.getSlot() < 9) {
            this.player.inventory.currentItem = packet.getSlot();
        }
    }

    /** The item is used as a right click uses it; what the use leaves takes its place in the inventory. */
    public void handleUseItem(ItemStackPacket packet) {
        ItemStack stack = packet.getStack();
        if (stack == null) {
            return;
        }
        ItemStack left = stack.getItem().onItemUseFinish(stack, this.player.world, this.player);
        ItemStack[] slots = this.player.inventory.mainInventory;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == stack) {
                slots[i] = left == null || left.stackSize <= 0 ? null : left;
            }
        }
    }
}
