// Stand-in for the game engine's GL capabilities: whether render chunks keep their layers in vertex buffer objects.
package unnamed;

public class GlCapabilities {
    /** Set by the world renderer once the window's GL is known to have them. */
    public static boolean vertexBuffers;

    public static boolean useVertexBuffers() {
        return vertexBuffers;
    }
}
