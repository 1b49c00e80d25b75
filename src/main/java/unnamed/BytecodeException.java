package unnamed;

/** Thrown when bytecode or a class file is malformed or cannot be edited as asked. */
public class BytecodeException extends Exception {
    public BytecodeException(String message) {
        super(message);
    }
}
