/*
 * Lists one directory when built and keeps a JarLoader for each entry that opens as an archive.
 * Resource and URL lookups ask those archives in turn and take the first hit, and reset is passed
 * to each of them.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** A class-path source over every archive of one directory ("dir/*"). */
final class DirectoryLoader implements ResourceSource {
    private final String directory;
    private final List<JarLoader> jars = new ArrayList<>();

    DirectoryLoader(String directory) throws LookupException {
        this.directory = directory;
        File[] files = new File(directory).listFiles();
        // listFiles returns null when the path is not a readable directory, so building the source
        // fails at once.
        if (files == null) {
            throw new LookupException(directory);
        }
        for (File file : files) {
            try {
                // An entry that JarLoader rejects with LookupException is left out, so it cannot
                // stop the rest of the directory from loading.
                jars.add(new JarLoader(file.getPath()));
            } catch (LookupException notAnArchive) {
                // only archives join the path
            }
        }
    }

    @Override
    public InputStream openResource(String path) {
        // Archives are tried in the order listFiles returned them, so the first one holding the
        // path wins.
        for (JarLoader jar : jars) {
            InputStream in = jar.openResource(path);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    @Override
    public boolean hasResource(String path) {
        // Answers by URL lookup and does not open a stream.
        return findUrl(path) != null;
    }

    @Override
    public URL findUrl(String name) {
        for (JarLoader jar : jars) {
            URL url = jar.findUrl(name);
            if (url != null) {
                return url;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return directory;
    }

    @Override
    public void reset() {
        for (JarLoader jar : jars) {
            jar.reset();
        }
    }

    @Override
    public String toString() {
        return directory + File.separator + "*";
    }
}
