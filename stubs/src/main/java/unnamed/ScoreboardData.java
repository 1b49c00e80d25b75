// Stand-in for the game engine's server scoreboard: the world's scoreboard, which also tells the packets that show an objective.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ScoreboardData extends EntryRegistry {
    /** The packets that show the objective and its scores to a player joining; the build holds no objective packet yet. */
    public List<Packet2> getObjectivePackets(ConfigEntry2 objective) {
        return new ArrayList<>();
    }
}
