package unnamed;

/** Thrown when a field or method is added to a class that already declares it. */
public class DuplicateMemberException extends CompileException {
    public DuplicateMemberException(String message) {
        super(message);
    }
}
