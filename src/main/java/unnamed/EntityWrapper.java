/*
 * Presents the Entity2 given to setTarget through the Request interface. Each getter reads the
 * target on every call, so setTarget must run first. A null target makes the getters throw
 * NullPointerException.
 */
package unnamed;

public class EntityWrapper implements Request {
    private Entity2 target;

    @Override
    public int getEntityId() {
        // Masking with 2147483647 keeps the low 31 bits of the UUID's least significant half, so
        // the id is never negative; for example, bits of -1L give 2147483647.
        return (int) (target.getUniqueId().getLeastSignificantBits() & 2147483647L);
    }

    @Override
    public BlockPos getWorldData() {
        return target.getWorld().getSpawnPoint();
    }

    @Override
    public Display2 getRegistry() {
        // The biome is looked up at the world's spawn point, not at the entity's own position.
        return target.getWorld().getBiome(target.getWorld().getSpawnPoint());
    }

    @Override
    public String getName() {
        // When check returns non-null, an entity without a custom name yields null. Otherwise the
        // custom name is returned directly.
        String[] cacheSlot = ReflectionGuard.check();

        Entity2 host = target;
        if (cacheSlot != null) {
            if (!host.hasCustomName()) {
                return null;
            }
            host = target;
        }
        return host.getCustomName();
    }

    @Override
    public int getPowerLevel() {
        String[] cacheSlot = ReflectionGuard.check();

        Entity2 host = target;
        if (cacheSlot != null) {
            if (!(host instanceof Mob3)) {
                return 0;
            }
            host = target;
        }
        // The float health is cast to int, which drops any fraction, so 7.5 becomes 7.
        return (int) ((Mob3) host).getHealth();
    }

    @Override
    public int getMaxPowerLevel() {
        String[] cacheSlot = ReflectionGuard.check();

        Entity2 host = target;
        if (cacheSlot != null) {
            if (!(host instanceof Mob3)) {
                return 0;
            }
            host = target;
        }
        return (int) ((Mob3) host).getMaxHealth();
    }

    public Entity2 getTarget() {
        return target;
    }

    public void setTarget(Entity2 target) {
        this.target = target;
    }
}
