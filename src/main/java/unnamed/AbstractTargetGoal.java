package unnamed;

/**
 * Base of the target goals: keeps the mob's attack target while it stays alive, in reach of the
 * follow range, inside the mob's home range and (when asked) in sight.
 */
public abstract class AbstractTargetGoal extends Task {

  protected final Mob mob;
  protected boolean checkSight;
  private final boolean nearbyOnly;

  public AbstractTargetGoal(Mob mob, boolean checkSight) {
    this(mob, checkSight, false);
  }

  public AbstractTargetGoal(Mob mob, boolean checkSight, boolean nearbyOnly) {
    this.mob = mob;
    this.checkSight = checkSight;
    this.nearbyOnly = nearbyOnly;
  }

  @Override
  public boolean continueExecuting() {
    LivingEntity target = this.mob.getAttackTarget();
    if (target == null || !target.isAlive()) {
      return false;
    }
    double followDist = this.getFollowDistance();
    if (this.mob.getDistanceSq(target) > followDist * followDist) {
      return false;
    }
    if (!this.mob.isWithinRange(new BlockPos(target))) {
      return false;
    }
    return !this.checkSight || this.mob.getSensing().canSee(target);
  }

  protected double getFollowDistance() {
    AttributeInstance range = this.mob.getAttribute(Attributes.FOLLOW_RANGE);
    return range == null ? Attributes.FOLLOW_RANGE.getDefaultValue() : range.getValue();
  }

  @Override
  public void resetTask() {
    this.mob.setTarget((LivingEntity) null);
  }

  /** Whether the attacker may take this entity as its target: alive, not itself, not on its team, hurtable, and in sight when asked. */
  public static boolean isValidTarget(Mob3 attacker, LivingEntity target, boolean includeInvincible, boolean checkSight) {
    if (target == null || target == attacker || !target.isAlive()) {
      return false;
    }
    if (attacker.getTeam() != null && attacker.getTeam() == target.getTeam()) {
      return false;
    }
    if (target instanceof EntityPlayer && !includeInvincible && ((EntityPlayer) target).capabilities.disableDamage) {
      return false;
    }
    return !checkSight || attacker.getSensing().canSee(target);
  }

  /** Whether the mob may take (or keep) this entity as its target. */
  protected boolean canContinueTarget(LivingEntity target, boolean includeInvincible) {
    if (target == null || target == this.mob || !target.isAlive()) {
      return false;
    }
    if (target instanceof EntityPlayer && !includeInvincible && ((EntityPlayer) target).capabilities.disableDamage) {
      return false;
    }
    if (!this.mob.isWithinRange(new BlockPos(target))) {
      return false;
    }
    if (this.checkSight && !this.mob.getSensing().canSee(target)) {
      return false;
    }
    return !this.nearbyOnly || this.mob.getNavigator().getPathToEntity(target) != null;
  }
}
