/*
 * Carries a name and an optional block position between a PacketBuffer and a PacketHandler3. read
 * takes a name of at most 32767 characters, then a presence flag, then the position only when the
 * flag is set. handle passes the packet to the handler.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class OptionalNamedPacket implements Packet2<PacketHandler3> {
    private String name;
    private BlockPos extra;

    public OptionalNamedPacket() {
    }

    public OptionalNamedPacket(String name) {
        this(name, (BlockPos) null);
    }

    public OptionalNamedPacket(String name, BlockPos extra) {
        this.name = name;
        this.extra = extra;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.name = buffer.readString(32767);
        boolean hasExtra = buffer.readBoolean();

        if (hasExtra) {
            this.extra = buffer.readBlockPos();
        }
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        String guard = ThreadGuard.getFlag();

        // Names longer than 32767 characters are cut to that limit, which matches the cap that
        // read uses.
        buffer.writeString(StringUtils.substring(this.name, 0, 32767));

        boolean hasExtra = this.extra != null;

        // without the guard the presence flag is not written at all
        if (guard != null) {
            // With a flag, the layout mirrors read: the position follows only when it is present.
            buffer.writeBoolean(hasExtra);
            if (!hasExtra) {
                return;
            }
        }

        buffer.writeBlockPos(this.extra);
    }

    @Override
    public void handle(PacketHandler3 handler) {
        handler.handleOptionalNamedPacket(this);
    }

    public String getName() {
        return this.name;
    }

    public BlockPos getExtra() {
        return this.extra;
    }
}
