package unnamed;

/** The array that the hills biome tests before each step of its surface and decoration; nothing sets it, so it stays null. */
public class Utils {
    private static int[] scratchIds;

    public static int[] scratchIds() {
        return scratchIds;
    }
}
