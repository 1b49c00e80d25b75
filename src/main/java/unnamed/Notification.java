package unnamed;

/** The one kind of event that an {@link EventHandler} is handed; no file of the program posts one yet. */
public class Notification {
}
