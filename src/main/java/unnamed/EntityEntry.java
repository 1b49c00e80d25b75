package unnamed;

/** An entry of the client's entity list. */
public class EntityEntry {
}
