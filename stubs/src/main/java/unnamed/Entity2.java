// Stand-in for the game engine's entity base.
package unnamed;

public abstract class Entity2 {
}
