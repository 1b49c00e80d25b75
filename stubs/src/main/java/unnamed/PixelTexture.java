// Stand-in for the game engine's dynamic texture: an int-ARGB pixel array uploaded to its GL texture on request.
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class PixelTexture implements Controller {
    private int glTextureId = -1;
    private PacketHandler textureSet;
    private final int width;
    private final int height;
    private final int[] data;

    public PixelTexture(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new int[width * height];
    }

    public int[] getTextureData() {
        return this.data;
    }

    public void updateTexture() {
        IntBuffer buffer = BufferUtils.createIntBuffer(this.data.length);
        buffer.put(this.data).flip();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.getId());
        ImageIoUtil.setTextureFlags(false, false);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, this.width, this.height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
    }

    public int getId() {
        if (this.glTextureId == -1) {
            this.glTextureId = GL11.glGenTextures();
        }
        return this.glTextureId;
    }

    @Override
    public int getMode() {
        return this.getId();
    }

    @Override
    public void setFlags(boolean blur, boolean mipmap) {
    }

    @Override
    public void reset() {
        if (this.glTextureId != -1) {
            GL11.glDeleteTextures(this.glTextureId);
            this.glTextureId = -1;
        }
    }

    /** The pixels are set by its owner, not loaded. */
    @Override
    public void handle(Listener listener) {
    }

    @Override
    public PacketHandler getHandler() {
        if (this.textureSet == null) {
            this.textureSet = new PacketHandler(this.getId(), GL11.glGenTextures(), GL11.glGenTextures());
        }
        return this.textureSet;
    }
}
