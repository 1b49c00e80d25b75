// Stand-in for the game engine's random range helper.
package unnamed;

import java.util.Random;

public final class RandomRanges {
    private static final Random RANDOM = new Random();

    private RandomRanges() {
    }

    /** A random whole number between the bounds, rounded. */
    public static int between(double min, double max) {
        return (int) Math.round(min + RANDOM.nextDouble() * (max - min));
    }
}
