// Stand-in for the game engine's horse family base: the ridden animal whose saddle, armour and chest the horse menu shows.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractHorse extends Mob3 {
    /** The items a horse can wear as armour. */
    public static final Set<Item> ARMOR_ITEMS = new HashSet<>();
    public boolean wearsArmor, chested, saddleable;

    public AbstractHorse(World world) {
        super(world);
    }

    public static boolean isArmor(Item item) {
        return ARMOR_ITEMS.contains(item);
    }

    public boolean canWearArmor() {
        return wearsArmor;
    }

    public boolean canBeSaddled() {
        return saddleable;
    }

    public boolean hasChest() {
        return chested;
    }

    public float getDistance(Entity2 other) {
        return getDistanceTo(other);
    }
}
