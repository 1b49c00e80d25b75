package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Writes each frame behind its length as a VarInt; FrameDecoder splits them again (at most three
 * length bytes).
 */
public class FrameEncoder extends MessageToByteEncoder<ByteBuf> {
    @Override
    protected void encode(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) {
        int length = in.readableBytes();
        if (length >= 1 << 21) {
            throw new IllegalArgumentException("Frame of " + length + " bytes does not fit a 3-byte length");
        }
        new PacketBuffer(out).writeVarInt(length);
        out.writeBytes(in);
    }
}
