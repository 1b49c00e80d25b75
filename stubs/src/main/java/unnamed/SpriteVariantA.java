// Stand-in for the game engine's first special atlas sprite (one whose frame the engine picks each tick); picking frames is the engine's.
package unnamed;

public class SpriteVariantA extends AnimatedSprite {
    public SpriteVariantA(String name) {
        super(name);
    }
}
