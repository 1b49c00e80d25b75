/*
 * Keeps a mutable score for one named holder under one entry, and tells the registry it was made
 * with about every score change; the comparator sorts bindings by score, then by name.
 */
package unnamed;

import java.util.Comparator;

/** One holder's score on one scoreboard objective. */
public class Binding {
    /** Highest score first; equal scores by holder name. */
    public static final Comparator<Binding> COMPARATOR = new Comparator<Binding>() {
        @Override
        public int compare(Binding a, Binding b) {
            // The arguments to Integer.compare are swapped so higher scores come first: scores 7
            // and 3 give a negative result, so the 7 sorts ahead. Only equal scores fall back to
            // the name order.
            return a.score != b.score ? Integer.compare(b.score, a.score) : a.name.compareTo(b.name);
        }
    };

    private final EntryRegistry registry;
    private final ConfigEntry2 entry;
    private final String name;
    private int score;

    public Binding(EntryRegistry registry, ConfigEntry2 entry, String name) {
        this.registry = registry;
        this.entry = entry;
        this.name = name;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
        // Every set calls the registry's onBindingAdded with this binding, even when the score is
        // unchanged.
        this.registry.onBindingAdded(this);
    }

    public ConfigEntry2 getEntry() {
        return this.entry;
    }

    public String getName() {
        return this.name;
    }
}
