// Stand-in for the game engine's packet.
package unnamed;

import java.io.IOException;

public interface Packet2<T> {

    void read(PacketBuffer buf) throws IOException;

    void write(PacketBuffer buf) throws IOException;

    void handle(T handler);
}
