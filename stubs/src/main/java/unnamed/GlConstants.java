// Stand-in for the game engine's OpenGL helper: whether framebuffer objects are used (the framebuffer stand-in
// draws straight to the screen, so they are not), and the lightmap's texture unit and coordinates over LWJGL's GL13.
package unnamed;

import org.lwjgl.opengl.GL13;

public class GlConstants {
    public static final int LIGHTMAP = GL13.GL_TEXTURE1;
    public static final int defaultTexUnit = GL13.GL_TEXTURE0;

    public static void setLightmapCoords(int unit, float u, float v) {
        GL13.glMultiTexCoord2f(unit, u, v);
    }

    public static boolean useFramebuffer() {
        return false;
    }
}
