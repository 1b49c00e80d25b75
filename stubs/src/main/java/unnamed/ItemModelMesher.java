// Stand-in for the game engine's item model shapes: the particle sprite of each item's model; item models are the engine's, so every item shows the one missing-texture sprite.
package unnamed;

public class ItemModelMesher {
    private final AnimatedSprite missing = new AnimatedSprite("missingno");

    public AnimatedSprite getParticleSprite(Item item) {
        return this.missing;
    }
}
