/*
 * Carries one int value: read and write move it through the buffer's byte methods, and handle
 * passes the packet to the handler's handleByte.
 */
package unnamed;

import java.io.IOException;

public class PacketByte implements Packet2<PacketHandler2> {
    private int value;

    public PacketByte() {
    }

    public PacketByte(int value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        value = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeByte(value);
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handleByte(this);
    }

    public int getValue() {
        return value;
    }
}
