/*
 * Defines a thrown projectile that moves its owner to the point where it lands. When it hits,
 * onHit strikes the target, spawns portal particles and, on the server, moves the owner there; a
 * player owner also takes five fall damage and, at random, a lightning strike. Both onHit and
 * onUpdate read the flags from Hooks.instance, and that value decides which branches run.
 */
package unnamed;

public class PortalEntity extends AbstractArrow {
    /**
     * Only the shooter constructor sets this; the other two constructors leave it null.
     */
    private LivingEntity vehicle;
    private static final String advancementId;

    static {
        // Decodes the stored key string in place
        char[] clnt = "".toCharArray();
        int l = 0;
        if (l < clnt.length)
        do {
            // The key repeats every seven characters, and each character is XORed with 9 ^ key.
            int key = switch (l % 7) {
                case 0 -> 118;
                case 1 -> 33;
                case 2 -> 8;
                case 3 -> 70;
                case 4 -> 42;
                case 5 -> 108;
                default -> 20;
            };
            clnt[l] = (char) (clnt[l] ^ (9 ^ key));
            l++;
        } while (l < clnt.length);
        advancementId = new String(clnt).intern();
    }

    public PortalEntity(World world) {
        super(world);
    }

    public PortalEntity(World world, LivingEntity shooter) {
        super(world, shooter);
        vehicle = shooter;
    }

    public PortalEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(HitResult raytraceResult) {
        int[] flags = Hooks.instance.flags();
        LivingEntity owner = getOwner();

        Entity2 entity = raytraceResult.entityHit;
        // When flags are present, the hit entity takes a zero-damage attack credited to this
        // projectile and its owner. If it is the stored shooter, the method returns before any
        // particles or teleport.
        if (flags == null || entity != null) {
            if (flags != null && entity == vehicle) return;
            entity.attackEntityFrom(DamageSource.causeDamage(this, owner), 0.0F);
        }

        for (int kl = 0; kl < 32; kl++) {
            world.spawnParticle(ParticleType.PORTAL,
                    posX, posY + random.nextDouble() * 2.0,
                    posZ, random.nextGaussian(), 0.0, random.nextGaussian());
            // Without flags only a single particle is spawned
            if (flags == null) return;
        }
        // Client worlds stop after the particles, so only the server moves the owner.
        if (world.isRemote) return;

        if (owner instanceof EntityPlayerMP) {
            EntityPlayerMP playerentity = (EntityPlayerMP) owner;
            // The player is moved only with an open connection, in this world, and awake.
            // Otherwise the projectile is just removed.
            if (playerentity.connection.isChannelOpen()
                    && playerentity.world == world
                    && !playerentity.isSleeping()) {
                if (random.nextFloat() < 0.05F && world.getGameRules().getBoolean(advancementId)) {
                    LightningBolt lightningboltentity = new LightningBolt(world);
                    lightningboltentity.setInvisible(true);
                    lightningboltentity.setLocationAndAngles(owner.posX, owner.posY, owner.posZ, owner.rotationYaw, owner.rotationPitch);
                    world.spawnEntity(lightningboltentity);
                }

                if (owner.isRiding()) {
                    owner.mountEntity(null);
                }

                owner.setPosition(posX, posY, posZ);
                owner.fallDistance = 0.0F;
                owner.attackEntityFrom(DamageSource.fall, 5.0F);
            }
        } else if (owner != null) {
            owner.setPosition(posX, posY, posZ);
            owner.fallDistance = 0.0F;
        }

        // Reached on every server path that gets past the shooter check, so each hit uses up the
        // projectile.
        setDead();
    }

    @Override
    public void onUpdate() {
        int[] flags = Hooks.instance.flags();
        LivingEntity owner = getOwner();

        // Without flags, a projectile with a non-player owner is marked dead but still runs this
        // tick's update. With flags, a dead player owner ends it at once.
        if (flags == null) {
            if (!(owner instanceof EntityPlayer)) {
                setDead();
            }
        } else if (owner instanceof EntityPlayer && !owner.isAlive()) {
            setDead();
            return;
        }
        super.onUpdate();
    }
}
