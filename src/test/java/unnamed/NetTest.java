package unnamed;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

class NetTest {

    @Test
    void packetIsWrittenAndReadBackThroughPacketBuffer() throws Exception {
        ByteBuf buf = Unpooled.buffer();
        new PacketSetSlot(1, 36, new ItemStack(Items.APPLE, 5, 2)).write(new PacketBuffer(buf));
        PacketSetSlot read = new PacketSetSlot();
        read.read(new PacketBuffer(buf));
        assertEquals(36, read.getSlot());
        assertSame(Items.APPLE, read.getStack().getItem());
        assertEquals(5, read.getStack().stackSize);
        assertEquals(2, read.getStack().getMetadata());
        assertFalse(buf.isReadable());
    }

    @Test
    void frameCodecSplitsWhatItPrefixed() {
        EmbeddedChannel out = new EmbeddedChannel(new FrameEncoder());
        out.writeOutbound(Unpooled.wrappedBuffer(new byte[300]));
        ByteBuf framed = out.readOutbound();
        assertEquals(302, framed.readableBytes());
        EmbeddedChannel in = new EmbeddedChannel(new FrameDecoder());
        // the frame arrives in two pieces: nothing comes out until all of it is there
        assertFalse(in.writeInbound(framed.readRetainedSlice(100)));
        assertTrue(in.writeInbound(framed));
        ByteBuf frame = in.readInbound();
        assertEquals(300, frame.readableBytes());
    }

    @Test
    void protocolTableMapsIdsToPackets() throws Exception {
        Integer id = ConnectionState.PLAY.getPacketId(true, new ChatPacket("hi"));
        assertInstanceOf(ChatPacket.class, ConnectionState.PLAY.getPacket(true, id));
        assertNull(ConnectionState.PLAY.getPacketId(false, new ChatPacket("hi")));
        assertEquals(ConnectionState.LOGIN, ConnectionState.getFromPacket(new BlockEvent()));
    }

    @Test
    void sendSwitchesToThePacketsStateAndTheOtherSideDecodesIt() {
        NetworkManager client = new NetworkManager();
        EmbeddedChannel clientChannel = new EmbeddedChannel(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel ch) {
                client.initChannel(ch, true);
            }
        });
        client.setConnectionState(ConnectionState.PLAY);
        client.send(new BlockEvent(new GameProfile((UUID) null, "steve")));
        assertEquals(ConnectionState.LOGIN, clientChannel.attr(ConnectionState.ATTRIBUTE).get());

        EmbeddedChannel server = new EmbeddedChannel(new FrameDecoder(), new PacketDecoder(true));
        server.attr(ConnectionState.ATTRIBUTE).set(ConnectionState.LOGIN);
        server.writeInbound((Object) clientChannel.readOutbound());
        BlockEvent received = server.readInbound();
        assertEquals("steve", received.getProfile().getName());
    }

    @Test
    void packetNotInTheChannelsStateIsRefused() {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketEncoder(true));
        channel.attr(ConnectionState.ATTRIBUTE).set(ConnectionState.LOGIN);
        assertThrows(EncoderException.class, () -> channel.writeOutbound(new ChatPacket("hi")));
    }

    @Test
    void unknownPacketIdIsRefused() {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder(true));
        channel.attr(ConnectionState.ATTRIBUTE).set(ConnectionState.STATUS);
        assertThrows(DecoderException.class, () -> channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{99})));
    }

    @Test
    void lengthPrefixLongerThanThreeBytesIsCorrupt() {
        EmbeddedChannel channel = new EmbeddedChannel(new FrameDecoder());
        byte[] prefix = {(byte) 0x80, (byte) 0x80, (byte) 0x80, 1};
        assertThrows(CorruptedFrameException.class, () -> channel.writeInbound(Unpooled.wrappedBuffer(prefix)));
    }
}
