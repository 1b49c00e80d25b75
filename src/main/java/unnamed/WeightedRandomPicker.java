package unnamed;

import java.util.Collection;
import java.util.Random;

/** Picks one entry from a collection, each entry as likely as its weight. */
public final class WeightedRandomPicker {
    private WeightedRandomPicker() {
    }

    /** The sum of the entries' weights. */
    public static int getTotalWeight(Collection<? extends Base> entries) {
        int total = 0;
        for (Base entry : entries) {
            total += entry.weight;
        }
        return total;
    }

    /** An entry drawn at random by weight; null when the collection has no weight. */
    public static <T extends Base> T getRandomItem(Random random, Collection<T> entries) {
        int total = getTotalWeight(entries);
        if (total <= 0) {
            return null;
        }
        int roll = random.nextInt(total);
        for (T entry : entries) {
            roll -= entry.weight;
            if (roll < 0) {
                return entry;
            }
        }
        return null;
    }

    /** An entry with a weight. */
    public static class Base {
        protected final int weight;

        public Base(int weight) {
            this.weight = weight;
        }
    }
}
