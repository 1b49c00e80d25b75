/*
 * Writes each outgoing packet as a VarInt id, looked up in the channel's ConnectionState for this
 * direction, followed by the packet's own fields.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

/** Writes a packet as its id in the channel's connection state (a VarInt), then its fields. */
public class PacketEncoder extends MessageToByteEncoder<Packet2<?>> {
    private final boolean toServer;

    public PacketEncoder(boolean toServer) {
        this.toServer = toServer;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Packet2<?> packet, ByteBuf out) throws IOException {
        ConnectionState state = ctx.channel().attr(ConnectionState.ATTRIBUTE).get();
        // A missing state or an unregistered packet fails before any byte is written to out.
        Integer id = state == null ? null : state.getPacketId(this.toServer, packet);
        if (id == null) {
            throw new IOException("Packet " + packet.getClass().getName() + " is not registered in " + state);
        }
        PacketBuffer buffer = new PacketBuffer(out);
        // The id must come first, because the decoder reads it before it can pick the packet to
        // fill.
        buffer.writeVarInt(id);
        packet.write(buffer);
    }
}
