/*
 * Carries an explosion's centre, strength, affected block positions and a motion vector, and
 * serialises them to and from a PacketBuffer. write and read must keep the same order: three
 * position floats, strength, a block count, one byte triple per block relative to the truncated
 * centre, then three motion floats. handle passes the packet back to the handler's accept method.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class ExplosionPacket implements Packet2<PacketHandler2>
{
    private double posX;
    private double posY;
    private double posZ;
    private float strength;
    private List<BlockPos> affectedBlocks;
    private float motionX;
    private float motionY;
    private float motionZ;

    public ExplosionPacket()
    {
    }

    public ExplosionPacket(double posX, double posY, double posZ, float strength, List<BlockPos> affectedBlocks, Vec3 motion)
    {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.strength = strength;
        // The list is copied, so later changes to the caller's list do not reach the packet.
        this.affectedBlocks = Lists.newArrayList(affectedBlocks);

        // With a null motion the three motion fields keep their default of zero, and that zero
        // vector is what gets written.
        if (motion != null)
        {
            this.motionX = (float)motion.x;
            this.motionY = (float)motion.y;
            this.motionZ = (float)motion.z;
        }
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buffer) throws IOException
    {
        // The centre travels as floats, so the double position loses precision on the round trip.
        this.posX = (double)buffer.readFloat();
        this.posY = (double)buffer.readFloat();
        this.posZ = (double)buffer.readFloat();
        this.strength = buffer.readFloat();
        int count = buffer.readInt();
        this.affectedBlocks = Lists.<BlockPos>newArrayList();
        // Casting truncates toward zero, e.g. 12.9 gives 12 and -3.7 gives -3; write computes its
        // base the same way so the offsets line up.
        int baseX = (int)this.posX;
        int baseY = (int)this.posY;
        int baseZ = (int)this.posZ;

        // Block positions are sent as byte offsets from the explosion centre
        for (int index = 0; index < count; ++index)
        {
            int x = baseX + buffer.readByte();
            int y = baseY + buffer.readByte();
            int z = baseZ + buffer.readByte();
            this.affectedBlocks.add(new BlockPos(x, y, z));
        }

        this.motionX = buffer.readFloat();
        this.motionY = buffer.readFloat();
        this.motionZ = buffer.readFloat();
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buffer) throws IOException
    {
        buffer.writeFloat((float)this.posX);
        buffer.writeFloat((float)this.posY);
        buffer.writeFloat((float)this.posZ);
        buffer.writeFloat(this.strength);
        buffer.writeInt(this.affectedBlocks.size());
        int baseX = (int)this.posX;
        int baseY = (int)this.posY;
        int baseZ = (int)this.posZ;

        for (BlockPos blockpos : this.affectedBlocks)
        {
            // Offsets come from the same truncated base that read uses: block x 10 with posX 12.9
            // gives 10 - 12 = -2, and read restores 12 + -2 = 10. Each offset is sent as a single
            // byte, so it must fit a byte's range.
            int offsetX = blockpos.getX() - baseX;
            int offsetY = blockpos.getY() - baseY;
            int offsetZ = blockpos.getZ() - baseZ;
            buffer.writeByte(offsetX);
            buffer.writeByte(offsetY);
            buffer.writeByte(offsetZ);
        }

        buffer.writeFloat(this.motionX);
        buffer.writeFloat(this.motionY);
        buffer.writeFloat(this.motionZ);
    }

    @Override
    public void handle(PacketHandler2 handler)
    {
        handler.accept(this);
    }

    public float getMotionX()
    {
        return this.motionX;
    }

    public float getMotionY()
    {
        return this.motionY;
    }

    public float getMotionZ()
    {
        return this.motionZ;
    }

    public double getPosX()
    {
        return this.posX;
    }

    public double getPosY()
    {
        return this.posY;
    }

    public double getPosZ()
    {
        return this.posZ;
    }

    public float getStrength()
    {
        return this.strength;
    }

    /**
     * Returns the packet's own list, not a copy.
     */
    public List<BlockPos> getAffectedBlocks()
    {
        return this.affectedBlocks;
    }
}
