// Stand-in for the game engine's player model parts that a skin may show or hide.
package unnamed;

public enum SkinLayer {
    CAPE, HAT
}
