package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The client's own on/off options by name, such as the account manager's shader background; an option that nothing set is off. */
public class ClientOptions {
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return this.values.getOrDefault(name, Boolean.FALSE);
    }
}
