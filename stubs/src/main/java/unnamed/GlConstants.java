// Stand-in for the game engine's OpenGL helper: whether framebuffer objects are used. The framebuffer stand-in
// draws straight to the screen, so they are not.
package unnamed;

public class GlConstants {
    public static boolean useFramebuffer() {
        return false;
    }
}
