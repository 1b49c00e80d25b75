package unnamed;

/** Thrown when a class cannot be built or changed. */
public class CompileException extends Exception {
    public CompileException(String message) {
        super(message);
    }

    public CompileException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
