package unnamed;

/** A checked failure of the save store while it lists its worlds. */
public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
