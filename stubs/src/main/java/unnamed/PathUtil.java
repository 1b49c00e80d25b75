// Stand-in for the game engine's texture helpers: scales a sprite image to a width; GL11 keeps no texture-binding cache here to reset.
package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class PathUtil {
    /** The image scaled to the width, its height in the same ratio. */
    public static BufferedImage scaleImage(BufferedImage image, int width) {
        int height = image.getHeight() * width / image.getWidth();
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        scaled.getGraphics().drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
        return scaled;
    }

    public static void reset() {
    }
}
