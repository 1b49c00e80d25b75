package unnamed;

/** Holds the guard array that the combat-tracker entries check before they answer; unset (null) while the program runs normally. */
public class GuardHolder {
    private static Entity2[] guard;

    public static Entity2[] getGuard() {
        return guard;
    }

    public static void setGuard(Entity2[] guardArray) {
        guard = guardArray;
    }
}
