package unnamed;

import java.util.IllegalFormatException;
import java.util.Map;

/** The translation table behind TextUtil: maps keys to format strings and fills in their arguments. */
public class Backend {
    final Map<String, String> table;

    public Backend(Map<String, String> table) {
        this.table = table;
    }

    /** The key's translation (the key itself when the table has none) with the arguments formatted in. */
    public String format(String key, Object... args) {
        String pattern = this.table.getOrDefault(key, key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }
}
