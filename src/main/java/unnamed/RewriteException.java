package unnamed;

/** Thrown when a class or a method body cannot be rewritten or compiled as asked. */
public class RewriteException extends Exception {
    public RewriteException(String message) {
        super(message);
    }

    public RewriteException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
