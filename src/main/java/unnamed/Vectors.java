package unnamed;

import org.lwjgl.util.vector.Vector3f;

/** Vector helpers for baked model geometry. */
public class Vectors {
    /** Pulls each coordinate within rounding error of a 1/16 step onto that step, so rotated faces meet exactly. */
    public static void snap(Vector3f v) {
        v.x = snap(v.x);
        v.y = snap(v.y);
        v.z = snap(v.z);
    }

    private static float snap(float f) {
        float step = Math.round(f * 16.0F) / 16.0F;
        return Math.abs(f - step) < 1.0E-4F ? step : f;
    }
}
