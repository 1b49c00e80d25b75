/*
 * Writes each outgoing buffer as a length prefix followed by either a deflate stream or the raw
 * bytes. Messages of at least minSize bytes are compressed and prefixed with their uncompressed
 * length, and smaller ones get a zero prefix. The Deflater and the 8192-byte scratch buffer belong
 * to the instance and are reused by each call.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.zip.Deflater;

public class DeflateEncoder extends MessageToByteEncoder<ByteBuf>
{
    private final byte[] buffer = new byte[8192];
    private final Deflater deflater;
    private int minSize;

    public DeflateEncoder(int minSize)
    {
        this.minSize = minSize;
        deflater = new Deflater();
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) throws Exception
    {
        int readableBytes = in.readableBytes();
        PacketBuffer buf = new PacketBuffer(out);
        // Example: with minSize 256, a 100-byte message takes the else branch and goes out as a 0
        // prefix plus the 100 raw bytes.
        if (readableBytes >= minSize)
        {
            byte[] bytes = new byte[readableBytes];
            in.readBytes(bytes);
            buf.writeVarInt(bytes.length);
            deflater.setInput(bytes, 0, readableBytes);
            deflater.finish();
            while (!deflater.finished())
            {
                int i = deflater.deflate(buffer);
                buf.writeBytes(buffer, 0, i);
            }
            // Resetting clears the finished state, so the next message starts a new, independent
            // deflate stream.
            deflater.reset();
        } else
        {
            // below the threshold: length 0 marks uncompressed data
            buf.writeVarInt(0);
            buf.writeBytes(in);
        }
    }

    public void setMinSize(int minSize)
    {
        this.minSize = minSize;
    }
}
