package unnamed;

/** The client's entity list; its array is the guard that the no-rotate module reads first, set while the client runs. */
public class EntityList {
    private static EntityEntry[] entities = new EntityEntry[0];

    public static EntityEntry[] getEntities() {
        return entities;
    }
}
