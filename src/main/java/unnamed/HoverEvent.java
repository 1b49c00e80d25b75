/*
 * Pairs an action with the component it displays, and compares and hashes by both, so two events
 * built from equal parts are equal. Action names map both ways through getName and byName.
 */
package unnamed;

import java.util.Objects;

/** What hovering over a piece of chat text shows: an action and the text component it shows. */
public class HoverEvent {
    private final Action action;
    private final TreeNode value;

    public HoverEvent(Action action, TreeNode value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return this.action;
    }

    public TreeNode getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        // Actions are enum constants, so they compare by identity; the value may be null on either
        // side.
        return other instanceof HoverEvent && this.action == ((HoverEvent) other).action
                && Objects.equals(this.value, ((HoverEvent) other).value);
    }

    @Override
    public int hashCode() {
        // Computes 31 times the action hash plus the value hash, with 0 for a null value,
        // consistent with equals.
        return 31 * this.action.hashCode() + Objects.hashCode(this.value);
    }

    public enum Action {
        SHOW_TEXT("show_text");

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
         * Searches the constants in order with a case-sensitive match; an unknown name gives null.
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
