package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A set of whole numbers given as ranges, each from its first to its last number. */
public class RangeList {
    private final List<int[]> ranges = new ArrayList<>();

    public void add(int from, int to) {
        this.ranges.add(new int[]{from, to});
    }

    public boolean contains(int value) {
        for (int[] range : this.ranges) {
            if (value >= range[0] && value <= range[1]) {
                return true;
            }
        }
        return false;
    }
}
