// Stand-in for the game engine's OpenGL helper: whether framebuffer objects are used (the framebuffer stand-in
// draws straight to the screen, so they are not), and the lightmap's texture unit and coordinates over LWJGL's GL13.
package unnamed;

import org.lwjgl.opengl.GL13;

public class GlConstants {
    /** The debug screen's processor line: the processors the Java runtime sees. */
    public static String getCpuInfo() {
        return Runtime.getRuntime().availableProcessors() + "x " + System.getProperty("os.arch");
    }

    public static final int LIGHTMAP = GL13.GL_TEXTURE1;
    public static final int defaultTexUnit = GL13.GL_TEXTURE0;

    public static void setLightmapCoords(int unit, float u, float v) {
        GL13.glMultiTexCoord2f(unit, u, v);
    }

    public static boolean useFramebuffer() {
        return false;
    }

    public static final int ARRAY_BUFFER = org.lwjgl.opengl.GL15.GL_ARRAY_BUFFER;
    public static final int COPY_READ_BUFFER = org.lwjgl.opengl.GL31.GL_COPY_READ_BUFFER;
    public static final int COPY_WRITE_BUFFER = org.lwjgl.opengl.GL31.GL_COPY_WRITE_BUFFER;
    public static final int DRAW_USAGE = org.lwjgl.opengl.GL15.GL_STATIC_DRAW;

    public static int genBuffer() {
        return org.lwjgl.opengl.GL15.glGenBuffers();
    }

    public static void bindBuffer(int target, int buffer) {
        org.lwjgl.opengl.GL15.glBindBuffer(target, buffer);
    }

    public static void bufferData(int target, java.nio.ByteBuffer data, int usage) {
        org.lwjgl.opengl.GL15.glBufferData(target, data, usage);
    }

    public static void bufferData(int target, long size, int usage) {
        org.lwjgl.opengl.GL15.glBufferData(target, size, usage);
    }

    public static void bufferSubData(int target, long offset, java.nio.ByteBuffer data) {
        org.lwjgl.opengl.GL15.glBufferSubData(target, offset, data);
    }

    public static void copyBufferSubData(int readTarget, int writeTarget, long readOffset, long writeOffset, long size) {
        org.lwjgl.opengl.GL31.glCopyBufferSubData(readTarget, writeTarget, readOffset, writeOffset, size);
    }

    public static void deleteBuffer(int buffer) {
        org.lwjgl.opengl.GL15.glDeleteBuffers(buffer);
    }
}
