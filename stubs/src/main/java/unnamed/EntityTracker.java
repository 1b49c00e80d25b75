// Stand-in for the game engine's entity tracker: the entities of a server world, each with the TrackedEntity
// that sends its spawn, moves and metadata to the players near it.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityTracker {
    /** How far (in blocks) a player sees a tracked entity, and every how many ticks its position is sent. */
    private static final int RANGE = 64;
    private static final int INTERVAL = 1;
    private final Map<Entity2, TrackedEntity> tracked = new LinkedHashMap<>();

    /** The game's own player shares this stand-in world but is no server entity (no spawn packet is made for it): it is not tracked. */
    public void track(Entity2 entity) {
        if (!this.tracked.containsKey(entity) && (entity instanceof EntityPlayerMP || !(entity instanceof EntityPlayer))) {
            this.tracked.put(entity, new TrackedEntity(entity, RANGE, INTERVAL, true));
        }
    }

    public void untrack(Entity2 entity) {
        if (entity instanceof EntityPlayerMP) {
            this.removePlayerFromTrackers((EntityPlayerMP) entity);
        }
        TrackedEntity entry = this.tracked.remove(entity);
        if (entry != null) {
            entry.untrackAll();
        }
    }

    /** The player leaves the world: nothing is sent to it any more. */
    public void removePlayerFromTrackers(EntityPlayerMP player) {
        for (TrackedEntity entry : this.tracked.values()) {
            entry.removeTracker(player);
        }
    }

    /** One server tick: each entry sends what changed to its watchers, and is offered to every player (one near it that does not see it yet starts to). */
    public void tick(List<EntityPlayer> worldPlayers) {
        List<EntityPlayer> players = new ArrayList<>(); // the server's players (a client's own player may share this stand-in world)
        for (EntityPlayer player : worldPlayers) {
            if (player instanceof EntityPlayerMP) {
                players.add(player);
            }
        }
        for (TrackedEntity entry : new ArrayList<>(this.tracked.values())) {
            entry.updateTracking(players);
            entry.addAllTrackers(players);
        }
    }
}
