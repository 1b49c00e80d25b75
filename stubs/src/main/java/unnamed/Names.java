// Stand-in for the game engine's list of entity kinds by name: the names a command may give, and which
// entities are of the kind a name stands for.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Names {
    private static final Map<String, Class<? extends Entity2>> KINDS = new HashMap<>();

    static {
        // The first commit's mobs, projectiles and other entities, each under its class's name.
        for (Class<? extends Entity2> kind : java.util.Arrays.<Class<? extends Entity2>>asList(Bat.class, InkSquid.class, Sheep.class,
                WitchEntity.class, SlimeEntity.class, SlimeEntity2.class, EntityArrow.class, PortalEntity.class, Mob4.class,
                TimedChargeEntity.class, CommandBlockEntity.class, EntityFishHook.class, FallingBlockEntity.class, Villager.class, SkittishCreature.class, Horse.class)) {
            register(kind.getSimpleName(), kind);
        }
    }

    public static void register(String name, Class<? extends Entity2> kind) {
        KINDS.put(name, kind);
    }

    public static boolean isValid(String name) {
        return KINDS.containsKey(name);
    }

    public static boolean matches(Entity2 entity, String name) {
        Class<? extends Entity2> kind = KINDS.get(name);
        return kind != null && kind.isInstance(entity);
    }

    /** The entity of the kind that writeToNbtOptional saved into the tag, in the world, loaded from it; null for an unknown kind. */
    public static Entity2 createEntityFromNbt(CompoundTag tag, World world) {
        try {
            Entity2 entity = Class.forName(tag.getString("id")).asSubclass(Entity2.class).getConstructor(World.class).newInstance(world);
            entity.readEntityFromNBT(tag);
            return entity;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
