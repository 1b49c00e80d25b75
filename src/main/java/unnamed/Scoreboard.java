package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/** The list of statistics: every registered statistic, and those found by id. */
public class Scoreboard {
    public static final List<Registrant> registered = Lists.newArrayList();
    public static final List<Registrant> registeredEntries = Lists.newArrayList();
    static final Map<String, Registrant> byId = Maps.newHashMap();
    /** The statistic of mining each block, by block id; null for a block without one. */
    public static final Registrant[] MINE_BLOCK_STATS = new Registrant[4096];
    /** The statistic of using each item, by item id; null for an item without one. */
    public static final Registrant[] useStats = new Registrant[32000];
    /** The statistic of cake slices eaten. */
    public static final Registrant LAYER_REMOVED = new Registrant("LAYER_REMOVED", new LiteralNode("LAYER_REMOVED")).register();
    /** The statistic of glass blocks interacted with. */
    public static final Registrant GLASS_INTERACTION = new Registrant("GLASS_INTERACTION", new LiteralNode("GLASS_INTERACTION")).register();

    /** The statistic of ender chests opened. */
    public static final Registrant PORTAL_INTERACTION = new Registrant("PORTAL_INTERACTION", new LiteralNode("PORTAL_INTERACTION")).register();

    /** The statistic of animals bred. */
    public static final Registrant BREED_STAT = new Registrant("BREED_STAT", new LiteralNode("BREED_STAT")).register();

    public static Registrant getByName(String id) {
        return byId.get(id);
    }
}
