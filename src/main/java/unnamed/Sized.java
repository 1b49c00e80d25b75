package unnamed;

/**
 * <p>
 * Implemented by objects that report a size
 */
public interface Sized {

    int size();
}
