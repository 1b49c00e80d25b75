package unnamed;

import org.lwjgl.opengl.GL11;

/** The channels of the pixel data handed to a GL texture. */
public enum PixelFormat {
    RGB(GL11.GL_RGB),
    RGBA(GL11.GL_RGBA);

    private final int glFormat;

    PixelFormat(int glFormat) {
        this.glFormat = glFormat;
    }

    public int getGlFormat() {
        return this.glFormat;
    }
}
