// Stand-in for the game engine's blend mode of a shader program: blending on where the program's JSON gives one.
package unnamed;

import com.google.gson.JsonObject;

public class BlendState {
    private final boolean enabled;

    private BlendState(boolean enabled) {
        this.enabled = enabled;
    }

    public static BlendState fromJson(JsonObject object) {
        return new BlendState(object != null);
    }

    public void apply() {
        if (this.enabled) {
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(org.lwjgl.opengl.GL11.GL_SRC_ALPHA, org.lwjgl.opengl.GL11.GL_ONE_MINUS_SRC_ALPHA);
        } else {
            GlStateManager.disableBlend();
        }
    }
}
