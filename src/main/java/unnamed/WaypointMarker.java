/*
 * Carries a named point with scale and opacity between endpoints as a packet. Coordinates are
 * stored as fixed-point ints in eighths, and opacity as a count out of 63 sent in one byte. The
 * getters undo this scaling. The write and read methods use the same field order, and handle
 * passes the packet to its handler.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.Validate;

public class WaypointMarker implements Packet2<PacketHandler2> {
    private String name;
    private int x;
    /**
     * Keeps this sentinel only until read or the full constructor replaces it.
     */
    private int y = Integer.MAX_VALUE;
    private int z;
    private float scale;
    private int opacity;
    private static final String nullNameMessage;

    public WaypointMarker() {
    }

    public WaypointMarker(String name, double x, double y, double z, float scale, float opacity) {
        Validate.notNull(name, nullNameMessage, new Object[0]);
        this.name = name;
        // Scales by 8 and truncates toward zero, so precision is one eighth. For example, x 2.5
        // becomes 20, and -0.1 becomes 0.
        this.x = (int)(x * 8.0D);
        this.y = (int)(y * 8.0D);
        this.z = (int)(z * 8.0D);
        this.scale = scale;
        // Maps opacity 1.0 to 63. The value must fit the single byte sent by write.
        this.opacity = (int)(opacity * 63.0F);
        MathUtil.clamp(opacity, 0.0F, 255.0F);
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        // Fields must be read in exactly the order write emits them. The name is capped at 256
        // characters.
        this.name = buffer.readString(256);
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.scale = buffer.readFloat();
        // Reads the byte as unsigned, so stored values from 0 to 255 come back unchanged.
        this.opacity = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeString(this.name);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeFloat(this.scale);
        buffer.writeByte(this.opacity);
    }

    public String getName() {
        return this.name;
    }

    public double getX() {
        // Reverses the eighths encoding; for example, 20 / 8 gives 2.5.
        return this.x / 8.0F;
    }

    public double getY() {
        return this.y / 8.0F;
    }

    public double getZ() {
        return this.z / 8.0F;
    }

    public float getScale() {
        return this.scale;
    }

    public float getOpacity() {
        // Reverses the 63-step encoding; for example, 63 gives 1.0.
        return (float)this.opacity / 63.0F;
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handleWaypointMarker(this);
    }

    static {
        // Builds the null-name message once at class load by XOR-ing each character with a key
        // that cycles over seven positions. The result is interned.
        char[] chars = "".toCharArray();
        int i = 0;
        if (i < chars.length)
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 44;
                    break;
                case 4:
                    key = 113;
                    break;
                case 5:
                    key = 16;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[i] = (char)(chars[i] ^ (68 ^ key));
            i++;
        } while (i < chars.length);

        nullNameMessage = new String(chars).intern();
    }
}
