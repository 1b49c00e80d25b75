// Stand-in for the game engine's custom colour tables: no resource pack supplies one, so each colour stays as given.
package unnamed;

public class Sampling {
    /** The colour for the anaglyph view: no colour table supplies one, so it stays as given. */
    public static int toAnaglyph(int color) {
        return color;
    }

    /** The custom colour of the entry, or the given colour when no table overrides it. */
    public static int sample(int index, int color) {
        return color;
    }

    public static final java.util.Random RANDOM = new java.util.Random();

    /** The biome at the position of the world it is asked of. */
    public static Display2 getDisplay(PropertyAccess access, BlockPos pos) {
        return access.getDisplay(pos);
    }

    /** A custom colour table: the colour of a block at a position, and whether it is one fixed colour. */
    public interface ColorSampler {
        int sample(BlockState state, PropertyAccess access, BlockPos pos);

        boolean isFixed();
    }
}
