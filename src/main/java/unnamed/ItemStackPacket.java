package unnamed;

import java.io.IOException;

/** Client to server: the player uses the item stack it holds, as a right click in the air does. */
public class ItemStackPacket implements Packet2<ClientConnection> {
    private ItemStack stack;

    public ItemStackPacket() {
    }

    public ItemStackPacket(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return this.stack;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.stack = buf.readItemStack();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeItemStack(this.stack);
    }

    @Override
    public void handle(ClientConnection handler) {
        handler.handleUseItem(this);
    }
}
