// Stand-in for the game engine's block registry constants.
package unnamed;

public class Blocks {
}
