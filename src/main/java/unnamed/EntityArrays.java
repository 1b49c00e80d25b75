package unnamed;

/** The entry array that a jar entry's reader tests before each byte; unset (null) while the program runs normally. */
public class EntityArrays {
    private static Entity2[] entries;

    public static Entity2[] getEntries() {
        return entries;
    }
}
