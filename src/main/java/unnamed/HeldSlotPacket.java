/*
 * Carries the held hotbar slot between client and server; the no-argument constructor leaves the
 * slot at 0 until read fills it from the buffer.
 */
package unnamed;

import java.io.IOException;

/** Client to server: the hotbar slot whose item the player now holds. */
public class HeldSlotPacket implements Packet2<ClientConnection> {
    private int slot;

    public HeldSlotPacket() {
    }

    public HeldSlotPacket(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return this.slot;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The slot travels as a variable-length int, so read and write must stay symmetric.
        this.slot = buf.readVarInt();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.slot);
    }

    @Override
    public void handle(ClientConnection handler) {
        handler.handleHeldSlot(this);
    }
}
