// Stand-in for the game engine's block base.
package unnamed;

public class Block3 {
}
