/*
 * A packet with no payload: read and write do nothing, and handling passes the packet to the
 * visitor.
 */
package unnamed;

import java.io.IOException;

public class PacketVisitor implements Packet2<Visitor> {
    @Override
    public void read(PacketBuffer buf) throws IOException {
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
    }

    @Override
    public void handle(Visitor visitor) {
      visitor.visit(this);
    }
}
