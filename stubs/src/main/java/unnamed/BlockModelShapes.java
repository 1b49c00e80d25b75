// Stand-in for the game engine's block model shapes: the sprite of each block state's model; block models are the engine's, so every block shows the one missing-texture sprite.
package unnamed;

public class BlockModelShapes {
    private final AnimatedSprite missing = new AnimatedSprite("missingno");

    public AnimatedSprite getTexture(BlockState state) {
        return this.missing;
    }
}
