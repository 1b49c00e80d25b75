/*
 * Applies animated OpenGL transforms to whatever is drawn next: a rotation about a pivot when
 * centered, and a scale anchored at that pivot when flipped. The pivot is the scaled screen center
 * unless an offset is set. Two SpringValue instances supply the animation: spin gives the rotation
 * fraction, the scale factor and the horizontal anchoring, and zoom gives only the vertical
 * anchoring. setAmount, fadeIn and fadeOut drive both springs with the same argument, and apply
 * reads their current values.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A scaled spinner.
 */
public class SpinScale {
    /**
     * Current value is the rotation as a fraction of a full turn and also the scale factor on both
     * axes.
     */
    private final SpringValue spin;
    /**
     * Used only for the vertical part of the scale-anchoring translation in apply.
     */
    private final SpringValue zoom;
    /**
     * Pivot in scaled-screen coordinates; the screen center is used only while both offsets are
     * zero.
     */
    private int offsetX;
    private int offsetY;
    private boolean flipped;
    private boolean centered;
    /**
     * Shared client handle from which apply builds a fresh ScaledResolution on every call.
     */
    private static final GameClient game = GameClient.getInstance();

    public SpinScale(float speed) {
        spin = new SpringValue(0, speed);
        zoom = new SpringValue(0, speed);
    }

    public SpinScale(float speed, int offsetX, int offsetY) {
        this.spin  = new SpringValue(0, speed);
        this.zoom  = new SpringValue(0, speed);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public SpinScale withFlipped(boolean flipped) {
        this.flipped = flipped;
        return this;
    }

    public SpinScale withCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    /**
     * Each GL call multiplies the current matrix, so repeated calls accumulate unless the caller
     * saves and restores the matrix around them.
     */
    public void apply() {
        ScaledResolution res = new ScaledResolution(game);

        // Translate, rotate, translate back turns the content about the pivot; a spin value of
        // 0.25 gives a 90-degree turn.
        if (this.centered) {
            if (this.offsetX == 0 && offsetY == 0) {
                GL11.glTranslated((res.getWidth() / 2.0f), (res.getHeight() / 2.0f), 1.0); // Translate to center
                GL11.glRotated(360 * spin.getValue(), 0.0, 0.0, 1.0); // Rotate
                GL11.glTranslated(-(res.getWidth() / 2.0f), -(res.getHeight() / 2.0f), 1.0); // Translate back
            } else {
                // Rotate with custom offset
                GL11.glTranslated(offsetX, offsetY, 1.0);
                GL11.glRotated(360 * spin.getValue(), 0.0, 0.0, 1.0);
                GL11.glTranslated(-offsetX, -offsetY, 1.0);
            }
        }
        // Scaling is independent of rotation and happens only when flipped is set.
        if (!this.flipped) {
            return;
        }
        // The translation keeps the pivot fixed under the scale: width 400 and both values 0.5
        // give a shift of 200 * 0.5 = 100, and the center x 200 maps to 200 * 0.5 + 100 = 200.
        if (this.offsetX == 0 && this.offsetY == 0) {
            GL11.glTranslated((res.getWidth() / 2.0f) * (1 - spin.getValue()), (res.getHeight() / 2.0f) * (1 - zoom.getValue()), 1.0);
        } else {
            GL11.glTranslated(offsetX * (1 - spin.getValue()), offsetY * (1 - zoom.getValue()), 1.0);
        }
        // Both axes take spin's value, so zoom moves only the anchor offset and never the scale
        // itself.
        GL11.glScaled(spin.getValue(), spin.getValue(), 1.0);
    }

    /**
     * Passes the same amount to both springs so the anchoring stays matched to the scale.
     */
    public void setAmount(double amount) {
        spin.setValue(amount);
        zoom.setValue(amount);
    }

    /**
     * Calls update with 1 on both springs; fadeOut does the same with 0.
     */
    public void fadeIn() {
        spin.update(1);
        zoom.update(1);
    }

    public void fadeOut() {
        spin.update(0);
        zoom.update(0);
    }

    public SpringValue getSpin() {
        return spin;
    }

    public SpringValue getZoom() {
        return zoom;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public boolean isCentered() {
        return centered;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }
}
