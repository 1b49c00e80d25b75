// Stand-in for the game engine's damage source.
package unnamed;

public class DamageSource {
}
