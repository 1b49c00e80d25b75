// Stand-in for the game engine's custom colour tables: no resource pack supplies one, so each colour stays as given.
package unnamed;

public class Sampling {
    /** The custom colour of the entry, or the given colour when no table overrides it. */
    public static int sample(int index, int color) {
        return color;
    }
}
