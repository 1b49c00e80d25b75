package unnamed;

/** Thrown when a class, member or resource cannot be found by name. */
public class LookupException extends Exception {
    public LookupException(String name) {
        super(name);
    }

    public LookupException(String name, Throwable cause) {
        super(name, cause);
    }
}
