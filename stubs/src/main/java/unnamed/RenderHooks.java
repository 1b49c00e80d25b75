// Stand-in for the shader add-on's model-drawing hooks: whether a model is being drawn; the add-on is not present, so the hooks draw nothing.
package unnamed;

public class RenderHooks {
    public boolean renderingModel;

    public static void preRender() {
    }

    public static void postRender() {
    }
}
