package unnamed;

import java.awt.Color;

/** The colour of a click GUI module row: its face, and its darker edge below. */
public class ColorScheme {
    private Color color;

    public ColorScheme(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return this.color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** The row's face colour as 0xAARRGGBB. */
    public int getBorderColor() {
        return this.color.getRGB();
    }
}
