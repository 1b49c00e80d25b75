package unnamed;

/** Splits the path of a custom model file, which ends in the given extension, into its model name and base path. */
public class ConfigReader {
    private final String extension;

    public ConfigReader(String extension) {
        this.extension = extension;
    }

    /** The path without the extension: textures and parent models named in the file are found beside it. */
    public String parseBasePath(String path) {
        return path.endsWith(this.extension) ? path.substring(0, path.length() - this.extension.length()) : path;
    }

    /** The file's name without folder and extension: the name of the entity model it replaces. */
    public String parseNamespace(String path) {
        String base = this.parseBasePath(path);
        return base.substring(base.lastIndexOf('/') + 1);
    }
}
