package unnamed;

import java.io.IOException;

/** The second login packet that the server's login handler takes (Handler2); it carries no fields. */
public class EntityEvent2 implements Packet2<Handler2> {
    @Override
    public void read(PacketBuffer buffer) throws IOException {
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
    }

    @Override
    public void handle(Handler2 handler) {
        handler.onEntityEvent(this);
    }
}
