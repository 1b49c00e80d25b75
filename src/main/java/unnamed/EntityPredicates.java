/*
 * Holds shared Guava predicates for filtering Entity2 instances. Most of them read
 * ArrayHelper.getSharedState() on each call and follow a different path when it is non-null. Each
 * predicate is stateless apart from EnchantableEntityPredicate, which keeps the ItemStack it was
 * built with.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class EntityPredicates {
    public static final Predicate<Entity2> IS_ALIVE = new Predicate<Entity2>(){

        @Override
        public boolean apply(Entity2 entity) {
            return entity.isAlive();
        }
    };
    /**
     * With null shared state, the entity passes only if it is alive, nothing rides it and it rides
     * nothing. With non-null state, both checks are skipped and the result is whether the entity
     * itself is null.
     */
    public static final Predicate<Entity2> HAS_NO_RIDER = new Predicate<Entity2>(){

        @Override
        public boolean apply(Entity2 entity) {
            Entity2[] state = ArrayHelper.getSharedState();
            Entity2 other = entity;
            if (state == null) {
                if (!other.isAlive()) {
                    return false;
                }
                other = entity.riddenByEntity;
            }
            if (state == null) {
                if (other != null) {
                    return false;
                }
                other = entity.ridingEntity;
            }
            return other == null;
        }
    };
    public static final Predicate<Entity2> IS_LIVING;
    public static final Predicate<Entity2> NOT_SPECTATING;

    static {
        // With null shared state, the entity must be an Inventory and be alive. Otherwise being an
        // Inventory is enough.
        IS_LIVING = new Predicate<Entity2>(){

            @Override
            public boolean apply(Entity2 entity) {
                Entity2[] state = ArrayHelper.getSharedState();
                boolean living = entity instanceof Inventory;
                if (state == null) {
                    if (!living) {
                        return false;
                    }
                    living = entity.isAlive();
                }
                return living;
            }
        };
        // With null shared state, any non-player passes and a player passes only when it is not a
        // spectator. With non-null state, the result is simply whether the entity is an
        // EntityPlayer.
        NOT_SPECTATING = new Predicate<Entity2>(){

            @Override
            public boolean apply(Entity2 entity) {
                Entity2[] state = ArrayHelper.getSharedState();
                boolean player = entity instanceof EntityPlayer;
                if (state != null) {
                    return player;
                }
                if (!player) {
                    return true;
                }
                return !((EntityPlayer)entity).isSpectator();
            }
        };
    }

    /**
     * With null shared state, the entity must be alive and a LivingEntity. The equipment slot
     * chosen for the stored ItemStack must be empty. A Mob3 then passes only when aggressive, and
     * a ProjectileEntity or EntityPlayer always passes.
     */
    public static class EnchantableEntityPredicate
    implements Predicate<Entity2> {
        private final ItemStack enchantment;

        public EnchantableEntityPredicate(ItemStack enchantment) {
            this.enchantment = enchantment;
        }

        @Override
        public boolean apply(Entity2 entity) {
            Entity2[] state = ArrayHelper.getSharedState();
            boolean alive = entity.isAlive();
            if (state == null) {
                if (!alive) {
                    return false;
                }
                alive = entity instanceof LivingEntity;
            }
            if (!alive) {
                return false;
            }
            LivingEntity livingEntity = (LivingEntity)entity;
            if (state == null && livingEntity.getEquipmentInSlot(Mob3.getSlotForItemStack(this.enchantment)) != null) {
                return false;
            }
            boolean matches = livingEntity instanceof Mob3;
            if (state == null) {
                if (matches) {
                    return ((Mob3)livingEntity).isAggressive();
                }
                matches = livingEntity instanceof ProjectileEntity;
            }
            if (matches) {
                return true;
            }
            return livingEntity instanceof EntityPlayer;
        }
    }
}
