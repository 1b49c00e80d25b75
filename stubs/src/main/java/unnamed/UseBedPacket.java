// Stand-in for the game engine's the use-bed packet: a player sleeping in the bed at a position. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class UseBedPacket implements Packet2<PacketHandler2> {
    public UseBedPacket(EntityPlayer player, BlockPos pos) {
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
