// Stand-in for the game engine's camera interface: what a culling camera answers.
package unnamed;

public interface MatrixStack {
    void setOrigin(double x, double y, double z);

    boolean intersects(BoundingBox box);

    default boolean isBoxVisible(BoundingBox box) {
        return this.intersects(box);
    }
}
