/*
 * A resource source backed by one JAR or zip file, opened at construction. Lookups go to the
 * file's entries. After reset closes and clears the file, openResource and findUrl return null and
 * hasResource returns false. The lookups and reset are synchronized, so reset cannot close the
 * file in the middle of a lookup.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** A class-path source reading resources from a JAR or zip file. */
final class JarLoader implements ResourceSource {
    private final String path;
    private JarFile jar;

    JarLoader(String path) throws LookupException {
        this.path = path;
        try {
            // A missing or unreadable file fails here, wrapped in a LookupException that carries
            // the path.
            this.jar = new JarFile(path);
        } catch (IOException e) {
            throw new LookupException(path, e);
        }
    }

    @Override
    public synchronized InputStream openResource(String name) {
        try {
            JarEntry entry = jar == null ? null : jar.getJarEntry(name);
            // An IO failure while opening the entry's stream yields null, just as a missing entry
            // does.
            return entry == null ? null : jar.getInputStream(entry);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized boolean hasResource(String name) {
        return jar != null && jar.getJarEntry(name) != null;
    }

    @Override
    public URL findUrl(String name) {
        if (!hasResource(name)) {
            return null;
        }
        try {
            // Builds a jar: URL from the file's URI, the "!/" separator and the entry name.
            // hasResource has already confirmed the entry exists.
            return new URL("jar:" + new java.io.File(path).toURI() + "!/" + name);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return path;
    }

    @Override
    public synchronized void reset() {
        try {
            if (jar != null) {
                jar.close();
            }
        } catch (IOException e) {
            // already closed
        }
        // Cleared even when close throws, so every later lookup sees no file.
        jar = null;
    }

    @Override
    public String toString() {
        return path;
    }
}
