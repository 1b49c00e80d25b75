// Stand-in for the game engine's OpenGL helper: whether framebuffer objects are used (the framebuffer stand-in
// draws straight to the screen, so they are not), and the lightmap's texture unit and coordinates over LWJGL's GL13.
package unnamed;

import org.lwjgl.opengl.GL13;

/**
 * Each call goes only to the core LWJGL entry point, so a context needs the matching core version:
 * GL 1.3, 1.5, 2.0 or 3.1. The game engine's helper differs: for multitexture and vertex buffers
 * it falls back to the ARB extension calls when the core ones are missing.
 */
public class GlConstants {
    /** The debug screen's processor line: the processors the Java runtime sees. */
    public static String getCpuInfo() {
        // The game engine's helper puts the processor model's name after the count. This stub puts
        // the operating system's architecture there instead.
        return Runtime.getRuntime().availableProcessors() + "x " + System.getProperty("os.arch");
    }

    public static final int LIGHTMAP = GL13.GL_TEXTURE1;
    public static final int defaultTexUnit = GL13.GL_TEXTURE0;

    /** Whether the vertex attributes of the shader pipeline are in use: only while a shader pack is. */
    public static boolean isActive() {
        return RenderState.enabled;
    }

    /** Makes the unit the one that texture coordinate pointers are given for. */
    public static void bindTexCoordUnit(int unit) {
        GL13.glClientActiveTexture(unit);
    }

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

    public static final int TEXTURE0 = org.lwjgl.opengl.GL13.GL_TEXTURE0;

    public static void useProgram(int program) {
        org.lwjgl.opengl.GL20.glUseProgram(program);
    }

    public static int getUniformLocation(int program, String name) {
        return org.lwjgl.opengl.GL20.glGetUniformLocation(program, name);
    }

    public static int getAttribLocation(int program, String name) {
        return org.lwjgl.opengl.GL20.glGetAttribLocation(program, name);
    }

    public static void uniform1i(int location, int value) {
        org.lwjgl.opengl.GL20.glUniform1i(location, value);
    }

    public static void uniform1i(int location, java.nio.IntBuffer values) {
        org.lwjgl.opengl.GL20.glUniform1(location, values);
    }

    public static void uniform2i(int location, java.nio.IntBuffer values) {
        org.lwjgl.opengl.GL20.glUniform2(location, values);
    }

    public static void uniform3i(int location, java.nio.IntBuffer values) {
        org.lwjgl.opengl.GL20.glUniform3(location, values);
    }

    public static void uniform4i(int location, java.nio.IntBuffer values) {
        org.lwjgl.opengl.GL20.glUniform4(location, values);
    }

    public static void uniform1f(int location, java.nio.FloatBuffer values) {
        org.lwjgl.opengl.GL20.glUniform1(location, values);
    }

    public static void uniform2f(int location, java.nio.FloatBuffer values) {
        org.lwjgl.opengl.GL20.glUniform2(location, values);
    }

    public static void uniform3f(int location, java.nio.FloatBuffer values) {
        org.lwjgl.opengl.GL20.glUniform3(location, values);
    }

    public static void uniform4f(int location, java.nio.FloatBuffer values) {
        org.lwjgl.opengl.GL20.glUniform4(location, values);
    }

    public static void uniformMatrix2(int location, boolean transpose, java.nio.FloatBuffer matrix) {
        org.lwjgl.opengl.GL20.glUniformMatrix2(location, transpose, matrix);
    }

    public static void uniformMatrix3(int location, boolean transpose, java.nio.FloatBuffer matrix) {
        org.lwjgl.opengl.GL20.glUniformMatrix3(location, transpose, matrix);
    }

    public static void uniformMatrix4(int location, boolean transpose, java.nio.FloatBuffer matrix) {
        org.lwjgl.opengl.GL20.glUniformMatrix4(location, transpose, matrix);
    }
}
