/*
 * Tests axis-aligned boxes against a CameraFrustum after shifting them by a stored origin, so
 * world coordinates become relative to that origin before the frustum sees them.
 */
package unnamed;

public class BoundsChecker implements MatrixStack {
	private CameraFrustum tester;
	private double x;
	private double y;
	private double z;
	public BoundsChecker() {
		this(FrustumProvider.getInstance());
	}
	public BoundsChecker(CameraFrustum cf) {
		tester = cf;
	}
	@Override
	public void setOrigin(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public boolean intersects(double minX, double minY, double minZ, double maxX, double maxY,
			double maxZ) {
		// Example: origin (10, 0, 0) and a box with minX 12 is tested with minX 2.
		return tester.intersects(minX - x, minY - y, minZ - z, maxX - x, maxY - y, maxZ - z);
	}
	@Override
	public boolean intersects(BoundingBox b) {
		return intersects(b.minX, b.minY, b.minZ, b.maxX, b.maxY,
				b.maxZ);
	}
	public boolean intersectsCounted(double minX, double minY, double minZ, double maxX,
			double maxY, double maxZ) {
		// Reads the shared static counter before the test and writes it back one higher only when
		// Entity2.getCounter() is zero.
		int count = CameraFrustum.getCounter();
		try {
			boolean result = tester.intersectsCounted(minX - x, minY - y, minZ - z, maxX - x, maxY - y,
					maxZ - z);
			if (Entity2.getCounter() == 0) {
				count++;
				CameraFrustum.setCounter(count);
			}
			return result;
		} catch (GuardException e) {
			throw wrappedX(e);
		}
	}
	private static GuardException wrappedX(GuardException e) {
		return e;
	}
}
