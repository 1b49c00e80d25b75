package unnamed;

/** Finds the files of a resource pack. */
public class ResourceUtils {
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
