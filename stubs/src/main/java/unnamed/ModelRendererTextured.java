// Stand-in for the game engine's large (double) chest model: the chest model over two blocks, with a texture twice as wide.
package unnamed;

public class ModelRendererTextured extends ChestModel {
    public ModelRendererTextured() {
        this.textureWidth = 128;
        this.textureHeight = 64;
    }
}
