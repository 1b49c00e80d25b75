/*
 * Packet holding one int, sent as a VarInt. The no-arg constructor leaves the value at 0 until
 * read fills it, and handle passes the packet to handleValue.
 */
package unnamed;

import java.io.IOException;

public class ValuePacket implements Packet2<PacketHandler3> {

    private int value;

    public ValuePacket() {
    }

    public ValuePacket(int value) {
        this.value = value;
    }

    @Override
    public void handle(PacketHandler3 handler) {
        handler.handleValue(this);
    }

    @Override
    public void read(PacketBuffer packetData) throws IOException {
        this.value = packetData.readVarInt();
    }

    @Override
    public void write(PacketBuffer packetData) throws IOException {
        packetData.writeVarInt(this.value);
    }

    public int getValue() {
        return this.value;
    }
}
