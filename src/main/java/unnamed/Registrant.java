package unnamed;

import java.util.List;

/** A statistic: a per-player counter kept under its id, shown by its name, with a scoreboard criterion of its own. */
public class Registrant {
    public final String id;
    private final TreeNode name;
    private final EntryType criterion;
    private boolean independent;
    private Class<? extends StatSerializer> serializer;

    public Registrant(String id, TreeNode name, EntryType criterion) {
        this.id = id;
        this.name = name;
        this.criterion = criterion;
    }

    public Registrant(String id, TreeNode name) {
        this(id, name, new Criterion(id));
    }

    /** Marks a statistic that is counted without the client's request. */
    public Registrant initIndependentStat() {
        this.independent = true;
        return this;
    }

    /** Adds this statistic to the list, where commands and stat files find it by id. */
    public Registrant register() {
        Scoreboard.registered.add(this);
        Scoreboard.byId.put(this.id, this);
        return this;
    }

    /** The scoreboard criterion whose objectives follow this statistic. */
    public EntryType getCriterion() {
        return this.criterion;
    }

    /** The statistics files' guard table: none is set, so they take their plain path. */
    private static Entity2[] markers;

    public static Entity2[] markers() {
        return markers;
    }

    /** Whether this statistic is an achievement (a milestone the player unlocks). */
    public boolean isMilestone() {
        return false;
    }

    public TreeNode getDisplayText() {
        return this.name;
    }

    public Registrant setSerializableClass(Class<? extends StatSerializer> serializer) {
        this.serializer = serializer;
        return this;
    }

    public Class<? extends StatSerializer> serializerClass() {
        return this.serializer;
    }

    /** Criterion of a statistic: scores follow the statistic's count. */
    static class Criterion implements EntryType {
        private final String key;

        Criterion(String key) {
            this.key = key;
            REGISTRY.put(key, this);
        }

        @Override
        public String getKey() {
            return this.key;
        }

        @Override
        public int getValue(List<EntityPlayer> players) {
            return 0;
        }

        @Override
        public boolean isHidden() {
            return true;
        }

        @Override
        public RenderType getRenderType() {
            return RenderType.INTEGER;
        }
    }
}
