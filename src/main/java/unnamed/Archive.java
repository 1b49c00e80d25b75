package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A scanned archive: the files it holds, one after the other. */
public interface Archive {
    Iterable<Source> getFiles();

    /** One file of an archive. */
    interface Source {
        String getFileName();

        String getPath();

        InputStream openStream() throws IOException;
    }
}
