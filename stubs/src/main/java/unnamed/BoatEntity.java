// Stand-in for the game engine's server-to-client player position-and-look packet; the flags mark the values that are relative.
package unnamed;

import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;

public class BoatEntity implements Packet2<PacketHandler2> {
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private Set<RelativeFlag> flags = EnumSet.noneOf(RelativeFlag.class);

    public BoatEntity() {
    }

    public BoatEntity(double x, double y, double z, float yaw, float pitch, Set<RelativeFlag> flags) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.flags = flags;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.yaw = buf.readFloat();
        this.pitch = buf.readFloat();
        this.flags = RelativeFlag.unpack(buf.readUnsignedByte());
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeFloat(this.yaw);
        buf.writeFloat(this.pitch);
        buf.writeByte(RelativeFlag.pack(this.flags));
    }

    /** When fixed, the packet leaves the player's yaw as it is: the yaw turns relative, by nothing. */
    public void setFixedYaw(boolean fixed) {
        if (fixed) {
            this.yaw = 0.0F;
            this.flags.add(RelativeFlag.Y_ROT);
        }
    }

    /** When fixed, the packet leaves the player's pitch as it is: the pitch turns relative, by nothing. */
    public void setFixedPitch(boolean fixed) {
        if (fixed) {
            this.pitch = 0.0F;
            this.flags.add(RelativeFlag.X_ROT);
        }
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public Set<RelativeFlag> getFlags() {
        return this.flags;
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handle(this);
    }

    public enum RelativeFlag {
        X, Y, Z, Y_ROT, X_ROT;

        static Set<RelativeFlag> unpack(int bits) {
            Set<RelativeFlag> set = EnumSet.noneOf(RelativeFlag.class);
            for (RelativeFlag flag : values()) {
                if ((bits & 1 << flag.ordinal()) != 0) {
                    set.add(flag);
                }
            }
            return set;
        }

        static int pack(Set<RelativeFlag> set) {
            int bits = 0;
            for (RelativeFlag flag : set) {
                bits |= 1 << flag.ordinal();
            }
            return bits;
        }
    }
}
