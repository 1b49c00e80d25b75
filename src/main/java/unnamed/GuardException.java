package unnamed;

/** An unchecked failure that a guarded step rethrows unchanged. */
public class GuardException extends RuntimeException {
    public GuardException(String message) {
        super(message);
    }
}
