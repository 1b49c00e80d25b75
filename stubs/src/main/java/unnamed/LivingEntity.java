// Stand-in for the game engine's living entity base.
package unnamed;

public abstract class LivingEntity extends Entity2 {
}
