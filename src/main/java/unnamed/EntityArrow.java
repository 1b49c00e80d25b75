/*
 * Simulates a shot projectile that flies, hits entities, sticks in blocks and can be picked up
 * again. Constructors place and aim it, and draw turns a direction, speed and spread into motion
 * and matching angles. Each onUpdate either counts time while stuck, or traces one flight step
 * against blocks and nearby entities, applies damage or embeds, then moves with drag and gravity.
 * The fields inGround, xTile/yTile/zTile, inTile and inData carry the stuck state between ticks
 * and through writeEntityToNBT/readEntityFromNBT. The critical flag lives in data watcher slot 16,
 * which entityInit must register before setCritical or isCritical run.
 */
package unnamed;

import java.util.List;

/**
 * Painter is implemented through draw, which the charge and aimed constructors both call to set
 * the launch motion.
 */
public class EntityArrow extends Entity2 implements Painter {
    /**
     * Block coordinates start at -1 and are filled in only when a block hit embeds the arrow, yet
     * onUpdate reads the block at them every tick.
     */
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    /**
     * Block and metadata recorded on embedding; each stuck tick compares them with the current
     * block, and any difference frees the arrow.
     */
    private Block3 inTile;
    private int inData;
    /**
     * Chooses which branch of onUpdate runs: the stuck countdown or the flight step.
     */
    private boolean inGround;

    /**
     * 1 lets any colliding player pick the arrow up if one arrow fits in their inventory, 2 lets
     * only creative-mode players take it with no item added, and other values never allow pickup;
     * the shooter constructors set 1 for EntityPlayer shooters.
     */
    public int pickupStatus;
    /**
     * Set to 7 on embedding and lowered by one per tick; pickup waits until it is 0 or less.
     */
    public int arrowShake;
    /**
     * May be null; it decides the damage source, the short self-hit immunity, the
     * player-versus-player check and who gets enchantment effects.
     */
    public Entity2 shootingEntity;

    /**
     * Reaching 1200 while stuck removes the arrow; draw and setVelocity reset it.
     */
    private int ticksInGround;
    /**
     * Counts flight ticks; the shooter cannot be hit until this reaches 5, and it resets on a
     * bounce or when the arrow is freed.
     */
    private int ticksInAir;

    /**
     * Multiplier applied to speed when computing hit damage; every constructor sets it to 2.0.
     */
    private double damage;
    /**
     * Stays 0 unless setKnockbackStrength is called, and 0 skips the knockback push entirely.
     */
    private int knockbackStrength;

    /**
     * Bare constructor that leaves position and motion at the base-class defaults.
     */
    public EntityArrow(World world) {
        super(world);
        damage = 2.0;
        renderDistanceWeight = 10.0;
        setSize(0.5f, 0.5f);
    }

    /**
     * Same defaults as the bare constructor, plus an initial position.
     */
    public EntityArrow(World world, double x, double y, double z) {
        super(world);
        damage = 2.0;
        renderDistanceWeight = 10.0;
        setSize(0.5f, 0.5f);
        setPosition(x, y, z);
    }

    /**
     * Aims at a target entity, with velocity as launch speed and inaccuracy scaling the random
     * spread passed to draw.
     */
    public EntityArrow(World world, LivingEntity shooter, LivingEntity target, float velocity, float inaccuracy) {
        super(world);
        damage = 2.0;
        renderDistanceWeight = 10.0;
        shootingEntity = shooter;
        if (shooter instanceof EntityPlayer) {
            pickupStatus = 1;
        }

        // Launch height is just below the shooter's eye level.
        posY = shooter.posY + shooter.getEyeHeight() - 0.10000000149011612;
        double dx = target.posX - shooter.posX;
        // Aims at one third of the target's height above the bottom of its bounding box rather
        // than at its feet.
        double dy = target.getBoundingBox().minY + target.height / 3.0f - posY;
        double dz = target.posZ - shooter.posZ;
        double horizontal = MathUtil.sqrt(dx * dx + dz * dz);
        // When the target is almost straight above or below, the yaw and the unit horizontal
        // offset cannot be formed, so only posY is set and no motion is given.
        if (horizontal >= 1.0E-7) {
            float yaw = (float) (MathUtil.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
            float pitch = (float) (-(MathUtil.atan2(dy, horizontal) * 180.0 / Math.PI));
            // Starts one block out from the shooter, horizontally toward the target, so the first
            // ray trace does not begin inside the shooter.
            setLocationAndAngles(shooter.posX + dx / horizontal, posY, shooter.posZ + dz / horizontal, yaw, pitch);
            // Raises the aim by 0.2 times the horizontal distance to offset gravity; a target 10
            // blocks away is aimed 2 blocks higher.
            draw(dx, dy + (float) (horizontal * 0.20000000298023224), dz, velocity, inaccuracy);
        }
    }

    /**
     * Fires along the shooter's facing; charge scales the launch speed.
     */
    public EntityArrow(World world, LivingEntity shooter, float charge) {
        super(world);
        damage = 2.0;
        renderDistanceWeight = 10.0;
        shootingEntity = shooter;
        if (shooter instanceof EntityPlayer) {
            pickupStatus = 1;
        }

        setSize(0.5f, 0.5f);
        // Places the arrow at eye level using the shooter's yaw and pitch so the direction below
        // comes from its facing.
        setLocationAndAngles(shooter.posX, shooter.posY + shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        // Shifts 0.16 sideways along the yaw and 0.1 down so the arrow leaves from beside the eye
        // rather than its centre.
        posX -= MathUtil.cos(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
        posY -= 0.10000000149011612D;
        posZ -= MathUtil.sin(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
        setPosition(posX, posY, posZ);
        // Converts yaw and pitch to a unit direction; yaw 0 and pitch 0 give motion (0, 0, 1), and
        // positive pitch points downward.
        motionX = (-MathUtil.sin(rotationYaw / 180.0F * 3.1415927F) * MathUtil.cos(rotationPitch / 180.0F * 3.1415927F));
        motionZ = (MathUtil.cos(rotationYaw / 180.0F * 3.1415927F) * MathUtil.cos(rotationPitch / 180.0F * 3.1415927F));
        motionY = (-MathUtil.sin(rotationPitch / 180.0F * 3.1415927F));
        // A full charge of 1.0 gives speed 1.5 per tick, with spread factor 1.0.
        draw(motionX, motionY, motionZ, charge * 1.5f, 1.0f);
    }

    @Override
    protected void entityInit() {
        // Slot 16 holds a flags byte whose bit 0 is the critical flag; setCritical and isCritical
        // assume it is registered here.
        dataWatcher.addObject(16, Byte.valueOf((byte) 0));
    }

    @Override
    public void draw(double x, double y, double z, float velocity, float inaccuracy) {
        float length = MathUtil.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
        // The noise is 0.0075 times inaccuracy per axis on the unit vector, before scaling;
        // inaccuracy 0 gives an exact shot.
        x += random.nextGaussian() * (random.nextBoolean() ? -1 : 1) * 0.007499999832361937 * inaccuracy;
        y += random.nextGaussian() * (random.nextBoolean() ? -1 : 1) * 0.007499999832361937 * inaccuracy;
        z += random.nextGaussian() * (random.nextBoolean() ? -1 : 1) * 0.007499999832361937 * inaccuracy;
        x *= velocity;
        y *= velocity;
        z *= velocity;
        motionX = x;
        motionY = y;
        motionZ = z;
        float horizontal = MathUtil.sqrt(x * x + z * z);
        // Yaw comes from atan2(x, z) in degrees and pitch from the climb against horizontal speed;
        // motion (0, 0, 1) gives yaw 0 and pitch 0, and straight up gives pitch 90.
        prevRotationYaw = rotationYaw = (float)(MathUtil.atan2(x, z) * 180.0D / Math.PI);
        prevRotationPitch = rotationPitch = (float)(MathUtil.atan2(y, horizontal) * 180.0D / Math.PI);
        ticksInGround = 0;
    }

    @Override
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
        setPosition(x, y, z);
        setRotation(yaw, pitch);
    }

    @Override
    public void setVelocity(double motionX, double motionY, double motionZ) {
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
            float horizontal = MathUtil.sqrt(motionX * motionX + motionZ * motionZ);
            prevRotationYaw = rotationYaw = (float)(MathUtil.atan2(motionX, motionZ) * 180.0D / Math.PI);
            prevRotationPitch = rotationPitch = (float)(MathUtil.atan2(motionY, horizontal) * 180.0D / Math.PI);
            prevRotationPitch = rotationPitch;
            prevRotationYaw = rotationYaw;
            setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
            ticksInGround = 0;
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Same orientation fallback as setVelocity, for an arrow that received motion without
        // angles.
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
            float horizontal = MathUtil.sqrt(motionX * motionX + motionZ * motionZ);
            prevRotationYaw = rotationYaw = (float)(MathUtil.atan2(motionX, motionZ) * 180.0D / Math.PI);
            prevRotationPitch = rotationPitch = (float)(MathUtil.atan2(motionY, horizontal) * 180.0D / Math.PI);
        }

        BlockPos blockPos = new BlockPos(xTile, yTile, zTile);
        BlockState state = world.getBlockState(blockPos);
        Block3 block = state.getBlock();
        // If the arrow's point lies inside the collision box of the block at its recorded
        // coordinates, it counts as stuck; this restores the stuck state even when the flag was
        // not set.
        if (block.getMaterial() != Material.AIR) {
            block.setBlockBoundsBasedOnState(world, blockPos);
            BoundingBox box = block.getCollisionBox(world, blockPos, state);
            if (box != null && box.isVecInside(new Vec3(posX, posY, posZ))) {
                inGround = true;
            }
        }

        if (arrowShake > 0) {
            arrowShake--;
        }

        // The block and metadata read above are reused, so a stuck arrow stays only while both
        // still match what it embedded in.
        if (inGround) {
            int meta = block.getMetaFromState(state);
            if (block == inTile && meta == inData) {
                ticksInGround++;
                // After 1200 stuck updates the arrow is removed.
                if (ticksInGround >= 1200) {
                    setDead();
                }
            } else {
                // The block changed, so the arrow drops free with each motion axis scaled by a
                // random factor in [0, 0.2) and both counters restarted.
                inGround = false;
                motionX *= random.nextFloat() * 0.2F;
                motionY *= random.nextFloat() * 0.2F;
                motionZ *= random.nextFloat() * 0.2F;
                ticksInGround = 0;
                ticksInAir = 0;
            }
        } else {
            ticksInAir++;
            Vec3 start = new Vec3(posX, posY, posZ);
            Vec3 end = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
            // Traces the straight segment this tick's motion would cover, looking for a block hit
            // first.
            HitResult hit = world.rayTraceBlocks(start, end, false, true, false);
            start = new Vec3(posX, posY, posZ);
            end = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
            if (hit != null) {
                // The segment end is cut back to the block hit point, so entities behind that
                // block are not considered.
                end = new Vec3(hit.hitVec.x, hit.hitVec.y, hit.hitVec.z);
            }

            Entity2 target = null;
            // Candidates come from the arrow box stretched along the motion and grown by 1 in each
            // direction.
            List list = world.getEntitiesExcluding(this, getBoundingBox().addCoord(motionX, motionY, motionZ).expand(1.0, 1.0, 1.0));
            // 0.0 stands for no hit yet, so the first intercept is always taken and later ones
            // only if nearer.
            double bestDistance = 0.0;

            for (int i = 0; i < list.size(); i++) {
                Entity2 candidate = (Entity2)list.get(i);
                // the shooter can only be hit once the arrow has flown for a few ticks
                if (candidate.canBeCollidedWith() && (candidate != shootingEntity || ticksInAir >= 5)) {
                    // Each candidate box is padded by 0.3 on every side, making entities easier to
                    // hit than their exact boxes.
                    float padding = 0.3F;
                    HitResult hitPoint = candidate.getBoundingBox().expand(padding, padding, padding).calculateIntercept(start, end);
                    if (hitPoint != null) {
                        double distance = start.distanceTo(hitPoint.hitVec);
                        // A candidate hit at exactly distance 0 leaves bestDistance at 0, so a
                        // later candidate can still replace it.
                        if (distance < bestDistance || bestDistance == 0.0) {
                            target = candidate;
                            bestDistance = distance;
                        }
                    }
                }
            }

            if (target != null) {
                // An entity hit replaces any block hit, since entities were only searched up to
                // the block hit point.
                hit = new HitResult(target);
            }

            if (hit != null && hit.entityHit != null && hit.entityHit instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer)hit.entityHit;
                // Players with damage disabled, or players the shooting player may not attack,
                // clear the hit so the arrow carries on this tick as if nothing was there.
                if (player.capabilities.disableDamage || (shootingEntity instanceof EntityPlayer && !((EntityPlayer)shootingEntity).canAttackPlayer(player))) {
                    hit = null;
                }
            }

            if (hit != null && hit.entityHit != null) {
                // Damage is speed times damage, rounded up; speed 3.0 with damage 2.0 gives 6.
                int power = MathUtil.ceil(MathUtil.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ) * damage);
                if (isCritical()) {
                    // A critical arrow adds a random 0 to power/2+1; with power 6 that is
                    // nextInt(5), giving totals from 6 to 10.
                    power += random.nextInt(power / 2 + 2);
                }

                DamageSource damageSource;
                if (shootingEntity == null) {
                    // With no shooter recorded the arrow itself is given as both the direct and
                    // indirect cause.
                    damageSource = DamageSource.causeArrowDamage(this, this);
                } else {
                    damageSource = DamageSource.causeArrowDamage(this, shootingEntity);
                }

                // A burning arrow sets the target on fire for 5 unless it is an EntityEnderman.
                if (isBurning() && !(hit.entityHit instanceof EntityEnderman)) {
                    hit.entityHit.setFire(5);
                }

                // Everything in this branch runs only when the target accepted the damage.
                if (hit.entityHit.attackEntityFrom(damageSource, power)) {
                    if (hit.entityHit instanceof LivingEntity) {
                        LivingEntity living = (LivingEntity)hit.entityHit;
                        // The stuck-arrow count on the target is changed only where world.isRemote
                        // is false.
                        if (!world.isRemote) {
                            living.setArrowCount(living.getArrowCount() + 1);
                        }

                        if (knockbackStrength > 0) {
                            float horizontalSpeed = MathUtil.sqrt(motionX * motionX + motionZ * motionZ);
                            // The push is horizontal only, with a fixed 0.1 upward; strength 1
                            // with motion straight along +x adds (0.6, 0.1, 0), whatever the
                            // speed.
                            if (horizontalSpeed > 0.0F) {
                                hit.entityHit.addVelocity(motionX * knockbackStrength * 0.6000000238418579 / horizontalSpeed, 0.1, motionZ * knockbackStrength * 0.6000000238418579 / horizontalSpeed);
                            }
                        }

                        if (shootingEntity instanceof LivingEntity) {
                            // Enchantment effects run both ways, on the victim and on the living
                            // shooter.
                            EnchantmentHelper.applyPostDamageEffects(living, shootingEntity);
                            EnchantmentHelper.applyPostHitEffects((LivingEntity)shootingEntity, living);
                        }

                        // Sent only when a server-side player shooter hits a different player; the
                        // hit entity and shooter must differ.
                        if (shootingEntity != null && hit.entityHit != shootingEntity && hit.entityHit instanceof EntityPlayer && shootingEntity instanceof EntityPlayerMP) {
                            ((EntityPlayerMP)shootingEntity).connection.sendPacket(new GameStatePacket(6, 0.0F));
                        }
                    }

                    // The pitch is 1.2 divided by a value in [0.9, 1.1), so it lies between about
                    // 1.09 and 1.33.
                    playSound(decryptString(12212, 28142), 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
                    // An EntityEnderman hit leaves the arrow alive, so it keeps flying after the
                    // damage.
                    if (!(hit.entityHit instanceof EntityEnderman)) {
                        setDead();
                    }
                } else {
                    // Refused damage reverses the arrow at a tenth of its speed and turns it
                    // around; resetting ticksInAir also restores the 5-tick immunity for the
                    // shooter.
                    motionX *= -0.10000000149011612;
                    motionY *= -0.10000000149011612;
                    motionZ *= -0.10000000149011612;
                    rotationYaw += 180.0F;
                    prevRotationYaw += 180.0F;
                    ticksInAir = 0;
                }
            } else if (hit != null) {
                // Block hit: the coordinates, block and metadata are saved so following ticks can
                // check the arrow is still held by the same block.
                BlockPos blockPos1 = hit.getBlockPos();
                xTile = blockPos1.getX();
                yTile = blockPos1.getY();
                zTile = blockPos1.getZ();
                BlockState state1 = world.getBlockState(blockPos1);
                inTile = state1.getBlock();
                inData = inTile.getMetaFromState(state1);
                // Motion becomes the exact vector to the hit point, so the position update below
                // lands on the surface instead of passing through.
                motionX = (float) (hit.hitVec.x - posX);
                motionY = (float) (hit.hitVec.y - posY);
                motionZ = (float) (hit.hitVec.z - posZ);
                float distanceLength = MathUtil.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
                // Backs off 0.05 along that vector before the move, so the arrow ends 0.05 short
                // of the hit point, just outside the block.
                posX -= motionX / distanceLength * 0.05000000074505806;
                posY -= motionY / distanceLength * 0.05000000074505806;
                posZ -= motionZ / distanceLength * 0.05000000074505806;
                playSound(decryptString(12217, -29689), 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
                inGround = true;
                // The shake blocks pickup for 7 ticks after embedding.
                arrowShake = 7;
                // Embedding clears the critical flag, which also stops the crit particles below.
                setCritical(false);
                if (inTile.getMaterial() != Material.AIR) {
                    // The block is told about the collision only when it is not air.
                    inTile.onEntityCollidedWithBlock(world, blockPos1, state1, this);
                }
            }

            if (isCritical()) {
                for (int i = 0; i < 4; i++) {
                    // Four particles at 0, 1/4, 1/2 and 3/4 of the step, each moving backward and
                    // slightly upward.
                    world.spawnParticle(ParticleType.CRIT, posX + motionX * i / 4.0, posY + motionY * i / 4.0, posZ + motionZ * i / 4.0, -motionX, -motionY + 0.2, -motionZ);
                }
            }

            // Moves by the motion, which after a block hit is the cut vector to the surface.
            posX += motionX;
            posY += motionY;
            posZ += motionZ;
            float horizontalMotion = MathUtil.sqrt(motionX * motionX + motionZ * motionZ);
            // Points the arrow along its current motion before smoothing.
            rotationYaw = (float)(MathUtil.atan2(motionX, motionZ) * 180.0D / Math.PI);
            rotationPitch = (float)(MathUtil.atan2(motionY, horizontalMotion) * 180.0D / Math.PI);

            // These loops move the previous angles by whole turns so each difference falls in
            // [-180, 180); previous yaw 350 and new yaw 10 give -340, so previous becomes -10 and
            // the difference 20.
            while (rotationPitch - prevRotationPitch < -180.0F) {
                prevRotationPitch -= 360.0F;
            }

            while (rotationPitch - prevRotationPitch >= 180.0F) {
                prevRotationPitch += 360.0F;
            }

            while (rotationYaw - prevRotationYaw < -180.0F) {
                prevRotationYaw -= 360.0F;
            }

            while (rotationYaw - prevRotationYaw >= 180.0F) {
                prevRotationYaw += 360.0F;
            }

            // Eases 20% of the way toward the new angle each tick; from -10 toward 10 the result
            // is -6.
            rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
            rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
            // In air motion keeps 0.99 of itself per tick; in water 0.6. Gravity is 0.05 per tick.
            float drag = 0.99F;
            float gravity = 0.05F;
            if (isInWater()) {
                for (int i = 0; i < 4; i++) {
                    float bubbleFactor = 0.25F;
                    // Bubbles trail a quarter step behind the arrow.
                    world.spawnParticle(ParticleType.WATER_BUBBLE, posX - motionX * bubbleFactor, posY - motionY * bubbleFactor, posZ - motionZ * bubbleFactor, motionX, motionY, motionZ);
                }

                drag = 0.6F;
            }

            if (isWet()) {
                // Any wet state puts out a burning arrow, so it no longer ignites what it hits.
                extinguish();
            }

            motionX *= drag;
            motionY *= drag;
            motionZ *= drag;
            // Gravity is taken after drag; a vertical speed of 1.0 in air becomes 0.99 - 0.05 =
            // 0.94.
            motionY -= gravity;
            // The coordinates were changed directly above, so setPosition is applied to the final
            // values before block collisions run.
            setPosition(posX, posY, posZ);
            doBlockCollisions();
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        tag.putShort(decryptString(12220, -10464), (short)xTile);
        tag.putShort(decryptString(12223, -23591), (short)yTile);
        tag.putShort(decryptString(12221, -14928), (short)zTile);
        tag.putShort(decryptString(12197, -8916), (short)ticksInGround);
        ResourceLocation location = Block3.REGISTRY.getNameForObject(inTile);
        tag.putString(decryptString(12199, -13220), location == null ? "" : location.toString());
        tag.putByte(decryptString(12219, 1713), (byte)inData);
        tag.putByte(decryptString(12209, 18363), (byte)arrowShake);
        tag.putByte(decryptString(12214, -28795), (byte)(inGround ? 1 : 0));
        tag.putByte(decryptString(12215, -15486), (byte)pickupStatus);
        tag.putDouble(decryptString(12198, -8221), damage);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        xTile = tag.getShort(decryptString(12222, 14048));
        yTile = tag.getShort(decryptString(12213, 10462));
        zTile = tag.getShort(decryptString(12195, 8710));
        ticksInGround = tag.getShort(decryptString(12208, 31350));
        // A block entry of type 8 is looked up by name; otherwise it is read as a numeric id from
        // 0 to 255.
        if (tag.hasType(decryptString(12202, 9836), 8)) {
            inTile = Block3.fromName(tag.getString(decryptString(12202, 9836)));
        } else {
            inTile = Block3.getBlockById(tag.getByte(decryptString(12202, 9836)) & 255);
        }

        inData = tag.getByte(decryptString(12193, 28413)) & 255;
        arrowShake = tag.getByte(decryptString(12192, 18005)) & 255;
        byte b = tag.getByte(decryptString(12210, 26290));
        // Only a stored value of exactly 1 counts as stuck; any other byte means flying.
        inGround = b == 1;
        // When no damage entry of type 99 exists, the constructor default of 2.0 stays.
        if (tag.hasType(decryptString(12194, -8294), 99)) {
            damage = tag.getDouble(decryptString(12194, -8294));
        }

        // Pickup status comes from the first key if present, otherwise from a second key read as a
        // boolean giving 1 or 0, and otherwise stays as constructed.
        if (tag.hasType(decryptString(12216, -11396), 99)) {
            pickupStatus = tag.getByte(decryptString(12216, -11396));
        } else if (tag.hasType(decryptString(12211, 13292), 99)) {
            pickupStatus = tag.getBoolean(decryptString(12218, 19626)) ? 1 : 0;
        }
    }

    @Override
    public void onCollideWithPlayer(EntityPlayer player) {
        if (!world.isRemote && inGround && arrowShake <= 0) {
            boolean shouldPickup = pickupStatus == 1
                    || pickupStatus == 2 && player.capabilities.isCreativeMode;
            // Because of the && short circuit, the item is added only for status 1, and a full
            // inventory cancels the pickup; status 2 never adds an item.
            if (pickupStatus == 1 && !player.inventory.addItemStackToInventory(new ItemStack(Items.ARROW, 1))) {
                shouldPickup = false;
            }

            if (shouldPickup) {
                // The volume is 0.2 and the pitch ((a - b) * 0.7 + 1) * 2, with a and b random in
                // [0, 1), between 0.6 and 3.4.
                playSound(decryptString(12196, 20162), 0.2F, ((random.nextFloat() - random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
                player.onItemPickup(this, 1);
                setDead();
            }
        }
    }

    @Override
    protected boolean canBeCollidedWith() {
        return false;
    }

    /**
     * The value multiplies speed in the hit damage formula; it is saved and loaded with the
     * entity.
     */
    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
    }

    /**
     * Any value above 0 turns on the horizontal push on hit, scaled by 0.6 per point.
     */
    public void setKnockbackStrength(int knockbackStrength) {
        this.knockbackStrength = knockbackStrength;
    }

    @Override
    public boolean isInWeb() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        // Reports an eye height of 0 for the arrow.
        return 0.0F;
    }

    public void setCritical(boolean critical) {
        // Only bit 0 changes; the other bits of the flags byte are written back as read.
        byte flags = dataWatcher.getByte(16);
        if (critical) {
            dataWatcher.updateObject(16, (byte)(flags | 1));
        } else {
            dataWatcher.updateObject(16, (byte)(flags & ~1));
        }
    }

    public boolean isCritical() {
        // Tests bit 0 of the slot 16 flags byte.
        byte flags = dataWatcher.getByte(16);
        return (flags & 1) != 0;
    }

    // Decodes one entry of the string table on first use and caches it
    private static String decryptString(int text, int index) {
        // The slot is text XORed with 12210 and masked to 16 bits, so text 12210 maps to slot 0; a
        // slot of 25 or more throws, as the tables hold 25 entries.
        int j = (text ^ 12210) & 0xffff;
        // An empty slot returns an empty string and nothing is cached.
        if (encryptedStrings[j] == null) return "";
        // Each slot is decoded once and then served from decryptedStrings.
        if (decryptedStrings[j] == null) {
            char[] chars = encryptedStrings[j].toCharArray();

            int l;
            // The low byte of the first stored character picks a seed l from a fixed 256-way
            // table.
            switch (chars[0] & 255) {
                case 0:
                    l = 210;
                    break;
                case 1:
                    l = 79;
                    break;
                case 2:
                    l = 221;
                    break;
                case 3:
                    l = 252;
                    break;
                case 4:
                    l = 68;
                    break;
                case 5:
                    l = 12;
                    break;
                case 6:
                    l = 30;
                    break;
                case 7:
                    l = 53;
                    break;
                case 8:
                    l = 173;
                    break;
                case 9:
                    l = 99;
                    break;
                case 10:
                    l = 194;
                    break;
                case 11:
                    l = 103;
                    break;
                case 12:
                    l = 180;
                    break;
                case 13:
                    l = 242;
                    break;
                case 14:
                    l = 120;
                    break;
                case 15:
                    l = 130;
                    break;
                case 16:
                    l = 80;
                    break;
                case 17:
                    l = 139;
                    break;
                case 18:
                    l = 105;
                    break;
                case 19:
                    l = 227;
                    break;
                case 20:
                    l = 26;
                    break;
                case 21:
                    l = 114;
                    break;
                case 22:
                    l = 33;
                    break;
                case 23:
                    l = 249;
                    break;
                case 24:
                    l = 108;
                    break;
                case 25:
                    l = 137;
                    break;
                case 26:
                    l = 73;
                    break;
                case 27:
                    l = 0;
                    break;
                case 28:
                    l = 61;
                    break;
                case 29:
                    l = 62;
                    break;
                case 30:
                    l = 20;
                    break;
                case 31:
                    l = 47;
                    break;
                case 32:
                    l = 149;
                    break;
                case 33:
                    l = 42;
                    break;
                case 34:
                    l = 135;
                    break;
                case 35:
                    l = 6;
                    break;
                case 36:
                    l = 86;
                    break;
                case 37:
                    l = 231;
                    break;
                case 38:
                    l = 248;
                    break;
                case 39:
                    l = 8;
                    break;
                case 40:
                    l = 13;
                    break;
                case 41:
                    l = 28;
                    break;
                case 42:
                    l = 98;
                    break;
                case 43:
                    l = 112;
                    break;
                case 44:
                    l = 236;
                    break;
                case 45:
                    l = 213;
                    break;
                case 46:
                    l = 166;
                    break;
                case 47:
                    l = 200;
                    break;
                case 48:
                    l = 224;
                    break;
                case 49:
                    l = 187;
                    break;
                case 50:
                    l = 116;
                    break;
                case 51:
                    l = 223;
                    break;
                case 52:
                    l = 32;
                    break;
                case 53:
                    l = 254;
                    break;
                case 54:
                    l = 134;
                    break;
                case 55:
                    l = 226;
                    break;
                case 56:
                    l = 218;
                    break;
                case 57:
                    l = 181;
                    break;
                case 58:
                    l = 192;
                    break;
                case 59:
                    l = 170;
                    break;
                case 60:
                    l = 21;
                    break;
                case 61:
                    l = 143;
                    break;
                case 62:
                    l = 234;
                    break;
                case 63:
                    l = 202;
                    break;
                case 64:
                    l = 69;
                    break;
                case 65:
                    l = 197;
                    break;
                case 66:
                    l = 115;
                    break;
                case 67:
                    l = 255;
                    break;
                case 68:
                    l = 146;
                    break;
                case 69:
                    l = 117;
                    break;
                case 70:
                    l = 129;
                    break;
                case 71:
                    l = 58;
                    break;
                case 72:
                    l = 189;
                    break;
                case 73:
                    l = 171;
                    break;
                case 74:
                    l = 205;
                    break;
                case 75:
                    l = 54;
                    break;
                case 76:
                    l = 16;
                    break;
                case 77:
                    l = 198;
                    break;
                case 78:
                    l = 122;
                    break;
                case 79:
                    l = 123;
                    break;
                case 80:
                    l = 18;
                    break;
                case 81:
                    l = 49;
                    break;
                case 82:
                    l = 124;
                    break;
                case 83:
                    l = 27;
                    break;
                case 84:
                    l = 151;
                    break;
                case 85:
                    l = 157;
                    break;
                case 86:
                    l = 7;
                    break;
                case 87:
                    l = 165;
                    break;
                case 88:
                    l = 45;
                    break;
                case 89:
                    l = 216;
                    break;
                case 90:
                    l = 65;
                    break;
                case 91:
                    l = 60;
                    break;
                case 92:
                    l = 77;
                    break;
                case 93:
                    l = 113;
                    break;
                case 94:
                    l = 222;
                    break;
                case 95:
                    l = 163;
                    break;
                case 96:
                    l = 121;
                    break;
                case 97:
                    l = 245;
                    break;
                case 98:
                    l = 250;
                    break;
                case 99:
                    l = 141;
                    break;
                case 100:
                    l = 150;
                    break;
                case 101:
                    l = 228;
                    break;
                case 102:
                    l = 225;
                    break;
                case 103:
                    l = 175;
                    break;
                case 104:
                    l = 43;
                    break;
                case 105:
                    l = 31;
                    break;
                case 106:
                    l = 203;
                    break;
                case 107:
                    l = 152;
                    break;
                case 108:
                    l = 50;
                    break;
                case 109:
                    l = 145;
                    break;
                case 110:
                    l = 239;
                    break;
                case 111:
                    l = 178;
                    break;
                case 112:
                    l = 212;
                    break;
                case 113:
                    l = 14;
                    break;
                case 114:
                    l = 87;
                    break;
                case 115:
                    l = 193;
                    break;
                case 116:
                    l = 85;
                    break;
                case 117:
                    l = 22;
                    break;
                case 118:
                    l = 232;
                    break;
                case 119:
                    l = 78;
                    break;
                case 120:
                    l = 38;
                    break;
                case 121:
                    l = 131;
                    break;
                case 122:
                    l = 140;
                    break;
                case 123:
                    l = 168;
                    break;
                case 124:
                    l = 102;
                    break;
                case 125:
                    l = 136;
                    break;
                case 126:
                    l = 44;
                    break;
                case 127:
                    l = 156;
                    break;
                case 128:
                    l = 148;
                    break;
                case 129:
                    l = 118;
                    break;
                case 130:
                    l = 138;
                    break;
                case 131:
                    l = 106;
                    break;
                case 132:
                    l = 94;
                    break;
                case 133:
                    l = 3;
                    break;
                case 134:
                    l = 25;
                    break;
                case 135:
                    l = 100;
                    break;
                case 136:
                    l = 11;
                    break;
                case 137:
                    l = 55;
                    break;
                case 138:
                    l = 90;
                    break;
                case 139:
                    l = 41;
                    break;
                case 140:
                    l = 70;
                    break;
                case 141:
                    l = 191;
                    break;
                case 142:
                    l = 247;
                    break;
                case 143:
                    l = 109;
                    break;
                case 144:
                    l = 101;
                    break;
                case 145:
                    l = 10;
                    break;
                case 146:
                    l = 243;
                    break;
                case 147:
                    l = 144;
                    break;
                case 148:
                    l = 107;
                    break;
                case 149:
                    l = 63;
                    break;
                case 150:
                    l = 23;
                    break;
                case 151:
                    l = 81;
                    break;
                case 152:
                    l = 233;
                    break;
                case 153:
                    l = 39;
                    break;
                case 154:
                    l = 9;
                    break;
                case 155:
                    l = 211;
                    break;
                case 156:
                    l = 24;
                    break;
                case 157:
                    l = 207;
                    break;
                case 158:
                    l = 240;
                    break;
                case 159:
                    l = 97;
                    break;
                case 160:
                    l = 177;
                    break;
                case 161:
                    l = 36;
                    break;
                case 162:
                    l = 4;
                    break;
                case 163:
                    l = 34;
                    break;
                case 164:
                    l = 76;
                    break;
                case 165:
                    l = 185;
                    break;
                case 166:
                    l = 2;
                    break;
                case 167:
                    l = 46;
                    break;
                case 168:
                    l = 29;
                    break;
                case 169:
                    l = 235;
                    break;
                case 170:
                    l = 119;
                    break;
                case 171:
                    l = 162;
                    break;
                case 172:
                    l = 48;
                    break;
                case 173:
                    l = 195;
                    break;
                case 174:
                    l = 128;
                    break;
                case 175:
                    l = 17;
                    break;
                case 176:
                    l = 142;
                    break;
                case 177:
                    l = 74;
                    break;
                case 178:
                    l = 84;
                    break;
                case 179:
                    l = 88;
                    break;
                case 180:
                    l = 204;
                    break;
                case 181:
                    l = 186;
                    break;
                case 182:
                    l = 215;
                    break;
                case 183:
                    l = 56;
                    break;
                case 184:
                    l = 96;
                    break;
                case 185:
                    l = 169;
                    break;
                case 186:
                    l = 196;
                    break;
                case 187:
                    l = 201;
                    break;
                case 188:
                    l = 182;
                    break;
                case 189:
                    l = 160;
                    break;
                case 190:
                    l = 153;
                    break;
                case 191:
                    l = 52;
                    break;
                case 192:
                    l = 127;
                    break;
                case 193:
                    l = 132;
                    break;
                case 194:
                    l = 5;
                    break;
                case 195:
                    l = 161;
                    break;
                case 196:
                    l = 83;
                    break;
                case 197:
                    l = 40;
                    break;
                case 198:
                    l = 209;
                    break;
                case 199:
                    l = 164;
                    break;
                case 200:
                    l = 155;
                    break;
                case 201:
                    l = 183;
                    break;
                case 202:
                    l = 51;
                    break;
                case 203:
                    l = 238;
                    break;
                case 204:
                    l = 172;
                    break;
                case 205:
                    l = 93;
                    break;
                case 206:
                    l = 158;
                    break;
                case 207:
                    l = 104;
                    break;
                case 208:
                    l = 184;
                    break;
                case 209:
                    l = 126;
                    break;
                case 210:
                    l = 59;
                    break;
                case 211:
                    l = 35;
                    break;
                case 212:
                    l = 251;
                    break;
                case 213:
                    l = 19;
                    break;
                case 214:
                    l = 174;
                    break;
                case 215:
                    l = 72;
                    break;
                case 216:
                    l = 217;
                    break;
                case 217:
                    l = 111;
                    break;
                case 218:
                    l = 159;
                    break;
                case 219:
                    l = 125;
                    break;
                case 220:
                    l = 110;
                    break;
                case 221:
                    l = 167;
                    break;
                case 222:
                    l = 91;
                    break;
                case 223:
                    l = 57;
                    break;
                case 224:
                    l = 214;
                    break;
                case 225:
                    l = 206;
                    break;
                case 226:
                    l = 179;
                    break;
                case 227:
                    l = 229;
                    break;
                case 228:
                    l = 190;
                    break;
                case 229:
                    l = 246;
                    break;
                case 230:
                    l = 64;
                    break;
                case 231:
                    l = 82;
                    break;
                case 232:
                    l = 237;
                    break;
                case 233:
                    l = 208;
                    break;
                case 234:
                    l = 199;
                    break;
                case 235:
                    l = 67;
                    break;
                case 236:
                    l = 230;
                    break;
                case 237:
                    l = 95;
                    break;
                case 238:
                    l = 220;
                    break;
                case 239:
                    l = 37;
                    break;
                case 240:
                    l = 133;
                    break;
                case 241:
                    l = 176;
                    break;
                case 242:
                    l = 75;
                    break;
                case 243:
                    l = 244;
                    break;
                case 244:
                    l = 219;
                    break;
                case 245:
                    l = 147;
                    break;
                case 246:
                    l = 92;
                    break;
                case 247:
                    l = 89;
                    break;
                case 248:
                    l = 71;
                    break;
                case 249:
                    l = 241;
                    break;
                case 250:
                    l = 188;
                    break;
                case 251:
                    l = 15;
                    break;
                case 252:
                    l = 253;
                    break;
                case 253:
                    l = 1;
                    break;
                case 254:
                    l = 154;
                    break;
                default:
                    l = 66;
                    break;
            }

            // Two 8-bit keys come from the low and high bytes of index minus the seed, wrapped
            // into 0..255; index 0x1234 with seed 100 gives 52 - 100 + 256 = 208 and 18 - 100 +
            // 256 = 174.
            int i1 = (index & 255) - l;
            if (i1 < 0) {
                i1 += 256;
            }

            int j1 = ((index & 65535) >>> 8) - l;
            if (j1 < 0) {
                j1 += 256;
            }

            // Even positions use the first key and odd positions the second. After each character,
            // its key is rotated right by 3 within 8 bits and XORed with the character just
            // produced, so key 1 rotates to 32.
            for (int k1 = 0; k1 < chars.length; k1++) {
                int i = k1 % 2;
                int n = k1;
                char c = chars[n];
                if (i == 0) {
                    chars[n] = (char)(c ^ i1);
                    i1 = ((i1 >>> 3 | i1 << 5) ^ chars[k1]) & 255;
                } else {
                    chars[n] = (char)(c ^ j1);
                    j1 = ((j1 >>> 3 | j1 << 5) ^ chars[k1]) & 255;
                }
            }

            // The result is interned and cached in the slot.
            decryptedStrings[j] = new String(chars).intern();
        }

        return decryptedStrings[j];
    }

    /**
     * Holds the 25 stored entries that decryptString reads, indexed by slot.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings, filled lazily by decryptString.
     */
    private static final String[] decryptedStrings;

    // Unpacks the string table: the first source is read with key 121, the second with key 103
    static {
        // Parsed entries are stored here in order; count is the next free slot.
        String[] strings = new String[25];
        int count = 0;
        String source = "";
        int sourceLength = source.length();
        int partLength = 8;
        int offset = -1;
        // Both final fields must be assigned on each exit path; this branch does it when there is
        // nothing to parse.
        if (sourceLength == 0) {
            encryptedStrings = strings;
            decryptedStrings = new String[25];
        } else
        outer:
        while (true) {
            int key = 121;
            // offset starts at -1 and is advanced before each substring, so the character holding
            // a part's length is skipped over.
            offset++;
            String part = source.substring(offset, offset + partLength);
            int mode = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int k = 0;
                do {
                    int mask;
                    // Each character is XORed with the key combined with a mask chosen by its
                    // position modulo 7.
                    switch (k % 7) {
                        case 0:
                            mask = 119;
                            break;
                        case 1:
                            mask = 21;
                            break;
                        case 2:
                            mask = 10;
                            break;
                        case 3:
                            mask = 86;
                            break;
                        case 4:
                            mask = 109;
                            break;
                        case 5:
                            mask = 121;
                            break;
                        default:
                            mask = 26;
                            break;
                    }
                    chars[k] = (char)(chars[k] ^ (key ^ mask));
                    k++;
                } while (k < chars.length);
                String decoded = new String(chars).intern();
                // mode -1 marks parts of the first source and 0 parts of the second; each decoded
                // part fills the next slot.
                switch (mode) {
                    case 0:
                        strings[count++] = decoded;
                        if ((offset += partLength) < sourceLength) {
                            // The character at the new offset gives the next part's length.
                            partLength = source.charAt(offset);
                            break;
                        }
                        // Assigns both final fields when the second source is used up.
                        encryptedStrings = strings;
                        decryptedStrings = new String[25];
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((offset += partLength) < sourceLength) {
                            partLength = source.charAt(offset);
                            continue outer;
                        }
                        // The first source is used up, so parsing moves to the second one,
                        // resetting length and offset.
                        source = "";
                        sourceLength = source.length();
                        partLength = 4;
                        offset = -1;
                        break;
                }
                // Parts after the switch use the second key and mode 0.
                key = 103;
                offset++;
                part = source.substring(offset, offset + partLength);
                mode = 0;
            }
        }
    }
}
