/*
 * A Netty decoder that turns each frame into one packet. It reads a VarInt id, then asks the
 * ConnectionState stored on the channel attribute for the packet with that id in this decoder's
 * direction. It then fills the packet from the remaining bytes and requires that the frame be
 * fully consumed.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

/** Reads a frame as a packet id in the channel's connection state, then that packet's fields. */
public class PacketDecoder extends ByteToMessageDecoder {
    private final boolean toServer;

    public PacketDecoder(boolean toServer) {
        this.toServer = toServer;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        // An empty buffer produces no output and no error.
        if (!in.isReadable()) {
            return;
        }
        PacketBuffer buffer = new PacketBuffer(in);
        int id = buffer.readVarInt();
        ConnectionState state = ctx.channel().attr(ConnectionState.ATTRIBUTE).get();
        // A missing connection state and an unknown id both end in the same IOException, which
        // names the id and the state.
        Packet2<?> packet = state == null ? null : state.getPacket(this.toServer, id);
        if (packet == null) {
            throw new IOException("Bad packet id " + id + " in " + state);
        }
        packet.read(buffer);
        // Bytes left over after read make the frame fail, instead of being read as a further
        // packet.
        if (in.isReadable()) {
            throw new IOException("Packet " + packet.getClass().getName() + " was larger than expected, "
                    + in.readableBytes() + " bytes extra");
        }
        out.add(packet);
    }
}
