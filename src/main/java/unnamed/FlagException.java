package unnamed;

/** An unchecked failure while testing or editing access-modifier bits. */
public class FlagException extends RuntimeException {
    public FlagException(String message) {
        super(message);
    }
}
