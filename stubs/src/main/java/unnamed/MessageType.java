// Stand-in for the game engine's command result statistics: the kinds of result a command reports.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MessageType {
    /** For each kind of result: the score holder's name and the objective its value goes to (null: none). */
    private final String[] names = new String[Handler.values().length];
    private final String[] objectives = new String[Handler.values().length];

    /** Binds a kind of result to a score holder's objective, or unbinds it when name or objective is null. */
    public static void set(MessageType type, Handler handler, String name, String objective) {
        boolean unbind = name == null || objective == null || name.isEmpty() || objective.isEmpty();
        type.names[handler.ordinal()] = unbind ? null : name;
        type.objectives[handler.ordinal()] = unbind ? null : objective;
    }

    /** Records a command result in the bound objective of the world's scoreboard, if there is one. */
    public void record(World world, Handler handler, int value) {
        String name = this.names[handler.ordinal()];
        ConfigEntry2 entry = name == null ? null : world.getScoreboard().findEntry(this.objectives[handler.ordinal()]);
        if (entry != null) {
            world.getScoreboard().getOrCreateBinding(name, entry).setScore(value);
        }
    }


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
