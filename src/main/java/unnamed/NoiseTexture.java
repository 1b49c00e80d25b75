/*
 * Builds a procedural RGB noise texture on the GPU. The constructor allocates a GL texture name
 * and fills a byte array from an integer hash of pixel position and channel. It then uploads the
 * array to level 0 with repeat wrapping and linear filtering, and unbinds. delete frees the
 * texture and resets id to 0, so getId and getTextureId report 0 afterwards. A current OpenGL
 * context is required when constructing or deleting.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class NoiseTexture implements Texture {

    private int id;
    private int mipLevel = 15;

    public NoiseTexture(int width, int height) {
        id = GL11.glGenTextures();
        byte[] bytes = pixels(width, height);
        ByteBuffer buffer = BufferUtils.createByteBuffer(bytes.length);
        buffer.put(bytes);
        // flip sets the limit to the bytes written and resets the position to 0, so glTexImage2D
        // reads the whole array.
        buffer.flip();
        GlStateManager.bindTexture(id);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, width, height, 0, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE,
                buffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        // Rebinding 0 leaves no texture bound for later GL calls.
        GlStateManager.bindTexture(0);
    }

    public int getId() {
        return id;
    }

    @Override
    public void delete() {
        GlStateManager.deleteTexture(id);
        id = 0;
    }

    /**
     * Mixes bits with shifts and XORs. For example, hash(1) gives 8193 after the first step, stays
     * 8193 after the second, and returns 270369.
     */
    private int hash(int x) {
        x = x ^ (x << 13);
        x = x ^ (x >> 17);
        return x ^ (x << 5);
    }

    private byte noise(int x, int y, int z) {
        int h1 = hash(x), h2 = hash(19 * y), h3 = hash(23 * z);
        // Java's % keeps the sign, so the result lies in -127..127. GL reads the bytes as
        // unsigned, so negative values arrive as 129..255.
        return (byte) (hash(((h1 + h2) * h3) - z) % 128);
    }

    private byte[] pixels(int width, int height) {
        int bind = TextureUtil.getRenderMode();
        // Three bytes per pixel, with rows stored one after another, matching GL_RGB with
        // GL_UNSIGNED_BYTE.
        byte[] pixels = new byte[width * height * 3];
        int index = 0;
        if (bind == 0) {
            // this mode writes nothing
            if (width > 0 && height > 1) {
            }
            return pixels;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // z = 1, 2, 3 gives the red, green and blue channels separate hash inputs.
                for (int z = 1; z < 4; z++) {
                    pixels[index++] = noise(x, y, z);
                }
            }
        }
        return pixels;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    @Override
    public int getMipLevel() {
        return mipLevel;
    }

    @Override
    public int getTarget() {
        return GL11.GL_TEXTURE_2D;
    }

}
