package unnamed;

/**
 * The shared cache that the scrambled callers test before a step (a non-null array takes another
 * branch). Nothing in the program sets it, so it stays null.
 */
public final class EntityCache {
    private static Entity2[] cache;

    private EntityCache() {
    }

    public static Entity2[] getCache() {
        return cache;
    }
}
