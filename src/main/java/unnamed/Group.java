package unnamed;

import java.util.HashSet;
import java.util.Set;

/** A scoreboard team: a name and the names of its members. */
public class Group {
    private final EntryRegistry registry;
    private final String name;
    private final Set<String> members = new HashSet<>();

    public Group(EntryRegistry registry, String name) {
        this.registry = registry;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Set<String> getMembers() {
        return this.members;
    }
}
