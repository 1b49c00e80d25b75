package unnamed;

/** The shared state array that the scrambled model loader sets when the entity guard counter is not 0. */
public final class IntArrayUtil {
    private static int[] array;

    private IntArrayUtil() {
    }

    public static void setArray(int[] values) {
        array = values;
    }
}
