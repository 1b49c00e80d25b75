// Stand-in for the graphics add-on's shared region bounds: a box whose frustum test is kept for the frame it was made in.
package unnamed;

public class AxisBounds extends BoundingBox {
    private int frame = Integer.MIN_VALUE;
    private boolean visible;

    public AxisBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        super(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public boolean isVisible(MatrixStack camera, int frame) {
        if (this.frame != frame) {
            this.visible = camera.intersects(this);
            this.frame = frame;
        }
        return this.visible;
    }
}
