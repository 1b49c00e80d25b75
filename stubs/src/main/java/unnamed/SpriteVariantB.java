// Stand-in for the game engine's second special atlas sprite (one whose frame the engine picks each tick); picking frames is the engine's.
package unnamed;

public class SpriteVariantB extends AnimatedSprite {
    public SpriteVariantB(String name) {
        super(name);
    }
}
