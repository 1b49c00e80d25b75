package unnamed;

/** The counter that the click GUI's option group reads after a click; it changes none of its results. */
public class RenderCounter {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
