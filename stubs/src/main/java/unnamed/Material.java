// Stand-in for the game engine's block material.
package unnamed;

public class Material {
}
