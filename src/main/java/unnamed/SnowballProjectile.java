/*
 * On impact, a projectile hits any struck entity with 3 damage if it is a FireMob and 0 otherwise.
 * It then spawns eight snowball particles where it is and removes itself on the server.
 */
package unnamed;

public class SnowballProjectile extends AbstractArrow {
  public SnowballProjectile(World world) {
    super(world);
  }

  public SnowballProjectile(World world, LivingEntity shooter) {
    super(world, shooter);
  }

  public SnowballProjectile(World world, double x, double y, double z) {
    super(world, x, y, z);
  }

  @Override
  protected void onHit(HitResult hit) {
    if (hit.entityHit != null) {
      // Other entities still receive the hit, with zero damage.
      int damage = 0;

      if (hit.entityHit instanceof FireMob) {
        damage = 3;
      }

      hit.entityHit.attackEntityFrom(DamageSource.causeProjectileDamage(this, getOwner()), damage);
    }

    for (int i = 0; i < 8; ++i) {
      world.spawnParticle(ParticleType.SNOWBALL, posX, posY, posZ, 0.0, 0.0, 0.0);
    }

    // Particles spawn on both sides, but only the server removes the projectile.
    if (!world.isRemote) {
      setDead();
    }
  }
}
