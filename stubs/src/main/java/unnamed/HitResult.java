// Stand-in for the game engine's ray-trace hit result.
package unnamed;

public class HitResult {
}
