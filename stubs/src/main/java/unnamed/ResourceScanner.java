// Stand-in for the graphics add-on's resource pack scanner: the pack's files under a folder with a given ending.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResourceScanner {
    /** The paths in the pack that start with the prefix and end with the suffix; the namespace is the game's own. */
    public static String[] findResources(ResourcePack pack, String prefix, String suffix, String[] excluded) {
        List<String> found = new ArrayList<>();
        for (String path : pack.listFiles()) {
            if (path.startsWith(prefix) && path.endsWith(suffix)
                    && (excluded == null || !java.util.Arrays.asList(excluded).contains(path))) {
                found.add(path);
            }
        }
        return found.toArray(new String[0]);
    }
}
