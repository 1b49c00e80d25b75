package unnamed;

/** The counter that the status codec reads and bumps between its steps; it changes none of their results. */
public class StateCounter {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
