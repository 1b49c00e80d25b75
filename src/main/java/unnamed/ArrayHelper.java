package unnamed;

/**
 * The shared state arrays that the scrambled callers test before each step (a non-null array takes
 * another branch). Nothing in the program sets them, so each stays null.
 */
public final class ArrayHelper {
    private static Entity2[] entities;
    private static Entity2[] values;
    private static Entity2[] sharedState;
    private static Entity2[] sharedArray;
    private static Entity2[] entries;
    private static Entity2[] sprites;

    private ArrayHelper() {
    }

    public static Entity2[] getSprites() {
        return sprites;
    }

    public static Entity2[] getEntities() {
        return entities;
    }

    public static Entity2[] getValues() {
        return values;
    }

    public static Entity2[] getSharedState() {
        return sharedState;
    }

    public static Entity2[] getSharedArray() {
        return sharedArray;
    }

    public static Entity2[] getEntries() {
        return entries;
    }
}
