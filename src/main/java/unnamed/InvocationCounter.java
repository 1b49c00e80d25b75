package unnamed;

/** The counter that the spring step bumps when its table is unset; it changes none of its results. */
public class InvocationCounter {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
