/*
 * Carries a player's fly speed, walk speed, invulnerability and flight permission between the
 * packet buffer and a handler. write emits two floats and then one flag byte, and read consumes
 * them in the same order. handle passes the filled packet to the handler's abilities callback.
 */
package unnamed;

import java.io.IOException;

public class AbilitiesPacket implements Packet2<PacketHandler3> {

    /**
     * Flight speed.
     */
    private float flySpeed;

    /**
     * Walking speed.
     */
    private float walkSpeed;

    /**
     * If invulnerable.
     */
    private boolean invulnerable;

    /**
     * If allowed to fly.
     */
    private boolean allowFlying;

    public AbilitiesPacket() {}

    /**
     * Copies from the capabilities object, whose disableDamage value becomes the invulnerable
     * flag.
     */
    public AbilitiesPacket(EntityPlayer.Capabilities capabilities) {
        this(capabilities.flySpeed, capabilities.getWalkSpeed(), capabilities.disableDamage, capabilities.allowFlying);
    }

    public AbilitiesPacket(float flySpeed, float walkSpeed, boolean invulnerable, boolean allowFlying) {
        this.flySpeed = flySpeed;
        this.walkSpeed = walkSpeed;
        this.invulnerable = invulnerable;
        this.allowFlying = allowFlying;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        flySpeed = buf.readFloat();
        walkSpeed = buf.readFloat();
        // Bit 1 holds invulnerable and bit 2 holds allowFlying, and any other bits are ignored.
        byte flags = buf.readByte();
        invulnerable = (flags & 1) != 0;
        allowFlying = (flags & 2) != 0;
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeFloat(flySpeed);
        buf.writeFloat(walkSpeed);
        // With both flags set the byte is 1 | 2 = 3, and with neither it stays 0.
        byte flags = 0;

        if (invulnerable) {
            flags = (byte) (flags | 1);
        }

        if (allowFlying) {
            flags = (byte) (flags | 2);
        }

        buf.writeByte(flags);
    }

    @Override
    public void handle(PacketHandler3 handler) {
        handler.handleAbilities(this);
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean isAllowFlying() {
        return allowFlying;
    }
}
