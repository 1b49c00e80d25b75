package unnamed;

/** The flag array that the result writers test before making a file's folders; it is set, so the folders are made. */
public class ControlFlow {
    private static final int[] flags = new int[0];

    public static int[] flags() {
        return flags;
    }
}
