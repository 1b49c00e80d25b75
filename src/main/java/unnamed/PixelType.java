package unnamed;

import org.lwjgl.opengl.GL11;

/** The component type of the pixel data handed to a GL texture. */
public enum PixelType {
    UNSIGNED_BYTE(GL11.GL_UNSIGNED_BYTE),
    FLOAT(GL11.GL_FLOAT);

    private final int glType;

    PixelType(int glType) {
        this.glType = glType;
    }

    public int getGlType() {
        return this.glType;
    }
}
