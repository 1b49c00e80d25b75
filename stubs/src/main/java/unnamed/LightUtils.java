// Stand-in for the graphics add-on's dynamic lights: raises the block light of a packed light value to the light that held items give.
package unnamed;

public class LightUtils {
    /** The packed light (sky << 20 | block << 4) with its block light at least the dynamic light level. */
    public static int combine(int dynamicLight, int light) {
        int block = (light & 0xFFFF) >> 4;
        return dynamicLight > block ? (light & 0xFFFF0000) | dynamicLight << 4 : light;
    }
}
