package unnamed;

import java.io.IOException;

public class IntPacket
        implements Packet<PacketHandler> {

    public int value;

    public IntPacket() {
    }

    public IntPacket(Entity entity) {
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
    public void accept(PacketHandler handler) {
        handler.handle(this);
    }

    public Entity toPacket(World world) {
        return world.getEntityById(this.value);
    }
}
