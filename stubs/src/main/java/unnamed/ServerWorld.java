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

    /** Particles the server sends to the players near: a count of them, spread by the offsets, at the speed; this stand-in world shows none. */
    public void spawnParticle(ParticleType type, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed, int... data) {
    }

    /** The server runs the task on its own thread; this stand-in has none, so it runs it at once. */
    public void addScheduledTask(Runnable task) {
        task.run();
    }

    /** The server's chunk provider of this world: the chunks loaded, generated and saved. */
    public ChunkCache chunkProvider;

    private PlayerChunkMap chunkWatcher;
    private final EntityTracker entityTracker = new EntityTracker();

    /** What sends the players the entities near them. */
    public EntityTracker getEntityTracker() {
        return this.entityTracker;
    }

    /** The world's entities, which an entity leaves when it is removed. */
    public java.util.List<Entity2> getEntityRegistry() {
        return this.loadedEntities;
    }

    /** What tracks the chunks each player watches and sends them their changes. */
    public PlayerChunkMap getChunkWatcher() {
        return this.chunkWatcher;
    }

    public void setChunkWatcher(PlayerChunkMap chunkWatcher) {
        this.chunkWatcher = chunkWatcher;
    }

    public Server getServer() {
        return Server.getServer();
    }

    /** Set while the server saves nothing (the save-off command). */
    public boolean savingDisabled;

    /** The spawn chunks: within 8 chunks of the one holding the world's spawn point. */
    public boolean isChunkKeptLoaded(int x, int z) {
        BlockPos spawn = this.getSpawnPoint();
        return Math.abs(x - (spawn.getX() >> 4)) <= 8 && Math.abs(z - (spawn.getZ() >> 4)) <= 8;
    }

    /** Whether chunks are loaded even while loading is turned off; this stand-in never forces it. */
    public boolean forcesChunkLoading() {
        return false;
    }
}
