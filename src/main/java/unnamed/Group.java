package unnamed;

import java.util.HashSet;
import java.util.Set;

/** A scoreboard team: a name and the names of its members. */
public class Group {
    /** The name as the team shows it: the team's prefix and suffix around it; the bare name with no team. */
    public static String formatPlayerName(Group team, String name) {
        return team == null ? name : team.getAuthor() + name + team.getLabel();
    }

    private final EntryRegistry registry;
    private final String name;
    private final Set<String> members = new HashSet<>();
    private String title;
    private String author = "";
    private String label = "";
    private int count;
    private Visibility visibility = Visibility.ALWAYS;
    private ChatFormatting color = ChatFormatting.RESET;

    public Group(EntryRegistry registry, String name) {
        this.registry = registry;
        this.name = name;
        this.title = name;
    }

    public String getName() {
        return this.name;
    }

    public Set<String> getMembers() {
        return this.members;
    }

    /** The name shown for the team. */
    public String getTitle() {
        return this.title;
    }

    /** The text put before each member's name. */
    public String getAuthor() {
        return this.author;
    }

    /** The text put after each member's name. */
    public String getLabel() {
        return this.label;
    }

    /** The team's option bits (friendly fire, seeing invisible team mates). */
    public int getCount() {
        return this.count;
    }

    public Visibility getVisibility() {
        return this.visibility;
    }

    public ChatFormatting getColor() {
        return this.color;
    }

    /** Who sees the name tags of the team's members. */
    public enum Visibility {
        ALWAYS;

        public final String internalName = this.name().toLowerCase();
    }
}
