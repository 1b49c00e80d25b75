// Stand-in for the game engine's three-component vector.
package unnamed;

public class Vec3 {
}
