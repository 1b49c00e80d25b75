// Stand-in for the game engine's two-block-tall plant: its kinds, which the biomes' decoration picks from.
package unnamed;

public class DoublePlant {
    public enum Type {
        GRASS,
        SUNFLOWER,
        FERN
    }
}
