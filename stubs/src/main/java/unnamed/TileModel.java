// Stand-in for the game engine's baked model: here only the sprite it is drawn with.
package unnamed;

public interface TileModel {
    AnimatedSprite getSprite();
}
