package unnamed;

/** Thrown when an analysis of a method's bytecode finds code it cannot follow. */
public class AnalyzerException extends BytecodeException {
    public AnalyzerException(String message) {
        super(message);
    }

    public AnalyzerException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
