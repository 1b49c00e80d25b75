package unnamed;

/** A checked failure while loading or saving game data (e.g. a world whose session lock another process holds). */
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
