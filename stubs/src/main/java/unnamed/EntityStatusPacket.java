// Stand-in for the game engine's chat packet: a message and where it shows (chat, system, above the hotbar). The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps what it is given and is never encoded.
package unnamed;

public class EntityStatusPacket implements Packet2<PacketHandler2> {
    public final TreeNode message;
    public final byte type;

    public EntityStatusPacket(TreeNode message, byte type) {
        this.message = message;
        this.type = type;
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
