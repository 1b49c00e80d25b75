package unnamed;

/** Resolves a texture named in a custom model file; finds the files of a resource pack. */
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

    /** The paths of the pack's files that start and end as given, those excluded left out. */
    public static String[] collectFiles(ResourcePack pack, String prefix, String suffix, String[] excluded) {
        java.util.List<String> found = new java.util.ArrayList<>();
        for (String path : pack.listFiles()) {
            if (path.startsWith(prefix) && path.endsWith(suffix)
                    && (excluded == null || !java.util.Arrays.asList(excluded).contains(path))) {
                found.add(path);
            }
        }
        return found.toArray(new String[0]);
    }
}
