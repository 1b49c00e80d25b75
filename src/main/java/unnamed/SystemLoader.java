/*
 * Serves class-path resources by passing every lookup to one class loader, which is fixed when the
 * object is built; the no-argument constructor uses the loader of this class.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

/** A class-path source reading resources through a class loader: by default the one that loaded this library. */
final class SystemLoader implements ResourceSource {
    private final ClassLoader loader;

    SystemLoader() {
        this(SystemLoader.class.getClassLoader());
    }

    SystemLoader(ClassLoader loader) {
        this.loader = loader;
    }

    @Override
    public InputStream openResource(String path) {
        return loader.getResourceAsStream(path);
    }

    @Override
    public boolean hasResource(String path) {
        // Existence is judged by whether the loader finds a URL, so no stream is opened.
        return findUrl(path) != null;
    }

    @Override
    public URL findUrl(String name) {
        return loader.getResource(name);
    }

    @Override
    public String getName() {
        return loader.toString();
    }

    /**
     * No state is held beyond the loader, so there is nothing to clear.
     */
    @Override
    public void reset() {
    }

    @Override
    public String toString() {
        return getName();
    }
}
