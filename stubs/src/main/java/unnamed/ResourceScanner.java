// Stand-in for the graphics add-on's resource pack scanner: the pack's files under a folder with a given ending.
package unnamed;

public class ResourceScanner {
    /** The paths in the pack that start with the prefix and end with the suffix; the namespace is the game's own. */
    public static String[] findResources(ResourcePack pack, String prefix, String suffix, String[] excluded) {
        return ResourceUtils.collectFiles(pack, prefix, suffix, excluded);
    }
}
