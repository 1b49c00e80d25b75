package unnamed;

import java.awt.Color;

/** Colours of the client's HUD and click GUI that change with time: a running rainbow and a pulsing shade. */
public class ColorUtil {
    private static String[] strings;

    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] value) {
        strings = value;
    }

    /**
     * A rainbow colour that turns once every ten seconds; entries drawn with a larger offset (in ms) run ahead
     * of the ones before them.
     */
    public static int hsbColor(int offset, float saturation, float brightness) {
        float hue = ((System.currentTimeMillis() + offset) % 10000L) / 10000.0F;
        return Color.HSBtoRGB(hue, saturation, brightness);
    }

    /** The colour with its brightness pulsing between half and full once every two seconds, shifted by offset ms. */
    public static int fade(int color, int offset) {
        float[] hsb = Color.RGBtoHSB(color >> 16 & 255, color >> 8 & 255, color & 255, null);
        double phase = ((System.currentTimeMillis() + offset) % 2000L) / 1000.0D;
        float brightness = (float) (0.5D + 0.5D * Math.abs(1.0D - phase)) * hsb[2];
        return (color & 0xFF000000) | (Color.HSBtoRGB(hsb[0], hsb[1], brightness) & 0xFFFFFF);
    }
}
