/*
 * Network packet that carries one integer, written as a single byte and read back as an unsigned
 * byte; handle passes the packet to the handler's accept.
 */
package unnamed;

import java.io.IOException;

public class UnsignedBytePacket implements Packet2<PacketHandler2> {
    private int value;

    public UnsignedBytePacket() {
    }

    public UnsignedBytePacket(int value) {
        this.value = value;
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.accept(this);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        value = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeByte(value);
    }
}
