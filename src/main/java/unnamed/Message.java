package unnamed;

/** A message that an {@link ItemHandler} is handed; no file of the program sends one yet. */
public class Message {
}
