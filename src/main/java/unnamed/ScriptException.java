package unnamed;

/** Thrown by the source compiler when a snippet or expression cannot be compiled. */
public class ScriptException extends Exception {
    public ScriptException(String message) {
        super(message);
    }
}
