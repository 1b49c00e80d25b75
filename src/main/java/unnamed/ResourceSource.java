package unnamed;

import java.io.InputStream;
import java.net.URL;

/** One source of a class path: opens resources named with slashes, such as "a/b/C.class". */
public interface ResourceSource {
    /** The resource's stream, or null when this source does not hold it. */
    InputStream openResource(String path);

    boolean hasResource(String path);

    String getName();

    /** Lets go of what the source holds open. */
    void reset();

    default InputStream findStream(String name) throws LookupException {
        return openResource(name);
    }

    default URL findUrl(String name) {
        return null;
    }

    default void close() {
        reset();
    }
}
