// Stand-in for the game engine's server-side world: a world that its server owns and ticks.
package unnamed;

import java.util.UUID;

public class ServerWorld extends World {
    public Entity2 getEntityByUuid(UUID uuid) {
        for (Entity2 entity : this.loadedEntities) {
            if (entity.getUniqueId().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    /** The server runs the task on its own thread; this stand-in has none, so it runs it at once. */
    public void addScheduledTask(Runnable task) {
        task.run();
    }
}
