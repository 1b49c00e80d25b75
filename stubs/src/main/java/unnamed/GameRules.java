// Stand-in for the game engine's world game rules: named values that the world keeps.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    /** The rule's value; a rule that was never set is on, as the engine's rules that callers test start on. */
    public boolean getBoolean(String name) {
        return Boolean.parseBoolean(this.rules.getOrDefault(name, "true"));
    }
}
