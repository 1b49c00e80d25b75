// Stand-in for the game engine's GL state helper: passes each call straight to LWJGL's GL11.
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

/**
 * Every call reaches GL and nothing is cached, so setting a value that is already in place is
 * still sent to GL. The game engine's helper works differently: it remembers the blend, depth,
 * texture binding and colour state and skips calls that would change nothing.
 */
public class GlStateManager {
    public static void color(float red, float green, float blue) {
        color(red, green, blue, 1.0F);
    }

    public static void color(float red, float green, float blue, float alpha) {
        GL11.glColor4f(red, green, blue, alpha);
    }

    public static void setColor(float red, float green, float blue, float alpha) {
        color(red, green, blue, alpha);
    }

    /** Forgets the colour last set; every call here reaches GL, so none is kept. */
    public static void resetColor() {
    }

    /** Forgets all GL state last set (after a display list); none is kept here. */
    public static void resetState() {
    }

    public static void scale(float x, float y, float z) {
        GL11.glScalef(x, y, z);
    }

    public static void scale(double x, double y, double z) {
        GL11.glScaled(x, y, z);
    }

    public static void enableBlend() {
        GL11.glEnable(GL11.GL_BLEND);
    }

    public static void disableBlend() {
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void blendFunc(int source, int dest) {
        GL11.glBlendFunc(source, dest);
    }

    public static void blendFuncSeparate(int source, int dest, int sourceAlpha, int destAlpha) {
        org.lwjgl.opengl.GL14.glBlendFuncSeparate(source, dest, sourceAlpha, destAlpha);
    }

    public static void bindTexture(int texture) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
    }

    public static void drawArrays(int mode, int first, int count) {
        GL11.glDrawArrays(mode, first, count);
    }

    public static void translate(float x, float y, float z) {
        GL11.glTranslatef(x, y, z);
    }

    public static void translate(double x, double y, double z) {
        GL11.glTranslated(x, y, z);
    }

    public static void rotate(float angle, float x, float y, float z) {
        GL11.glRotatef(angle, x, y, z);
    }

    public static void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static void popMatrix() {
        GL11.glPopMatrix();
    }

    public static void matrixMode(int mode) {
        GL11.glMatrixMode(mode);
    }

    public static void clear(int mask) {
        GL11.glClear(mask);
    }

    public static void ortho(double left, double right, double bottom, double top, double zNear, double zFar) {
        GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    public static void loadIdentity() {
        GL11.glLoadIdentity();
    }

    public static void viewport(int x, int y, int width, int height) {
        GL11.glViewport(x, y, width, height);
    }

    public static void callList(int list) {
        GL11.glCallList(list);
    }

    /** The texture bound now, for {@link #restoreState(int)}. */
    public static int getState() {
        return GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
    }

    public static void restoreState(int texture) {
        bindTexture(texture);
    }

    public static void depthMask(boolean flag) {
        GL11.glDepthMask(flag);
    }

    public static void depthFunc(int func) {
        GL11.glDepthFunc(func);
    }

    public static void enableDepth() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void disableDepth() {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    public static void enableFog() {
        GL11.glEnable(GL11.GL_FOG);
    }

    public static void setAlphaFunc(int func, float ref) {
        GL11.glAlphaFunc(func, ref);
    }

    public static void setColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        GL11.glColorMask(red, green, blue, alpha);
    }

    public static void disableFog() {
        GL11.glDisable(GL11.GL_FOG);
    }

    public static void enableAlpha() {
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    public static void disableAlpha() {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    public static void enableRescaleNormal() {
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
    }

    public static void disableRescaleNormal() {
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    }

    public static void enableLighting() {
        GL11.glEnable(GL11.GL_LIGHTING);
    }

    public static void enableColorMaterial() {
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
    }

    public static void disableLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    public static void enableCull() {
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    public static void disableCull() {
        GL11.glDisable(GL11.GL_CULL_FACE);
    }

    public static void enableTexture2D() {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public static void disableTexture2D() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    public static void enableSmooth() {
        GL11.glShadeModel(GL11.GL_SMOOTH);
    }

    public static void shadeModel(int mode) {
        GL11.glShadeModel(mode);
    }

    public static void tryBlendFuncSeparate(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
        GL14.glBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
    }

    private static int activeTexture = org.lwjgl.opengl.GL13.GL_TEXTURE0;

    public static void setActiveTexture(int texture) {
        activeTexture = texture;
        org.lwjgl.opengl.GL13.glActiveTexture(texture);
    }

    public static int getActiveTexture() {
        return activeTexture;
    }

    public static void deleteTexture(int texture) {
        GL11.glDeleteTextures(texture);
    }

    public static void multiDrawArrays(int mode, java.nio.IntBuffer firsts, java.nio.IntBuffer counts) {
        GL14.glMultiDrawArrays(mode, firsts, counts);
    }

    public static void getFloat(int name, java.nio.FloatBuffer values) {
        GL11.glGetFloat(name, values);
    }

    public static void multMatrix(java.nio.FloatBuffer matrix) {
        GL11.glMultMatrix(matrix);
    }

    public static void callLists(java.nio.IntBuffer lists) {
        GL11.glCallLists(lists);
    }
}
