/*
 * Carries a single long over the network. read and write move it through the packet buffer as one
 * long, and handle passes the packet to the handler's overload for this type.
 */
package unnamed;

import java.io.IOException;

public class LongPacket implements Packet2<PacketHandler2> {
    private long value;

    public LongPacket() {
    }

    public LongPacket(long value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        value = buffer.readLong();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeLong(value);
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handle(this);
    }

    /**
     * Static, so one array is shared by every instance and is independent of any packet's value.
     */
    private static String[] strings;

    public static void setStrings(String[] strings) {
        LongPacket.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    static {
        if (LongPacket.getStrings() != null) {
            LongPacket.setStrings(new String[5]);
        }
    }
}
