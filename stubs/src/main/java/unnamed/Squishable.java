// Stand-in for the game engine's mark of the mobs that are hostile (monsters a peaceful world removes).
package unnamed;

public interface Squishable {
}
