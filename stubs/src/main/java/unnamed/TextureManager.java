// Stand-in for the game engine's texture manager: keeps the texture bound last; loading and uploading textures is the engine's.
package unnamed;

public class TextureManager {
    private ResourceLocation boundTexture;

    public void bindTexture(ResourceLocation location) {
        this.boundTexture = location;
    }
}
