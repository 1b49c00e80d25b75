// Stand-in for the game engine's shared random source.
package unnamed;

import java.util.Random;

public final class Random2 {
    private static final Random RANDOM = new Random();

    private Random2() {
    }

    public static float nextFloat() {
        return RANDOM.nextFloat();
    }

    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    public static long nextLong() {
        return RANDOM.nextLong();
    }
}
