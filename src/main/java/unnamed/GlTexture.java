/*
 * Creates an OpenGL texture object of a given type, uploads the supplied pixel data as level 0,
 * and sets sampling parameters from the clamp and blur flags before unbinding it. Binding uses the
 * target from the TextureType, while each upload branch names its target directly. release deletes
 * the GL object and clears the id.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GlTexture implements Texture
{
    private TextureType textureType;
    private int maxLevel;
    private int glId;

    public GlTexture(TextureType textureType, TextureFormat textureFormat, int width, int height, int depth, PixelFormat pixelFormat, PixelType pixelType, ByteBuffer texture, int maxLevel, boolean clamp, boolean blur)
    {
        this.textureType = textureType;
        this.maxLevel = maxLevel;
        // Needs a current GL context; the new id stays bound only for the rest of this
        // constructor.
        this.glId = GL11.glGenTextures();
        GL11.glBindTexture(this.getGlTarget(), this.glId);
        // i, picked by clamp, is set once per texture axis (one parameter for 1D, two for 2D and
        // rectangle, three for 3D); j, picked by blur, is set on two further parameters in every
        // branch.
        int i = clamp ? 33071 : 10497;
        int j = blur ? 9729 : 9728;

        // Each branch uploads level 0 with no border from the given buffer, taking format and type
        // from the pixel enums.
        switch (textureType)
        {
            case TEXTURE_1D:
                GL11.glTexImage1D(3552, 0, textureFormat.getInternalFormat(), width, 0, pixelFormat.getGlFormat(), pixelType.getGlType(), texture);
                GL11.glTexParameteri(3552, 10242, i);
                GL11.glTexParameteri(3552, 10240, j);
                GL11.glTexParameteri(3552, 10241, j);
                break;

            case TEXTURE_2D:
                GL11.glTexImage2D(3553, 0, textureFormat.getInternalFormat(), width, height, 0, pixelFormat.getGlFormat(), pixelType.getGlType(), texture);
                GL11.glTexParameteri(3553, 10242, i);
                GL11.glTexParameteri(3553, 10243, i);
                GL11.glTexParameteri(3553, 10240, j);
                GL11.glTexParameteri(3553, 10241, j);
                break;

            case TEXTURE_3D:
                GL12.glTexImage3D(32879, 0, textureFormat.getInternalFormat(), width, height, depth, 0, pixelFormat.getGlFormat(), pixelType.getGlType(), texture);
                GL11.glTexParameteri(32879, 10242, i);
                GL11.glTexParameteri(32879, 10243, i);
                GL11.glTexParameteri(32879, 32882, i);
                GL11.glTexParameteri(32879, 10240, j);
                GL11.glTexParameteri(32879, 10241, j);
                break;

            // Rectangle textures use the 2D upload call with their own target.
            case TEXTURE_RECTANGLE:
                GL11.glTexImage2D(34037, 0, textureFormat.getInternalFormat(), width, height, 0, pixelFormat.getGlFormat(), pixelType.getGlType(), texture);
                GL11.glTexParameteri(34037, 10242, i);
                GL11.glTexParameteri(34037, 10243, i);
                GL11.glTexParameteri(34037, 10240, j);
                GL11.glTexParameteri(34037, 10241, j);
        }

        GL11.glBindTexture(this.getGlTarget(), 0);
    }

    @Override
    public int getGlTarget()
    {
        return this.textureType.getTarget();
    }

    @Override
    public int getGlId()
    {
        return this.glId;
    }

    @Override
    public int getMaxLevel()
    {
        return this.maxLevel;
    }

    @Override
    public void release()
    {
        // Zeroing the id makes a second release do nothing.
        if (this.glId > 0)
        {
            GL11.glDeleteTextures(this.glId);
            this.glId = 0;
        }
    }
}
