package unnamed;

/** Posted for a packet that passes the connection; the modules may read it or cancel it. */
public class OutboundPacketEvent extends Event {
    private final Packet2<?> packet;

    public OutboundPacketEvent(Packet2<?> packet) {
        this.packet = packet;
    }

    public Packet2 getPacket() {
        return packet;
    }
}
