// Stand-in for the game engine's custom payload packet: a named channel and the bytes written for it;
// the bytes stay in memory, as no connection carries this packet over a wire here.
package unnamed;

public class CustomPayloadPacket implements Packet2<Object> {
    private String channel;
    private final PacketBuffer data;

    public CustomPayloadPacket(String channel, PacketBuffer data) {
        this.channel = channel;
        this.data = data;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.channel = buf.readString(20);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.channel);
    }

    @Override
    public void handle(Object handler) {
    }
}
