/*
 * Packet carrying a single int taken from an entity's id: write and read move it as one int
 * through the buffer, handle passes the packet to the handler, and toPacket resolves the id
 * through the world.
 */
package unnamed;

import java.io.IOException;

public class IntPacket
        implements Packet2<PacketHandler2> {

    public int value;

    public IntPacket() {
    }

    public IntPacket(Entity2 entity) {
        this.value = entity.getEntityId();
    }

    @Override
    public void read(PacketBuffer buffer)
            throws IOException {
        this.value = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer buffer)
            throws IOException {
        buffer.writeInt(this.value);
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handle(this);
    }

    public Entity2 toPacket(World world) {
        return world.getEntityById(this.value);
    }
}
