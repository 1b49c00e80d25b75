// Stand-in for the game engine's dummy shader uniform: what a program answers for a uniform it does not have; setting it changes nothing.
package unnamed;

public class NoopUniform extends ShaderUniform {
    public NoopUniform() {
        super("dummy", 4, 1, null);
    }
}
