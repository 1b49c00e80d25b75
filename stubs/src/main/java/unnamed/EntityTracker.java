// Stand-in for the game engine's entity tracker: the entities of a server world whose spawn and moves are sent to
// the players near them (the first commit's TrackedEntity, which sends them, is not in the build yet).
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class EntityTracker {
    private final Set<Entity2> tracked = new LinkedHashSet<>();

    public void track(Entity2 entity) {
        this.tracked.add(entity);
    }

    public void untrack(Entity2 entity) {
        this.tracked.remove(entity);
    }

    /** The player leaves the world: nothing is sent to it any more (no entity here keeps a list of its watchers). */
    public void removePlayerFromTrackers(EntityPlayerMP player) {
    }
}
