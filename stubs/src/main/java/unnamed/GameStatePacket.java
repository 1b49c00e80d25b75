// Stand-in for the game engine's change-game-state packet: a reason (6: the player's arrow hit another player) and a value.
package unnamed;

import java.io.IOException;

public class GameStatePacket implements Packet2<PacketHandler2> {
    private int reason;
    private float value;

    public GameStatePacket(int reason, float value) {
        this.reason = reason;
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.reason = buf.readUnsignedByte();
        this.value = buf.readFloat();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeByte(this.reason);
        buf.writeFloat(this.value);
    }

    @Override
    public void handle(PacketHandler2 handler) {
    }
}
