// Stand-in for the game engine's command result statistics: the kinds of result a command reports.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MessageType {

    public enum Handler {
        AFFECTED_BLOCKS,
        AFFECTED_ITEMS,
        QUERY_RESULT;

        public String getName() {
            return this.name();
        }

        public static Handler byName(String name) {
            for (Handler handler : values()) {
                if (handler.getName().equals(name)) {
                    return handler;
                }
            }
            return null;
        }

        public static List<String> getNames() {
            List<String> names = new ArrayList<>();
            for (Handler handler : values()) {
                names.add(handler.getName());
            }
            return names;
        }
    }
}
