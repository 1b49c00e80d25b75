package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/** A class-path source reading resources from a directory tree. */
final class FileLoader implements ResourceSource {
    private final String directory;

    FileLoader(String directory) {
        this.directory = directory;
    }

    private File fileOf(String path) {
        return new File(directory, path.replace('/', File.separatorChar));
    }

    @Override
    public InputStream openResource(String path) {
        File file = fileOf(path);
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean hasResource(String path) {
        return fileOf(path).isFile();
    }

    @Override
    public URL findUrl(String name) {
        File file = fileOf(name);
        try {
            return file.isFile() ? file.getCanonicalFile().toURI().toURL() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return directory;
    }

    @Override
    public void reset() {
    }

    @Override
    public String toString() {
        return directory;
    }
}
