// Stand-in for the game engine's status effect.
package unnamed;

public class MobEffect {
}
