package unnamed;

import java.io.InputStream;

/** A pack of render settings files, such as a shader pack, that files are read from by their path in it. */
public interface ResourceSource2 {
    /** The file's stream, or null when the pack does not hold it. */
    InputStream open(String path);
}
