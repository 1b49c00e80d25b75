// Stand-in for the game engine's axis-aligned bounding box.
package unnamed;

public class BoundingBox {
}
