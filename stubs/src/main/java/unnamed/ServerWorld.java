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
    public PlayerChunkMap getPlayerChunkMap() {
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

    private SaveStorage saveHandler = new ServerSaveHandler(null);
    private final Teleporter teleporter = new Teleporter();

    /** The world's folder and its players' data. */
    public SaveStorage getSaveHandler() {
        return this.saveHandler;
    }

    public void setSaveHandler(SaveStorage saveHandler) {
        this.saveHandler = saveHandler;
    }

    public void removeEntityImmediately(Entity2 entity) {
        this.removeEntity(entity);
    }

    /** The boxes of the solid blocks that the box overlaps. */
    public java.util.List<BoundingBox> getCollisionBoxes(Entity2 entity, BoundingBox box) {
        java.util.List<BoundingBox> boxes = new java.util.ArrayList<>();
        for (int x = MathUtil.floor(box.minX); x < MathUtil.ceil((float) box.maxX); ++x) {
            for (int y = MathUtil.floor(box.minY); y < MathUtil.ceil((float) box.maxY); ++y) {
                for (int z = MathUtil.floor(box.minZ); z < MathUtil.ceil((float) box.maxZ); ++z) {
                    if (this.getBlockState(new BlockPos(x, y, z)).getBlock().getMaterial().isSolid()) {
                        boxes.add(new BoundingBox(x, y, z, x + 1, y + 1, z + 1));
                    }
                }
            }
        }
        return boxes;
    }

    /** Moves the entity on by one tick where it stands (forced or not: this stand-in loads every chunk it needs). */
    public void updateEntity(Entity2 entity, boolean forceUpdate) {
        entity.onUpdate();
    }

    /** Where an entity coming into this world is put: the world's spawn point. */
    public BlockPos getEntrancePosition() {
        return this.getSpawnPoint();
    }

    public Teleporter getTeleporter() {
        return this.teleporter;
    }
}
