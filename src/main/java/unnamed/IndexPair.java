/*
 * Holds two immutable ints; a second of -1 means it is absent.
 */
package unnamed;

public class IndexPair {
    private final int first;
    private final int second;

    public IndexPair(int first) {
        this(first, -1);
    }

    public IndexPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public boolean isSecondAbsent() {
        int[] cache = CacheHolder.getCache();
        int n = this.second;
        // -1 marks a missing second value
        if (cache == null) {
            // With no cache the answer is second == -1; with a cache the low bit of second is
            // returned instead, so 3 gives true.
            n = n == -1 ? 1 : 0;
        }
        return (n & 1) != 0;
    }

    public int getSecond() {
        return this.second;
    }

    public int getFirst() {
        return this.first;
    }
}
