/*
 * Carries an entity spawn in integer form. The constructors convert an Entity2's position,
 * rotation and motion to ints, write sends them, and read restores them in the same order. handle
 * passes the packet to a PacketHandler2. Velocity is written and read only when data is positive,
 * so both sides decide from data whether the three shorts follow. The setters change coordinates,
 * velocity and data after construction.
 */
package unnamed;

import java.io.IOException;

public class SpawnEntityPacket implements Packet2<PacketHandler2>
{
    private int entityId;
    private int x;
    private int y;
    private int z;
    private int velocityX;
    private int velocityY;
    private int velocityZ;
    private int yaw;
    private int pitch;
    private int type;
    private int data;
    
    /**
     * The no-argument constructor leaves every field at zero for read to fill in.
     */
    public SpawnEntityPacket() {
    }
    
    public SpawnEntityPacket(final Entity2 entityIn, final int typeIn) {
        // A data value of 0 means no motion is captured, so the velocity fields stay 0.
        this(entityIn, typeIn, 0);
    }
    
    public SpawnEntityPacket(final Entity2 entityIn, final int typeIn, final int dataIn) {
        this.entityId = entityIn.getEntityId();
        // Positions are stored in 1/32 units: posX = 10.5 becomes floor(336.0) = 336.
        this.x = MathUtil.floor(entityIn.posX * 32.0);
        this.y = MathUtil.floor(entityIn.posY * 32.0);
        this.z = MathUtil.floor(entityIn.posZ * 32.0);
        // Angles map 360 degrees onto 256 steps, so 90 degrees gives floor(64.0) = 64.
        this.yaw = MathUtil.floor(entityIn.rotationYaw * 256.0f / 360.0f);
        this.pitch = MathUtil.floor(entityIn.rotationPitch * 256.0f / 360.0f);
        this.type = typeIn;
        this.data = dataIn;
        if (dataIn > 0) {
            double d0 = entityIn.motionX;
            double d2 = entityIn.motionY;
            double d3 = entityIn.motionZ;
            // motion is clamped so that it fits into a short after scaling
            final double d4 = 3.9;
            if (d0 < -d4) {
                d0 = -d4;
            }
            if (d2 < -d4) {
                d2 = -d4;
            }
            if (d3 < -d4) {
                d3 = -d4;
            }
            if (d0 > d4) {
                d0 = d4;
            }
            if (d2 > d4) {
                d2 = d4;
            }
            if (d3 > d4) {
                d3 = d4;
            }
            // The int cast truncates toward zero: motion -1.25 gives -10000, and 0.0001 gives 0.8,
            // which becomes 0.
            this.velocityX = (int)(d0 * 8000.0);
            this.velocityY = (int)(d2 * 8000.0);
            this.velocityZ = (int)(d3 * 8000.0);
        }
    }
    
    @Override
    public void read(final PacketBuffer buffer) throws IOException {
        // This order must match write exactly: varint id, byte type, three position ints, yaw and
        // pitch bytes, int data, and then the velocity shorts only if data > 0.
        this.entityId = buffer.readVarInt();
        this.type = buffer.readByte();
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
        this.data = buffer.readInt();
        if (this.data > 0) {
            this.velocityX = buffer.readShort();
            this.velocityY = buffer.readShort();
            this.velocityZ = buffer.readShort();
        }
    }
    
    @Override
    public void write(final PacketBuffer buffer) throws IOException {
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.type);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
        buffer.writeInt(this.data);
        // When data is 0 or negative, no velocity is sent and read leaves the receiver's velocity
        // fields unchanged.
        if (this.data > 0) {
            buffer.writeShort(this.velocityX);
            buffer.writeShort(this.velocityY);
            buffer.writeShort(this.velocityZ);
        }
    }
    
    @Override
    public void handle(final PacketHandler2 handler) {
        // The handler receives this packet and reads its fields through the getters.
        handler.accept(this);
    }
    
    public int getEntityId() {
        return this.entityId;
    }
    
    public int getX() {
        return this.x;
    }
    
    public int getY() {
        return this.y;
    }
    
    public int getZ() {
        return this.z;
    }
    
    public int getVelocityX() {
        return this.velocityX;
    }
    
    public int getVelocityY() {
        return this.velocityY;
    }
    
    public int getVelocityZ() {
        return this.velocityZ;
    }
    
    public int getYaw() {
        return this.yaw;
    }
    
    public int getPitch() {
        return this.pitch;
    }
    
    public int getType() {
        return this.type;
    }
    
    public int getData() {
        return this.data;
    }
    
    public void setX(final int xIn) {
        this.x = xIn;
    }
    
    public void setY(final int yIn) {
        this.y = yIn;
    }
    
    public void setZ(final int zIn) {
        this.z = zIn;
    }
    
    public void setVelocityX(final int velXIn) {
        this.velocityX = velXIn;
    }
    
    public void setVelocityY(final int velYIn) {
        this.velocityY = velYIn;
    }
    
    public void setVelocityZ(final int velZIn) {
        this.velocityZ = velZIn;
    }
    
    /**
     * Changing data also changes whether write emits the velocity shorts. A positive value sends
     * whatever the velocity fields currently hold.
     */
    public void setData(final int dataIn) {
        this.data = dataIn;
    }
}
