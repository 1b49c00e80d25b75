package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import io.netty.util.AttributeKey;

import java.util.HashMap;
import java.util.Map;

/**
 * The protocol table: for each state of a connection, the packets that go to the server and the
 * packets that go to the client, each with its id (its place in the order it was registered in).
 */
public enum ConnectionState {
    PLAY,
    STATUS,
    LOGIN;

    /** The state a channel is in; its codecs read and write packets under it. */
    public static final AttributeKey<ConnectionState> ATTRIBUTE = AttributeKey.valueOf("protocol");
    private static final Map<Class<?>, ConnectionState> BY_PACKET = new HashMap<>();

    private final BiMap<Integer, Class<? extends Packet2>> toServer = HashBiMap.create();
    private final BiMap<Integer, Class<? extends Packet2>> toClient = HashBiMap.create();

    static {
        PLAY.register(false, Packet.class);
        PLAY.register(false, IntPacket.class);
        PLAY.register(false, PacketByte.class);
        PLAY.register(false, UnsignedBytePacket.class);
        PLAY.register(false, PacketLocation.class);
        PLAY.register(false, Bundle.class);
        PLAY.register(false, ScaledOffset.class);
        PLAY.register(false, ExplosionPacket.class);
        PLAY.register(false, SpawnPacket2.class);
        PLAY.register(false, TimeRange.class);
        PLAY.register(false, PacketSetSlot.class);
        PLAY.register(false, SpawnEntityPacket.class);
        PLAY.register(false, WaypointMarker.class);
        PLAY.register(false, ItemSlotPacket.class);
        PLAY.register(false, PayloadPacket.class);
        PLAY.register(false, SideConfigPacket.class);
        PLAY.register(false, EntryListPacket.class);
        PLAY.register(false, PopulationData.class);
        PLAY.register(false, PageTable.class);
        PLAY.register(false, ChunkPacket.class);
        PLAY.register(false, EntryArrayPacket.class);
        PLAY.register(false, OpenWindowPacket.class);
        PLAY.register(true, ValuePacket.class);
        PLAY.register(true, ChatPacket.class);
        PLAY.register(true, AbilitiesPacket.class);
        PLAY.register(true, BytePairPacket.class);
        PLAY.register(true, OptionalNamedPacket.class);
        PLAY.register(true, SetSlotPacket.class);
        PLAY.register(false, TerrainPatch.class);
        PLAY.register(false, ResourceDescriptor.class);
        STATUS.register(true, PacketVisitor.class);
        STATUS.register(true, TickStamp.class);
        STATUS.register(false, JsonCodec.class);
        STATUS.register(false, LongPacket.class);
        LOGIN.register(true, BlockEvent.class);
        LOGIN.register(true, EntityEvent2.class);
        LOGIN.register(false, ModeHolder.class);
        LOGIN.register(false, PacketLoginSuccess.class);
    }

    private void register(boolean toServer, Class<? extends Packet2> packetClass) {
        BiMap<Integer, Class<? extends Packet2>> packets = toServer ? this.toServer : this.toClient;
        if (packets.containsValue(packetClass)) {
            throw new IllegalArgumentException("Packet " + packetClass + " is already known to " + this);
        }
        packets.put(packets.size(), packetClass);
        BY_PACKET.put(packetClass, this);
    }

    /** The packet's id going the given way, or null when it is not registered so. */
    public Integer getPacketId(boolean toServer, Packet2<?> packet) {
        return (toServer ? this.toServer : this.toClient).inverse().get(packet.getClass());
    }

    /** A new empty packet of the id going the given way, or null when no packet has that id. */
    public Packet2<?> getPacket(boolean toServer, int id) throws ReflectiveOperationException {
        Class<? extends Packet2> packetClass = (toServer ? this.toServer : this.toClient).get(id);
        return packetClass == null ? null : packetClass.getDeclaredConstructor().newInstance();
    }

    /** The state the packet is registered in, or null. */
    public static ConnectionState getFromPacket(Packet2<?> packet) {
        return BY_PACKET.get(packet.getClass());
    }
}
