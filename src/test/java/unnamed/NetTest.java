/*
 * Tests the packet layer by writing packets into a PacketBuffer over a Netty ByteBuf, reading them
 * back into empty instances, and checking that nothing is left over. EmbeddedChannel runs the
 * frame codec, the packet codec and NetworkManager pipelines without sockets. The ConnectionState
 * attribute set on each channel picks the table the codecs use to map packets to ids. The status
 * and legacy ping tests feed client-encoded bytes into a server-side pipeline, then check the
 * reply and that the channel closes. The pack tests serve bytes from a loopback HttpServer and
 * check whether the file gets saved.
 */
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
        // An unreadable buffer shows that read consumed exactly the bytes that write produced.
        assertFalse(buf.isReadable());
    }

    @Test
    void chunkPacketSendsOnlyFilledSectionsAndReadsThemBack() throws Exception {
        Chunk chunk = new Chunk(new World(), 3, -2);
        // y 40 falls in section 40 >> 4 = 2, and y 250 falls in section 15. These are the only two
        // sections that get filled.
        chunk.setBlockState(new BlockPos(1, 40, 2), Blocks.STONE.getDefaultState());
        chunk.setBlockState(new BlockPos(1, 250, 2), Blocks.STONE.getDefaultState());
        chunk.setBlockState(new BlockPos(1, 40, 3), Blocks.WALL_SIGN.getDefaultState().withProperty(HorizontalFacingBlock.FACING, Direction.EAST));
        ByteBuf buf = Unpooled.buffer();
        new ChunkPacket(chunk, true, 65535).write(new PacketBuffer(buf));
        ChunkPacket read = new ChunkPacket();
        read.read(new PacketBuffer(buf));
        // sections 2 and 15, the top one: ids, block light, sky light each, then the biomes of a full chunk
        assertEquals(1 << 2 | 1 << 15, read.getPrimaryBitMask());
        // Each filled section carries 8192 id bytes (4096 blocks at two bytes each) plus 2048
        // bytes of block light and 2048 bytes of sky light. The full chunk then adds 256 biome
        // bytes, so 2 * 12288 + 256 = 24832.
        assertEquals(2 * (8192 + 2048 + 2048) + 256, read.getData().length);
        // Section 2 is written first, and local y is 40 & 15 = 8. The block index is y << 8 | z <<
        // 4 | x = 2048 + 32 + 1 = 2081, at byte offset 4162. The id is read low byte first.
        assertEquals(Block3.getStateId(Blocks.STONE.getDefaultState()), (read.getData()[2 * (8 << 8 | 2 << 4 | 1)] & 255) | (read.getData()[2 * (8 << 8 | 2 << 4 | 1) + 1] & 255) << 8);
        // The sign sits one step further in z, at index 2097 and byte offset 4194. Its facing
        // survives because the full state id is stored, not just the block.
        int sign = 2 * (8 << 8 | 3 << 4 | 1);
        assertEquals(Direction.EAST, Block3.getStateById((read.getData()[sign] & 255) | (read.getData()[sign + 1] & 255) << 8).getValue(HorizontalFacingBlock.FACING));
        assertEquals(-2, read.getChunkZ());
    }

    @Test
    void bulkChunkPacketKeepsEachChunksPosition() throws Exception {
        World world = new World();
        ByteBuf buf = Unpooled.buffer();
        // Both chunks are empty, at (5, 7) and (-1, 0).
        new EntryArrayPacket(java.util.Arrays.asList(new Chunk(world, 5, 7), new Chunk(world, -1, 0))).write(new PacketBuffer(buf));
        EntryArrayPacket read = new EntryArrayPacket();
        read.read(new PacketBuffer(buf));
        assertEquals(2, read.size());
        assertEquals(-1, read.getIdAt(1));
        assertEquals(7, read.getCountAt(0));
        // An empty chunk contributes only its 256 biome bytes.
        assertEquals(256, read.getDataAt(1).length);
        assertFalse(buf.isReadable());
    }

    @Test
    void frameCodecSplitsWhatItPrefixed() {
        EmbeddedChannel out = new EmbeddedChannel(new FrameEncoder());
        out.writeOutbound(Unpooled.wrappedBuffer(new byte[300]));
        ByteBuf framed = out.readOutbound();
        // 300 does not fit in one varint byte (the limit is 127), so the length prefix takes two
        // bytes: 300 + 2 = 302.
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
        // The same packet gives a null id for the other direction, so each direction has its own
        // table.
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
        // The client was set to PLAY, but sending a LOGIN packet moved the channel's attribute to
        // LOGIN.
        assertEquals(ConnectionState.LOGIN, clientChannel.attr(ConnectionState.ATTRIBUTE).get());

        EmbeddedChannel server = new EmbeddedChannel(new FrameDecoder(), new PacketDecoder(true));
        server.attr(ConnectionState.ATTRIBUTE).set(ConnectionState.LOGIN);
        // Casting to Object passes one message to the varargs writeInbound, instead of letting the
        // generic result be inferred as an array.
        server.writeInbound((Object) clientChannel.readOutbound());
        BlockEvent received = server.readInbound();
        assertEquals("steve", received.getProfile().getName());
    }

    @Test
    void packetNotInTheChannelsStateIsRefused() {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketEncoder(true));
        channel.attr(ConnectionState.ATTRIBUTE).set(ConnectionState.LOGIN);
        // ChatPacket has no id in the LOGIN table, so encoding it fails.
        assertThrows(EncoderException.class, () -> channel.writeOutbound(new ChatPacket("hi")));
    }

    @Test
    void unknownPacketIdIsRefused() {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder(true));
        channel.attr(ConnectionState.ATTRIBUTE).set(ConnectionState.STATUS);
        // The single byte 99 is read as a packet id that STATUS does not define.
        assertThrows(DecoderException.class, () -> channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{99})));
    }

    @Test
    void lengthPrefixLongerThanThreeBytesIsCorrupt() {
        EmbeddedChannel channel = new EmbeddedChannel(new FrameDecoder());
        // Each of the first three bytes has its continuation bit set, so the varint would need a
        // fourth byte, which the decoder treats as corrupt.
        byte[] prefix = {(byte) 0x80, (byte) 0x80, (byte) 0x80, 1};
        assertThrows(CorruptedFrameException.class, () -> channel.writeInbound(Unpooled.wrappedBuffer(prefix)));
    }

    /**
     * Writes packet, reads the bytes into empty, checks that no bytes are left, and returns empty
     * now filled.
     */
    private static <T extends Packet2<?>> T roundTrip(Packet2<?> packet, T empty) throws Exception {
        ByteBuf buf = Unpooled.buffer();
        packet.write(new PacketBuffer(buf));
        empty.read(new PacketBuffer(buf));
        assertFalse(buf.isReadable());
        return empty;
    }

    @Test
    void blockChangesCarryTheirPositionsAndStates() throws Exception {
        World world = new World();
        world.setBlockState(new BlockPos(17, 64, 34), Blocks.STONE.getDefaultState());
        Chunk chunk = world.getChunk(new BlockPos(17, 64, 34));
        // The key packs local x into bits 12 to 15, local z into bits 8 to 11 and y into bits 0 to
        // 7. For (17, 64, 34) in chunk (1, 2) that gives x 17 & 15 = 1, z 34 & 15 = 2, and y 64.
        short key = (short) (1 << 12 | 2 << 8 | 64);
        PageTable read = roundTrip(new PageTable(1, new short[]{key}, chunk), new PageTable());
        // The position is rebuilt from the chunk and the key: 1 * 16 + 1 = 17 and 2 * 16 + 2 = 34.
        assertEquals(new BlockPos(17, 64, 34), read.getEntries()[0].getLocation());
        assertSame(Blocks.STONE, read.getEntries()[0].getData().getBlock());
    }

    @Test
    void attributesPacketCarriesBaseValueAndModifiers() throws Exception {
        Mob3 mob = new Mob3(new World()) {
        };
        AttributeInstance speed = mob.getAttribute(Attributes.MOVEMENT_SPEED);
        speed.setBaseValue(0.3D);
        speed.applyModifier(new AttributeModifier("sprint", 0.5D, 2));
        PopulationData read = roundTrip(new PopulationData(7, java.util.List.of(speed)), new PopulationData());
        assertEquals(7, read.getVersion());
        PopulationData.Group group = read.getGroups().get(0);
        assertEquals(speed.getParent().getName(), group.getName());
        // The group carries the base value 0.3, not the value after the modifier; the modifier
        // travels separately.
        assertEquals(0.3D, group.getValue());
        AttributeModifier modifier = group.getEntries().iterator().next();
        assertEquals(0.5D, modifier.getAmount());
        assertEquals(2, modifier.getOperation());
    }

    @Test
    void statusQueryIsAnsweredOnceThenPongedAndClosed() throws Exception {
        StartTest.game(); // the started program, whose modules the connection asks of each packet
        Server server = new Server();
        NetworkManager manager = new NetworkManager();
        EmbeddedChannel channel = new EmbeddedChannel(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel ch) {
                manager.initChannel(ch, false);
            }
        });
        manager.setConnectionState(ConnectionState.STATUS);
        manager.setHandler(new PacketSender3(server, manager));
        EmbeddedChannel client = new EmbeddedChannel(new FrameDecoder(), new PacketDecoder(false));
        client.attr(ConnectionState.ATTRIBUTE).set(ConnectionState.STATUS);

        // The status request goes in as bytes framed by a client, and the reply comes out as the
        // server encoded it.
        channel.writeInbound(frame(new PacketVisitor()));
        // The client-side pipeline decodes the server's reply, showing it is a well-formed STATUS
        // packet.
        client.writeInbound((Object) channel.readOutbound());
        JsonPayload status = ((JsonCodec) client.readInbound()).getData();
        assertEquals(0, status.getPlayers().getOnline());
        assertEquals(8, status.getPlayers().getMax(), "the player list's maximum");

        // The ping's payload must come back unchanged in the pong.
        channel.writeInbound(frame(new TickStamp(123456789L)));
        client.writeInbound((Object) channel.readOutbound());
        ByteBuf pong = Unpooled.buffer();
        ((LongPacket) client.readInbound()).write(new PacketBuffer(pong));
        assertEquals(123456789L, pong.readLong());
        assertFalse(channel.isOpen());
    }

    @Test
    void secondStatusQueryClosesTheConnection() throws Exception {
        StartTest.game(); // the started program, whose modules the connection asks of each packet
        NetworkManager manager = new NetworkManager();
        EmbeddedChannel channel = new EmbeddedChannel(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel ch) {
                manager.initChannel(ch, false);
            }
        });
        manager.setConnectionState(ConnectionState.STATUS);
        manager.setHandler(new PacketSender3(new Server(), manager));
        channel.writeInbound(frame(new PacketVisitor()));
        // One status request leaves the connection open.
        assertTrue(channel.isOpen());
        channel.writeInbound(frame(new PacketVisitor()));
        assertFalse(channel.isOpen());
    }

    /** A status packet as a client frames it. */
    private static ByteBuf frame(Packet2<?> packet) {
        // Outbound data passes from the pipeline's tail to its head, so PacketEncoder turns the
        // packet into bytes first and FrameEncoder then adds the length prefix.
        EmbeddedChannel out = new EmbeddedChannel(new FrameEncoder(), new PacketEncoder(true));
        out.attr(ConnectionState.ATTRIBUTE).set(ConnectionState.STATUS);
        out.writeOutbound(packet);
        return out.readOutbound();
    }

    @Test
    void legacyPingIsAnsweredAndClosed() {
        new Server();
        // the short ping, and the extended one: marker, payload 1, plugin message 250, channel name as the handler reads it, data length, protocol 73, host "a", port
        for (ByteBuf ping : new ByteBuf[] {Unpooled.wrappedBuffer(new byte[]{(byte) 254, 1}),
                Unpooled.buffer().writeByte(254).writeByte(1).writeByte(250).writeShort(0).writeShort(9).writeByte(73).writeShort(1).writeChar('a').writeInt(25565)}) {
            NetworkManager manager = new NetworkManager();
            EmbeddedChannel channel = new EmbeddedChannel(new ChannelInitializer<Channel>() {
                @Override
                protected void initChannel(Channel ch) {
                    manager.initChannel(ch, false);
                }
            }) {
                @Override
                protected java.net.SocketAddress remoteAddress0() {
                    return new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 4000);
                }
            };
            channel.writeInbound(ping);
            ByteBuf answer = channel.readOutbound();
            // 255 is the first byte of the reply.
            assertEquals(255, answer.readUnsignedByte());
            int length = answer.readShort();
            // The prefix counts characters, and each character takes two bytes.
            assertEquals(length * 2, answer.readableBytes());
            assertFalse(channel.isOpen());
        }
    }

    /** Serves the bytes at /pack on this machine's loopback address; answers the pack's URL. */
    private static String servePack(com.sun.net.httpserver.HttpServer http, byte[] pack) {
        http.createContext("/pack", exchange -> {
            exchange.sendResponseHeaders(200, pack.length);
            exchange.getResponseBody().write(pack);
            exchange.close();
        });
        http.start();
        // The URL uses the address the server actually bound, including the port the system chose.
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/pack";
    }

    @Test
    void packDownloadSavesTheServedFile(@org.junit.jupiter.api.io.TempDir java.io.File dir) throws Exception {
        byte[] pack = new byte[10000];
        // A fixed seed makes the 10000 bytes the same on every run.
        new java.util.Random(3).nextBytes(pack);
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        try {
            // The packs directory does not exist yet, so the file can only be read back if the
            // download creates its parent.
            java.io.File file = new java.io.File(dir, "packs/pack.zip");
            // A limit of 0 here does not stop the 10000 bytes, while a limit of 100 in the next
            // test does.
            HttpHelper.downloadPackAsync(file, servePack(http, pack), java.util.Map.of(), 0, null, java.net.Proxy.NO_PROXY).get();
            assertArrayEquals(pack, java.nio.file.Files.readAllBytes(file.toPath()));
        } finally {
            http.stop(0);
        }
    }

    @Test
    void packLargerThanTheLimitIsNotSaved(@org.junit.jupiter.api.io.TempDir java.io.File dir) throws Exception {
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        try {
            java.io.File file = new java.io.File(dir, "pack.zip");
            // the refused download fails its future, not ends as a saved one
            assertThrows(java.util.concurrent.ExecutionException.class, () -> HttpHelper.downloadPackAsync(file, servePack(http, new byte[10000]), java.util.Map.of(), 100, null, java.net.Proxy.NO_PROXY).get());
            // length() is 0 both for a missing file and for an empty one, so this only checks that
            // no content was saved.
            assertEquals(0, file.length());
        } finally {
            http.stop(0);
        }
    }
}
