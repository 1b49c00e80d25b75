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
}
