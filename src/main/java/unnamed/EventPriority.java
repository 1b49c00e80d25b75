package unnamed;

/** Holds the entity array that the JSON helpers look at before they read or write; none is set, so it stays null. */
public class EventPriority {
    private static Entity2[] entities;

    public static Entity2[] getEntities() {
        return entities;
    }
}
