package unnamed;

/** The counter that the click GUI's text row reads after drawing; it changes none of its results. */
public class CacheEntry {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
