package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A map from class names to the names that replace them when code is copied from one class into another. */
public class Remapper extends HashMap<String, String> {
    /** A copy of <code>map</code>; empty when <code>map</code> is null. */
    public Remapper(Map<String, String> map) {
        if (map != null)
            putAll(map);
    }
}
