// Stand-in for the game engine's render context flags that the shader uniforms test on each call; none is set on the normal path.
package unnamed;

public class ClientRenderContext {
    private static int[] flags;

    public static int[] getFlags() {
        return flags;
    }
}
