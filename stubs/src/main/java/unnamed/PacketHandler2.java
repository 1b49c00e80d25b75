// Stand-in for the game engine's client-side play packet handler; packets hand themselves in by type.
package unnamed;

public interface PacketHandler2 {

    void accept(Packet2<PacketHandler2> packet);

    void handle(Packet2<PacketHandler2> packet);

    void handleItemSlot(Packet2<PacketHandler2> packet);

    void handleOpenWindow(Packet2<PacketHandler2> packet);

    void handleByte(Packet2<PacketHandler2> packet);

    void handleLocation(Packet2<PacketHandler2> packet);

    void handlePayload(Packet2<PacketHandler2> packet);

    void handleSpawn(Packet2<PacketHandler2> packet);

    void handleTerrainPatch(Packet2<PacketHandler2> packet);

    void handleWaypointMarker(Packet2<PacketHandler2> packet);
}
