package unnamed;

/** Resolves a texture named in a custom model file. */
public class ResourceUtils {
    /**
     * The texture of the name, with the extension added where it lacks it; a name with no namespace and no folder
     * lies beside the base path (the model file or its parent part's texture).
     */
    public static ResourceLocation resolvePath(String basePath, String name, String extension) {
        String path = name.endsWith(extension) ? name : name + extension;
        if (basePath != null && path.indexOf(':') < 0 && path.indexOf('/') < 0) {
            path = basePath.substring(0, basePath.lastIndexOf('/') + 1) + path;
        }
        return new ResourceLocation(path);
    }
}
