package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A set of whole numbers given as ranges, each from its first to its last number. */
public class RangeList {
    private final List<IntRange> ranges = new ArrayList<>();

    public void add(IntRange range) {
        this.ranges.add(range);
    }

    public boolean contains(int value) {
        for (IntRange range : this.ranges) {
            if (range.contains(value)) {
                return true;
            }
        }
        return false;
    }
}
