package unnamed;

/** The whole numbers from a first to a last one. */
public class IntRange {
    private final int first;
    private final int last;

    public IntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public boolean contains(int value) {
        return value >= this.first && value <= this.last;
    }
}
