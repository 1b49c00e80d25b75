package unnamed;

/** Thrown when text cannot be read as a tag; the message says where it went wrong. */
public class ExecutionFailure extends Exception {
    public ExecutionFailure(String message) {
        super(message);
    }
}
