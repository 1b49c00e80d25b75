// Stand-in for the game engine's camera-view test: whether a box is in view of the camera set at an origin.
package unnamed;

public interface MatrixStack {
    boolean intersects(BoundingBox box);

    void setOrigin(double x, double y, double z);
}
