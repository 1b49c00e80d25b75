// Stand-in for the game engine's block texture atlas: keeps the sprites stitched into it; stitching and upload are the engine's.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextureMapStitcher extends ExportTask {
    /** The sprites of the atlas that step through frames; no sprite here is animated. */
    public int getAnimatedSpriteCount() {
        return 0;
    }

    /** Where the block atlas is bound from. */
    public static final ResourceLocation atlasLocation = new ResourceLocation("atlasLocation");
    public int stitchedWidth;
    public int stitchedHeight;
    private final String basePath = "textures";
    private final Map<String, AnimatedSprite> sprites = new LinkedHashMap<>();
    private AnimatedSprite root;

    public int getSpriteCount() {
        return this.sprites.size();
    }

    /** The atlas's sprite of this name, added to the atlas the first time it is asked for. */
    public AnimatedSprite registerSprite(ResourceLocation location) {
        return this.sprites.computeIfAbsent(location.toString(), AnimatedSprite::new);
    }

    /** The atlas's sprite of this name, as registerSprite gives it. */
    public AnimatedSprite getSprite(String name) {
        return this.registerSprite(new ResourceLocation(name));
    }

    /** The sprite drawn where a texture is missing. */
    public AnimatedSprite getRoot() {
        return this.root;
    }

    /** The image file of the sprite with this name. */
    public ResourceLocation resolve(ResourceLocation sprite) {
        return new ResourceLocation(sprite.getNamespace(), this.basePath + "/" + sprite.getPath() + ".png");
    }

    /** Stitching the sprites and uploading the atlas are the engine's. */
    @Override
    public void render(Listener listener) {
    }
}
