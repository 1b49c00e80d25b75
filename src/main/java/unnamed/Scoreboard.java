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

    public static Registrant getByName(String id) {
        return byId.get(id);
    }
}
