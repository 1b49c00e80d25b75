// Stand-in for the game engine's kinds of light: from the sky and from blocks.
package unnamed;

public enum LightType {
    SKY,
    BLOCK
}
