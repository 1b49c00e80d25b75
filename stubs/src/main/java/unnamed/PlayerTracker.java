// Stand-in for the game engine's list of the client players made so far.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PlayerTracker {
    public static final List<AbstractClientPlayer> players = new ArrayList<>();

    public static void register(AbstractClientPlayer player) {
        players.add(player);
    }
}
