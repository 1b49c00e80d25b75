// Stand-in for the game engine's server-side play packet handler; packets hand themselves in by type.
package unnamed;

public interface PacketHandler3 {

    void handle(Packet2<PacketHandler3> packet);

    void handleAbilities(Packet2<PacketHandler3> packet);

    void handleChatMessage(Packet2<PacketHandler3> packet);

    void handleOptionalNamedPacket(Packet2<PacketHandler3> packet);

    void handleSetSlot(Packet2<PacketHandler3> packet);

    void handleValue(Packet2<PacketHandler3> packet);
}
