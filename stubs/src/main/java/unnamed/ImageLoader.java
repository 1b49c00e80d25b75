// Stand-in for the game engine's texture upload helper: creates, sizes, fills and deletes GL textures through LWJGL's GL11, and halves images into mipmap levels.
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ImageLoader {
    public static int generateTexture() {
        return GL11.glGenTextures();
    }

    public static void deleteTexture(int texture) {
        GL11.glDeleteTextures(texture);
    }

    /** Binds the texture and gives it room for the mipmap levels 0 to mipLevel of a width x height image. */
    public static void setupTexture(int texture, int mipLevel, int width, int height) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, mipLevel);
        for (int level = 0; level <= mipLevel; ++level) {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, width >> level, height >> level, 0,
                    GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer) null);
        }
    }

    /** Writes each mipmap level of an ARGB frame into the bound texture at x, y (halved per level). */
    public static void uploadFrame(int[][] levels, int width, int height, int x, int y, boolean blur, boolean clamp) {
        int filter = blur ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        int wrap = clamp ? GL12.GL_CLAMP_TO_EDGE : GL11.GL_REPEAT;
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
        for (int level = 0; level < levels.length && levels[level] != null; ++level) {
            IntBuffer pixels = BufferUtils.createIntBuffer(levels[level].length);
            pixels.put(levels[level]).flip();
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, x >> level, y >> level, width >> level, height >> level,
                    GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
        }
    }

    /**
     * The levels 0 to mipmapLevels of a frame: the given levels are kept, each missing one is the level
     * above it halved by the program's own TextureUtil.downsampleLevels.
     */
    public static int[][] createMipLevel(int mipmapLevels, int width, int[][] frame) {
        int[][] levels = new int[mipmapLevels + 1][];
        System.arraycopy(frame, 0, levels, 0, Math.min(frame.length, levels.length));
        return TextureUtil.downsampleLevels(mipmapLevels, width, levels);
    }
}
