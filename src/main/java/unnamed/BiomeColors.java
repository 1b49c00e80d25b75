/*
 * Returns colours from a replaceable 65536-entry lookup table indexed by two scaled inputs, plus
 * three fixed colours.
 */
package unnamed;

public class BiomeColors {
    private static int[] colorMap = new int[65536];

    public static void setColorMap(int[] nArray) {
        colorMap = nArray;
    }

    public static int getColor(double d, double d2) {
        // High byte (1 - d2*d)*255, low byte (1 - d)*255; d=0.5, d2=0.5 gives 191<<8|127 = 49023.
        return colorMap[(int)((1.0 - d2 * d) * 255.0) << 8 | (int)((1.0 - d) * 255.0)];
    }

    public static int getSkyColor() {
        return 6396257;
    }

    public static int getWaterColor() {
        return 8431445;
    }

    public static int getFoliageColor() {
        return 4764952;
    }
}
