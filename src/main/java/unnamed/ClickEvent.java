/*
 * Holds one click action and its value as an immutable pair with value equality, so events built
 * from the same action and value compare and hash alike; Action maps each constant to the
 * lowercase name that byName looks up.
 */
package unnamed;

import java.util.Objects;

/** What clicking a piece of chat text does: an action and its value (a URL, a command, ...). */
public class ClickEvent {
    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return this.action;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Actions are enum constants, so identity comparison is enough; the value may be null on
     * either side.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ClickEvent && this.action == ((ClickEvent) other).action
                && Objects.equals(this.value, ((ClickEvent) other).value);
    }

    @Override
    public int hashCode() {
        return 31 * this.action.hashCode() + Objects.hashCode(this.value);
    }

    public enum Action {
        OPEN_URL("open_url"), RUN_COMMAND("run_command"), SUGGEST_COMMAND("suggest_command");

        private final String name;

        Action(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public boolean isAllowedInChat() {
            return true;
        }

        /**
         * Exact, case-sensitive match on the stored name; an unknown name gives null rather than
         * an exception.
         */
        public static Action byName(String name) {
            for (Action action : values()) {
                if (action.name.equals(name)) {
                    return action;
                }
            }
            return null;
        }
    }
}
