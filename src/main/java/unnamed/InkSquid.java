/*
 * Moves a water creature in pulses driven by a tentacle cycle. Each living tick advances
 * tentacleAngle. In water, the first half of the cycle (0 to pi) builds pulseScale and jetPower,
 * and pulseScale scales the thrust vector that the nested swim goal stores. The server wraps the
 * cycle and sends status 19 so that clients reset their own angle. The prev* fields keep the
 * previous tick's values next to the current ones. travel applies the stored motion directly.
 */
package unnamed;

import java.util.Random;

public class InkSquid extends WaterCreature {
  public float tiltAngle;
  public float prevTiltAngle;
  public float spin;
  public float prevSpin;
  public float tentacleAngle;
  public float prevTentacleAngle;
  public float tentacleSwing;
  public float prevTentacleSwing;
  private float pulseScale;
  private float tentacleSpeed;
  private float jetPower;
  private float thrustX;
  private float thrustY;
  private float thrustZ;

  public InkSquid(World world) {
    super(world);

    setSize(0.95F, 0.95F);
    // The seed comes from the entity id, so an equal id gives an equal starting tentacle speed.
    random.setSeed(1 + getEntityId());
    // Speed lies in (0.1, 0.2]: nextFloat 0.25 gives 1/1.25 = 0.8, times 0.2 = 0.16.
    tentacleSpeed = 1.0F / (random.nextFloat() + 1.0F) * 0.2F;

    goalSelector.addGoal(0, new RandomSwimGoal(this));
  }

  @Override
  protected void registerAttributes() {
    super.registerAttributes();
    getAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0);
  }

  @Override
  public float getEyeHeight() {
    return height * 0.5F;
  }

  @Override
  protected String getLivingSound() {
    return null;
  }

  @Override
  protected String getHurtSound() {
    return null;
  }

  @Override
  protected String getDeathSound() {
    return null;
  }

  @Override
  protected float getSoundVolume() {
    return 0.4F;
  }

  @Override
  protected Item getLootTable() {
    return null;
  }

  @Override
  protected boolean canBeRidden() {
    return false;
  }

  @Override
  protected void dropLoot(boolean wasRecentlyHit, int lootingLevel) {
    // From 1 to 3 + lootingLevel sacs, so looting 2 drops 1 to 5.
    int dropCount = random.nextInt(3 + lootingLevel) + 1;

    for (int i = 0; i < dropCount; ++i) {
      entityDropItem(new ItemStack(Items.INK_SAC, 1, DyeColor.BLACK.getMetadata()), 0.0F);
    }
  }

  @Override
  public boolean isInWater() {
    // The box is lowered by 0.6, so water just below the body still counts.
    return world.isBlockIntersecting(getBoundingBox().offset(0.0, -0.6F, 0.0), Material.WATER, this);
  }

  @Override
  public void livingTick() {
    super.livingTick();

    prevTiltAngle = tiltAngle;
    prevSpin = spin;
    prevTentacleAngle = tentacleAngle;
    prevTentacleSwing = tentacleSwing;
    tentacleAngle += tentacleSpeed;

    if (tentacleAngle > Math.PI * 2.0) {
      if (world.isRemote) {
        // The client holds at 2pi each tick until status 19 sets the angle to 0, so in water its
        // swing stays zero meanwhile.
        tentacleAngle = (float)(Math.PI * 2.0F);
      } else {
        // Keeps the overshoot: an angle of 6.40 wraps to about 0.117.
        tentacleAngle = (float)(tentacleAngle - (Math.PI * 2.0));

        // There is a one-in-ten chance per completed cycle to pick a new speed.
        if (random.nextInt(10) == 0) {
          tentacleSpeed = 1.0F / (random.nextFloat() + 1.0F) * 0.2F;
        }

        // Status 19 makes clients restart the tentacle cycle
        world.setEntityState(this, (byte)19);
      }
    }

    if (inWater) {
      if (tentacleAngle < (float)Math.PI) {
        // Progress runs 0 to 1. At 0.5, sin(0.25pi) times pi/4 gives a swing of about 0.555.
        float angleProgress = tentacleAngle / (float)Math.PI;
        tentacleSwing = MathUtil.sin(angleProgress * angleProgress * (float)Math.PI) * (float)Math.PI * 0.25F;

        // Past 0.75 both values are pinned to 1 each tick. Before that, jetPower decays by 0.8 per
        // tick.
        if (angleProgress > 0.75) {
          pulseScale = 1.0F;
          jetPower = 1.0F;
        } else {
          jetPower *= 0.8F;
        }
      }
      else {
        // In the second half, the thrust fades by 0.9 per tick while spin slows more gently.
        tentacleSwing = 0.0F;
        pulseScale *= 0.9F;
        jetPower *= 0.99F;
      }

      if (!world.isRemote) {
        // Motion is recomputed only on the server, from the stored thrust times pulseScale.
        motionX = thrustX * pulseScale;
        motionY = thrustY * pulseScale;
        motionZ = thrustZ * pulseScale;
      }

      float horizontalSpeed = MathUtil.sqrt(motionX * motionX + motionZ * motionZ);

      // Yaw is eased 10% toward the heading of the horizontal motion, converted to degrees.
      rotationYaw += (-(float)MathUtil.atan2(motionX, motionZ) * 180.0F / (float)Math.PI - rotationYaw) * 0.1F;
      prevRotationYaw = rotationYaw;

      // Spin grows by 1.5 pi times jetPower each tick and is never wrapped.
      spin += Math.PI * jetPower * 1.5;
      tiltAngle += (-(float)MathUtil.atan2(horizontalSpeed, motionY) * 180.0F / (float)Math.PI - tiltAngle) * 0.1F;
    }
    else {
      tentacleSwing = MathUtil.abs(MathUtil.sin(tentacleAngle)) * (float)Math.PI * 0.25F;

      if (!world.isRemote) {
        // Horizontal motion is zeroed, then gravity of 0.08 is added, followed by a 0.98 drag.
        motionX = 0.0;
        motionY -= 0.08;
        motionY *= 0.98F;
        motionZ = 0.0;
      }

      // Tilt eases 2% per tick toward -90.
      tiltAngle = (float)(tiltAngle + (-90.0F - tiltAngle) * 0.02);
    }
  }

  @Override
  public void travel(float strafe, float forward) {
    // strafe and forward are ignored. Only the motion set in livingTick moves the entity.
    moveEntity(motionX, motionY, motionZ);
  }

  @Override
  public boolean isValid() {
    // Valid only strictly between height 45 and sea level, plus the superclass checks.
    return posY > 45.0 && posY < world.getSeaLevel() && super.isValid();
  }

  @Override
  public void handleStatusUpdate(byte healthUpdate) {
    if (healthUpdate == 19) {
      tentacleAngle = 0.0F;
    }
    else {
      super.handleStatusUpdate(healthUpdate);
    }
  }

  public void setMovement(float x, float y, float z) {
    thrustX = x;
    thrustY = y;
    thrustZ = z;
  }

  public boolean hasThrust() {
    // Any nonzero component counts. A zero vector makes the goal pick a new heading.
    return thrustX != 0.0F || thrustY != 0.0F || thrustZ != 0.0F;
  }

  static class RandomSwimGoal extends Task {
    private InkSquid squid;

    public RandomSwimGoal(InkSquid squid) {
      this.squid = squid;
    }

    @Override
    public boolean shouldExecute() {
      return true;
    }

    @Override
    public void updateTask() {
      int idleTime = squid.getIdleTime();

      // After more than 100 idle ticks, thrust is zeroed and no new heading is chosen.
      if (idleTime > 100) {
        squid.setMovement(0.0F, 0.0F, 0.0F);
        return;
      }

      // A new heading is picked by a one-in-50 chance, when out of water, or when thrust is zero.
      if (squid.getRandom().nextInt(50) == 0 || !squid.inWater || !squid.hasThrust()) {
        float angle = squid.getRandom().nextFloat() * (float)Math.PI * 2.0F;
        // The horizontal length is 0.2, and the vertical component lies in [-0.1, 0.1).
        float thrustX = MathUtil.cos(angle) * 0.2F;
        float thrustY = -0.1F + squid.getRandom().nextFloat() * 0.2F;
        float thrustZ = MathUtil.sin(angle) * 0.2F;
        squid.setMovement(thrustX, thrustY, thrustZ);
      }
    }
  }
}
