package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL31;

/** The kind of a GL texture and its binding target. */
public enum TextureType {
    TEXTURE_1D(GL11.GL_TEXTURE_1D),
    TEXTURE_2D(GL11.GL_TEXTURE_2D),
    TEXTURE_3D(GL12.GL_TEXTURE_3D),
    TEXTURE_RECTANGLE(GL31.GL_TEXTURE_RECTANGLE);

    private final int target;

    TextureType(int target) {
        this.target = target;
    }

    public int getTarget() {
        return this.target;
    }
}
