/*
 * Packet carrying a block position, a slot number and an item tag; write and read use the same
 * field order, and handle passes the packet to handleItemSlot.
 */
package unnamed;

import java.io.IOException;

public class ItemSlotPacket implements Packet2<PacketHandler2> {

    private BlockPos position;
    private int slot;
    private CompoundTag item;

    /**
     * Fields stay unset here until read fills them.
     */
    public ItemSlotPacket() {
    }

    public ItemSlotPacket(BlockPos blockPos, int slot, CompoundTag item) {
        this.position = blockPos;
        this.slot = slot;
        this.item = item;
    }

    @Override
    public void read(PacketBuffer packetData) throws IOException {
        this.position = packetData.readBlockPos();
        // Because write casts slot to a byte and read takes it back unsigned, only 0 to 255
        // survive; 300 comes back as 44.
        this.slot = packetData.readUnsignedByte();
        this.item = packetData.readCompoundTag();
    }

    @Override
    public void write(PacketBuffer packetData) throws IOException {
        packetData.writeBlockPos(this.position);
        packetData.writeByte((byte) this.slot);
        packetData.writeCompoundTag(this.item);
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handleItemSlot(this);
    }

    public BlockPos getPosition() {
        return this.position;
    }

    public int getSlot() {
        return this.slot;
    }

    public CompoundTag getItem() {
        return this.item;
    }
}
