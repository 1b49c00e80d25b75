// Stand-in for the game engine's spectate packet: asks the server to move the spectating player to the player
// with this id.
package unnamed;

import java.io.IOException;
import java.util.UUID;

public class ProfileAction implements Packet2<Object> {
    private UUID id;

    public ProfileAction(UUID id) {
        this.id = id;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.id = buf.readUUID();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeUUID(this.id);
    }

    @Override
    public void handle(Object handler) {
    }
}
