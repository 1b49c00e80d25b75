// Stand-in for the game engine's block position.
package unnamed;

public class BlockPos {
}
