package unnamed;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

/**
 * A scanner of class files: the (key, value) entries it finds in one class file go into the scanned
 * index under its type name, where its queries read them back.
 */
public interface EntryProvider extends TargetSelector {
    List<Map.Entry<String, String>> collectEntries(ClassFile classFile);

    default Map.Entry<String, String> entry(String key, String value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }
}
