// Stand-in for the game engine's world.
package unnamed;

public class World {
}
