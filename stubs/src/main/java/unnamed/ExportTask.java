// Stand-in for the game engine's abstract texture: a GL texture id made on first use, and its shader texture set.
package unnamed;

import java.io.IOException;

import org.lwjgl.opengl.GL11;

public abstract class ExportTask implements Controller {
    protected int glTextureId = -1;
    public PacketHandler textureSet;

    public int getId() {
        if (this.glTextureId == -1) {
            this.glTextureId = GL11.glGenTextures();
        }
        return this.glTextureId;
    }

    public int getTextureId() {
        return this.getId();
    }

    @Override
    public int getMode() {
        return this.getId();
    }

    /** Deletes the GL texture (and its shader set); the next use makes a new one. */
    @Override
    public void reset() {
        TextureUtil.updateTextureSet(this, this.glTextureId);
        if (this.glTextureId != -1) {
            GL11.glDeleteTextures(this.glTextureId);
            this.glTextureId = -1;
        }
    }

    @Override
    public void setFlags(boolean blur, boolean mipmap) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.getId());
        ImageIoUtil.setTextureFlags(blur, mipmap);
    }

    /** The shader texture set of this texture. */
    @Override
    public PacketHandler getHandler() {
        return TextureUtil.getTextureSet(this);
    }

    public PacketHandler getOptions() {
        return this.getHandler();
    }

    public PacketHandler getTextureData() {
        return this.getHandler();
    }

    @Override
    public void handle(Listener listener) throws IOException {
        this.render(listener);
    }

    /** Loads the texture from the resources; each kind of texture does it its own way. */
    public abstract void render(Listener listener) throws IOException;
}
