package unnamed;

/** The game window's size in GUI units: the display size divided by the largest scale that leaves 320x240. */
public class ScaledResolution {
    private final int scaleFactor;
    private final double scaledWidthD;
    private final double scaledHeightD;
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(GameClient game) {
        int width = Math.max(1, game.displayWidth);
        int height = Math.max(1, game.displayHeight);
        int factor = 1;
        while (width / (factor + 1) >= 320 && height / (factor + 1) >= 240) {
            factor++;
        }
        this.scaleFactor = factor;
        this.scaledWidthD = (double) width / factor;
        this.scaledHeightD = (double) height / factor;
        this.scaledWidth = (int) Math.ceil(this.scaledWidthD);
        this.scaledHeight = (int) Math.ceil(this.scaledHeightD);
    }

    public int getScaledWidth() {
        return this.scaledWidth;
    }

    public int getScaledHeight() {
        return this.scaledHeight;
    }

    /** The same as {@link #getScaledWidth()}: callers name it both ways. */
    public int getWidth() {
        return this.scaledWidth;
    }

    public int getHeight() {
        return this.scaledHeight;
    }

    public double getScaledWidthDouble() {
        return this.scaledWidthD;
    }

    public double getScaledHeightDouble() {
        return this.scaledHeightD;
    }

    public int getScaleFactor() {
        return this.scaleFactor;
    }
}
