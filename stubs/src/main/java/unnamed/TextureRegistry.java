// Stand-in for the graphics add-on's texture helpers: the sprite whose quads a vertex builder draws last.
package unnamed;

public class TextureRegistry {
    /** Set by the add-on when it loads its overlay sprite; none here. */
    public static AnimatedSprite deferredSprite;
}
