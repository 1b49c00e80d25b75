package unnamed;

/** Thrown when a class named in a class file is found but cannot be loaded (the class-file library's own error). */
public class ClassLoadError extends Error {
    public ClassLoadError(String name, Throwable cause) {
        super(name, cause);
    }
}
