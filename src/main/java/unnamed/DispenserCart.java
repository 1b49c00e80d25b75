/*
 * Small fire projectile that cannot be damaged or collided with and acts only on the server when
 * it hits something. An entity hit takes 5 projectile damage attributed to the shooter and, if the
 * damage lands and the target is not fire immune, burns for 5. A block hit places fire on the air
 * block next to the struck face. A shooter of type Mob3 may only do this when the game rule named
 * by registryKey is true. The projectile is removed after either kind of impact.
 */
package unnamed;

public class DispenserCart extends ProjectileEntity2 {
	private static final String registryKey;

	static {
		// Builds the rule name by XORing each character with 103 combined with a key picked by its
		// index modulo 7, then interns the result.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (index < length)
		do {
			int key;
			switch (index % 7) {
				case 0:
					key = 69;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 117;
					break;
				case 4:
					key = 96;
					break;
				case 5:
					key = 120;
					break;
				default:
					key = 46;
					break;
			}
			chars[index] = (char) (chars[index] ^ (103 ^ key));
			index++;
		} while (index < length);
		registryKey = new String(chars).intern();
	}

	public DispenserCart(World world) {
		super(world);
		this.setSize(0.3125F, 0.3125F);
	}


	public DispenserCart(World world, LivingEntity shooter, double par3, double par5, double par7) {
		super(world, shooter, par3, par5, par7);
		this.setSize(0.3125F, 0.3125F);
	}

	public DispenserCart(World world, double par2, double par4, double par6, double par7, double par9, double par11) {
		super(world, par2, par4, par6, par7, par9, par11);
		this.setSize(0.3125F, 0.3125F);
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		return false;
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}

	@Override
	public void onImpact(HitResult mop) {
		// Clients return here, so neither damage, fire nor setDead runs on them.
		if (this.world.isRemote) return;
		if (mop.entityHit != null) {
			boolean damaged = mop.entityHit.attackEntityFrom(DamageSource.causeProjectileDamage(this, this.shootingEntity), 5.0F);
			if (damaged) {
				this.applyHitEffects(this.shootingEntity, mop.entityHit);
				if (!mop.entityHit.isImmuneToFire()) mop.entityHit.setFire(5);
			}
		} else {
			boolean shouldSpawn = true;
			// With no shooter, or a shooter that is not a Mob3, shouldSpawn stays true and fire is
			// always placed.
			if (this.shootingEntity != null && this.shootingEntity instanceof Mob3) {
				shouldSpawn = this.world.getGameRules().getBoolean(registryKey);
			}

			if (shouldSpawn) {
				// Fire goes on the neighbour across the hit side, not on the struck block itself,
				// and only if that neighbour is air.
				BlockPos location = mop.getBlockPos().offset(mop.sideHit);
				if (this.world.isAirBlock(location)) this.world.setBlockState(location, Blocks.fire.getDefaultState());
			}
		}


		this.setDead();
	}
}
