// Stand-in for the game engine's chunk store.
package unnamed;

public class Chunk {
}
