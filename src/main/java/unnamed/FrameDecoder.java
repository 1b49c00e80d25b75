/*
 * Splits an incoming Netty byte stream into frames that each carry a VarInt length prefix. The
 * decoder reads up to three prefix bytes, stopping at the first one whose high bit is clear. It
 * decodes the length through PacketBuffer and passes on a buffer of exactly that many bytes. If
 * the prefix or body has not fully arrived, the reader index is reset to the mark so
 * ByteToMessageDecoder retries with more data. A prefix whose three bytes all have the high bit
 * set is rejected with CorruptedFrameException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class FrameDecoder
extends ByteToMessageDecoder {
    /**
     * Built once at class load, interned, and used only as the corrupt-prefix exception message.
     */
    private static final String CORRUPT_FRAME_MESSAGE;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // each character is XORed with a key that depends on its position
        if (index < chars.length)
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 81;
                    break;
                case 4:
                    key = 70;
                    break;
                case 5:
                    key = 31;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (10 ^ key));
            index++;
        } while (index < chars.length);
        CORRUPT_FRAME_MESSAGE = new String(chars).intern();
    }

    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf, List<Object> list) throws Exception {
        Entity2[] state = ArrayHelper.getSharedState();
        // The mark lets every early exit rewind, so a partly read prefix is read again once more
        // bytes arrive.
        byteBuf.markReaderIndex();
        // the frame length is a VarInt prefix of at most three bytes
        byte[] lengthBytes = new byte[3];
        for (int i = 0; i < lengthBytes.length; ++i) {
            int value = byteBuf.isReadable() ? 1 : 0;
            if (state == null) {
                if (value == 0) {
                    byteBuf.resetReaderIndex();
                    return;
                }
                lengthBytes[i] = byteBuf.readByte();
                // As a signed byte, a value of 0 or more has the high bit clear, which ends the
                // VarInt. For example, 0xAC reads as -84 and continues, while 0x02 stops, giving
                // length 300.
                value = lengthBytes[i];
            }
            if (value >= 0) {
                // Wrapping the whole three-byte array works because readVarInt stops at the first
                // byte without the continuation bit, so unused trailing slots are never read.
                // Three bytes limit a frame to 2097151 bytes.
                PacketBuffer packetBuffer = new PacketBuffer(Unpooled.wrappedBuffer(lengthBytes));
                try {
                    int length = packetBuffer.readVarInt();
                    int readable = byteBuf.readableBytes();
                    if (state != null) return;
                    if (readable < length) {
                        byteBuf.resetReaderIndex();
                    } else {
                        // readBytes returns a new buffer holding the frame, which the next handler
                        // receives and must release.
                        list.add(byteBuf.readBytes(length));
                    }
                }
                catch (Throwable throwable) {
                    // The wrapper is released on both the exception path and the normal path
                    // before returning.
                    packetBuffer.release();
                    throw throwable;
                }
                packetBuffer.release();
                return;
            }
        }
        throw new CorruptedFrameException(CORRUPT_FRAME_MESSAGE);
    }
}
