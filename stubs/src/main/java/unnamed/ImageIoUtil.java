// Stand-in for the game engine's texture helper: reads images and uploads them, with their mipmap levels, through LWJGL's GL11.
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ImageIoUtil {
    public static BufferedImage readImage(InputStream stream) throws IOException {
        try {
            return ImageIO.read(stream);
        } finally {
            stream.close();
        }
    }

    /** The ARGB pixels of an image of the resources, row by row. */
    public static int[] read(Listener resources, ResourceLocation location) throws IOException {
        BufferedImage image = readImage(resources.getResource(location).getInputStream());
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        return pixels;
    }

    /** Uploads an image as the whole of texture id. */
    public static void store(int textureId, BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        allocateTexture(textureId, width, height);
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        uploadTextureMipmap(new int[][] {pixels}, width, height, 0, 0, false, false);
    }

    public static void allocateTexture(int textureId, int width, int height) {
        allocateMipmappedTexture(textureId, 0, width, height);
    }

    /** Binds texture id and gives it levels 0..maxLevel of empty texels, each half the one before. */
    public static void allocateMipmappedTexture(int textureId, int maxLevel, int width, int height) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        if (maxLevel >= 0) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, maxLevel);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0F);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, (float) maxLevel);
        }
        for (int level = 0; level <= maxLevel; ++level) {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, width >> level, height >> level, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer) null);
        }
    }

    /** Sets the bound texture's filters: blurred or sharp, with or without mipmaps. */
    public static void setTextureFlags(boolean blur, boolean mipmap) {
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, blur ? (mipmap ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR) : (mipmap ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST));
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, blur ? GL11.GL_LINEAR : GL11.GL_NEAREST);
    }

    /** Sets whether the bound texture clamps at its edges or repeats. */
    public static void setTextureFlag(boolean clamp) {
        int wrap = clamp ? GL12.GL_CLAMP_TO_EDGE : GL11.GL_REPEAT;
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
    }

    /** Uploads each mipmap level into the bound texture at (x, y), both halved a level. */
    public static void uploadTextureMipmap(int[][] levels, int width, int height, int x, int y, boolean blur, boolean clamp) {
        for (int level = 0; level < levels.length; ++level) {
            int[] pixels = levels[level];
            if (pixels == null) {
                continue;
            }
            setTextureFlags(blur, levels.length > 1);
            setTextureFlag(clamp);
            IntBuffer buffer = BufferUtils.createIntBuffer(pixels.length);
            buffer.put(pixels).flip();
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, x >> level, y >> level, width >> level, height >> level, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
        }
    }
}
