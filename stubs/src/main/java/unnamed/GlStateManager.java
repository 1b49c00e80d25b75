// Stand-in for the game engine's GL state helper: passes each call straight to LWJGL's GL11.
package unnamed;

import org.lwjgl.opengl.GL11;

public class GlStateManager {
    public static void color(float red, float green, float blue, float alpha) {
        GL11.glColor4f(red, green, blue, alpha);
    }

    public static void setColor(float red, float green, float blue, float alpha) {
        color(red, green, blue, alpha);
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

    public static void bindTexture(int texture) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
    }
}
