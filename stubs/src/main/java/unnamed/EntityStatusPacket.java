// Stand-in for the game engine's chat packet: a message and where it shows (chat, system, above the hotbar). The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps nothing and is never encoded.
package unnamed;

public class EntityStatusPacket implements Packet2<PacketHandler2> {
    public EntityStatusPacket(TreeNode message, byte type) {
    }

    @Override
    public void read(PacketBuffer buf) {
    }

    @Override
    public void write(PacketBuffer buf) {
    }

    @Override
    public void handle(PacketHandler2 handler) {
    }
}
