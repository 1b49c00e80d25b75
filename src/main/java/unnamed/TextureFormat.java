package unnamed;

import org.lwjgl.opengl.GL11;

/** The internal format a GL texture keeps its texels in. */
public enum TextureFormat {
    RGB(GL11.GL_RGB),
    RGBA(GL11.GL_RGBA);

    private final int internalFormat;

    TextureFormat(int internalFormat) {
        this.internalFormat = internalFormat;
    }

    public int getInternalFormat() {
        return this.internalFormat;
    }
}
