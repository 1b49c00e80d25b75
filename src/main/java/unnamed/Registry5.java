package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The scanned index: for each scanner's type name, the values found under each key. */
public class Registry5 extends HashMap<String, Map<String, Set<String>>> {
}
