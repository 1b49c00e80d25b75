// Stand-in for the shader add-on's enchantment-glint hooks: the add-on is not present, so they do nothing.
package unnamed;

public class ShaderGlintRender {
    public static void beginEnchantedGlint() {
    }

    public static void endEnchantedGlint() {
    }
}
