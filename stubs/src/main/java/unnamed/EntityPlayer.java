// Stand-in for the game engine's player base.
package unnamed;

public abstract class EntityPlayer extends LivingEntity {
}
