package unnamed;

/** Thrown when an expression cannot be parsed or its operands do not fit its operators. */
public class ExpressionException extends Exception {
    public ExpressionException(String message) {
        super(message);
    }

    public ExpressionException(String message, Throwable cause) {
        super(message, cause);
    }
}
