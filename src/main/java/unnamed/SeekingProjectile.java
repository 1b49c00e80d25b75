/*
 * A small entity that steers toward a stored target point and expires after a fixed number of
 * ticks. setTarget fixes that point, clamping far targets, and resets the age. Each onUpdate moves
 * by the current motion, eases rotation toward the heading and, on the server only, steers the
 * motion toward the target. Both sides emit trail particles. After more than 80 server ticks it
 * dies and either drops an item or plays a world event. Until setTarget is called, the target
 * fields keep their default of zero.
 */
package unnamed;

public class SeekingProjectile extends Entity2 {
    private double targetX;
    private double targetY;
    private double targetZ;
    private int age;
    private boolean hasTrail;

    public SeekingProjectile(World world) {
        super(world);
        this.setSize(0.25f, 0.25f);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isWithinRenderDistance(double distance) {
        // The distance argument is compared against a squared range. For a 0.25 box, the range is
        // 0.25 * 4 * 64 = 64, so anything closer than 4096 passes. A NaN edge length falls back to
        // 4.0.
        double range = this.getBoundingBox().getAverageEdgeLength() * 4.0;
        if (Double.isNaN(range)) {
            range = 4.0;
        }
        range *= 64.0;
        return distance < range * range;
    }

    public SeekingProjectile(World world, double x, double y, double z) {
        super(world);
        this.age = 0;
        this.setSize(0.25f, 0.25f);
        this.setPosition(x, y, z);
    }

    public void setTarget(BlockPos pos) {
        double x = pos.getX();
        int y = pos.getY();
        double z = pos.getZ();
        double dx = x - this.posX;
        double dz = z - this.posZ;
        float dist = MathUtil.sqrt(dx * dx + dz * dz);
        // far targets are replaced by a point at most 12 blocks away, 8 blocks up
        if (dist > 12.0f) {
            // Direction is normalised and scaled to 12. For example, a target 20 blocks due east
            // gives targetX = posX + 12 and targetZ = posZ, with targetY lifted to posY + 8
            // regardless of the target's height.
            this.targetX = this.posX + dx / (double) dist * 12.0;
            this.targetZ = this.posZ + dz / (double) dist * 12.0;
            this.targetY = this.posY + 8.0;
        } else {
            this.targetX = x;
            this.targetY = y;
            this.targetZ = z;
        }
        this.age = 0;
        // This is true for about four in five calls, since nextInt(5) ranges over 0 to 4. It
        // decides the item drop at expiry.
        this.hasTrail = this.random.nextInt(5) > 0;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        // Rotation is initialised only while both previous angles are still zero, so later calls
        // change motion without snapping the facing.
        if (this.prevRotationPitch == 0.0f && this.prevRotationYaw == 0.0f) {
            float horizontal = MathUtil.sqrt(x * x + z * z);
            this.prevRotationYaw = this.rotationYaw = (float)(MathUtil.atan2(x, z) * 180.0 / 3.141592653589793);
            this.prevRotationPitch = this.rotationPitch = (float)(MathUtil.atan2(y, horizontal) * 180.0 / 3.141592653589793);
        }
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        super.onUpdate();
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontalSpeed = MathUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float)(MathUtil.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
        this.rotationPitch = (float)(MathUtil.atan2(this.motionY, horizontalSpeed) * 180.0 / 3.141592653589793);
        // The previous angles are shifted by whole turns so that each difference falls in [-180,
        // 180), which keeps the easing below on the short way round. For example, prev 170 and new
        // -170 moves prev to -190, giving -186 after easing.
        while (this.rotationPitch - this.prevRotationPitch < -180.0f) {
            this.prevRotationPitch -= 360.0f;
        }
        while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
            this.prevRotationPitch += 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw < -180.0f) {
            this.prevRotationYaw -= 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
            this.prevRotationYaw += 360.0f;
        }
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
        if (!this.world.isRemote) {
            // Steering is computed only on the server. Horizontal speed creeps toward the
            // remaining distance at 0.25% per tick; speed 0.1 with 10 blocks left gives 0.1 + 9.9
            // * 0.0025 = 0.12475.
            double dx = this.targetX - this.posX;
            double dz = this.targetZ - this.posZ;
            float dist = (float)Math.sqrt(dx * dx + dz * dz);
            float angle = (float)MathUtil.atan2(dz, dx);
            double speed = horizontalSpeed + (dist - horizontalSpeed) * 0.0025;
            // Within one block of the target, both horizontal and vertical speed decay by 20% per
            // tick.
            if (dist < 1.0f) {
                speed *= 0.8;
                this.motionY *= 0.8;
            }
            this.motionX = Math.cos(angle) * speed;
            this.motionZ = Math.sin(angle) * speed;
            // Vertical motion eases by 1.5% per tick toward +1 below the target height and toward
            // -1 at or above it.
            if (this.posY < this.targetY) {
                this.motionY += (1.0 - this.motionY) * (double)0.015f;
            } else {
                this.motionY += (-1.0 - this.motionY) * (double)0.015f;
            }
        }
        // Particles are placed a quarter of a motion step behind the current position.
        float offset = 0.25f;
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double)offset, this.posY - this.motionY * (double)offset, this.posZ - this.motionZ * (double)offset, this.motionX, this.motionY, this.motionZ, new int[0]);
            }
        } else {
            this.world.spawnParticle(ParticleType.PORTAL, this.posX - this.motionX * (double)offset + this.random.nextDouble() * 0.6 - 0.3, this.posY - this.motionY * (double)offset - 0.5, this.posZ - this.motionZ * (double)offset + this.random.nextDouble() * 0.6 - 0.3, this.motionX, this.motionY, this.motionZ, new int[0]);
        }
        if (this.world.isRemote) return;
        this.setPosition(this.posX, this.posY, this.posZ);
        // The age counts server ticks only. It exceeds 80 on the 81st tick after construction or
        // the last setTarget.
        ++this.age;
        if (this.age <= 80) return;
        if (this.world.isRemote) return;
        this.setDead();
        // hasTrail chooses between dropping a seeking projectile item and playing world event 2003
        // at the current block.
        if (this.hasTrail) {
            this.world.spawnEntity(new DroppedItem(this.world, this.posX, this.posY, this.posZ, new ItemStack(Items.SEEKING_PROJECTILE)));
        } else {
            this.world.playEvent(2003, new BlockPos(this), 0);
        }
    }

    /**
     * Nothing is saved, so the target and age are not restored on reload.
     */
    @Override
    public void writeEntityToNBT(CompoundTag compoundTag) {
    }

    @Override
    public void readEntityFromNBT(CompoundTag compoundTag) {
    }

    @Override
    public float getBrightness(float brightness) {
        return 1.0f;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    @Override
    public boolean isPushable() {
        return false;
    }
}
