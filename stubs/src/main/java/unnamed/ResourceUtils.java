// Stand-in for the graphics add-on's resource helper: finds the files of a resource pack by the start and end of their paths.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResourceUtils {
    public static String[] collectFiles(ResourcePack pack, String prefix, String suffix, String[] excluded) {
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
