// Stand-in for the game engine's item model shapes: the particle sprite of each item's model, looked up in the item
// model cache; item models are the engine's, so an item without one shows the missing-texture sprite.
package unnamed;

public class ItemModelMesher {
    private final ResourceCache models = new ResourceCache(new TileConverter(ArrayUtils2.getTextureMap()));

    public AnimatedSprite getParticleSprite(Item item) {
        return item == null ? this.models.getConverter().getDefaultModel().getSprite() : this.models.getChunk(item);
    }
}
