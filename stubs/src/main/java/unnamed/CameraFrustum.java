// Stand-in for the game engine's clipping helper: the six planes of the view frustum, tested against boxes.
package unnamed;

public class CameraFrustum {
    private static int counter;
    /** The planes as a, b, c, d: a point (x, y, z) lies inside a plane when a*x + b*y + c*z + d > 0. */
    public final float[][] planes = new float[6][4];

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }

    /** Reads the planes from the clip matrix, projection times model-view (both column-major, as GL keeps them). */
    public void setMatrices(float[] projection, float[] modelView) {
        float[] clip = new float[16];
        for (int col = 0; col < 4; ++col) {
            for (int row = 0; row < 4; ++row) {
                float sum = 0.0F;
                for (int k = 0; k < 4; ++k) {
                    sum += projection[k * 4 + row] * modelView[col * 4 + k];
                }
                clip[col * 4 + row] = sum;
            }
        }
        for (int i = 0; i < 6; ++i) {
            int row = i / 2;
            float sign = i % 2 == 0 ? 1.0F : -1.0F;
            for (int col = 0; col < 4; ++col) {
                this.planes[i][col] = clip[col * 4 + 3] + sign * clip[col * 4 + row];
            }
        }
    }

    public boolean intersects(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        for (float[] p : this.planes) {
            double x = p[0] > 0.0F ? maxX : minX;
            double y = p[1] > 0.0F ? maxY : minY;
            double z = p[2] > 0.0F ? maxZ : minZ;
            if (p[0] * x + p[1] * y + p[2] * z + p[3] <= 0.0D) {
                return false;
            }
        }
        return true;
    }

    public boolean intersectsCounted(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return this.intersects(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
