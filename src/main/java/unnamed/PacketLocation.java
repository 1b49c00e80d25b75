/*
 * Carries one block position. The empty constructor leaves it null until read fills it from the
 * buffer; write sends it, and handle passes the packet to handleLocation.
 */
package unnamed;

import java.io.IOException;

public class PacketLocation implements Packet2<PacketHandler2> {
    private BlockPos location;

    public PacketLocation() {
    }

    public PacketLocation(BlockPos location) {
        this.location = location;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        location = buffer.readBlockPos();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeBlockPos(location);
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handleLocation(this);
    }

    public BlockPos getLocation() {
        return location;
    }
}
