// Stand-in for the game engine's six-way direction.
package unnamed;

public enum Direction {
}
