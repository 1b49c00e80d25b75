// Stand-in for the game engine's integrated server: the single-player server that runs inside the game instance,
// makes the world a player creates with its chunk generator, puts the player in it and ticks it.
package unnamed;

public class IntegratedServer extends Server {
    private final String folderName;
    private final WorldInfo2 worldInfo;
    private ChunkCache chunkProvider;
    private boolean running;
    /** The chunks made before the player comes in: a square of this radius around the spawn chunk. */
    private static final int SPAWN_RADIUS = 1;
    private static final int SPAWN_CHUNKS = (2 * SPAWN_RADIUS + 1) * (2 * SPAWN_RADIUS + 1);
    /** The chunks kept loaded around each player: beyond the game's render distance (4), so that what it draws stays. */
    private static final int VIEW_DISTANCE = 8;
    private final boolean bonusChest;

    public IntegratedServer(String folderName, String worldName, WorldSettings settings) {
        this.folderName = folderName;
        this.worldInfo = new WorldInfo2(folderName, worldName, settings);
        this.bonusChest = settings.isBonusChestEnabled();
    }

    /** Makes the world with the settings it was created with, and its chunks around the spawn, telling the listener (if any) how far it is. */
    public void loadWorld(TextListener progress) {
        ServerWorld world = new ServerWorld();
        world.setWorldInfo(this.worldInfo);
        // chunks come from the generator; the chunk loader (region files) is none yet, so nothing is read or saved
        this.chunkProvider = new ChunkCache(world, null, this.createChunkGenerator(world));
        this.chunkProvider.loadingEnabled = true;
        world.setChunkGenerator(this.chunkProvider);
        world.chunkProvider = this.chunkProvider;
        world.setChunkWatcher(new PlayerChunkMap(world));
        world.addEventListener(new WorldListener(this, world));
        // the world's folder holds the players' statistics; their other data is kept by the save handler
        world.setSaveHandler(new ServerSaveHandler(new java.io.File("saves", this.folderName)));
        this.worlds = new ServerWorld[] {world};
        this.getPlayerList().initWorlds(this.worlds);
        if (progress != null) {
            progress.onText("");
        }
        world.setSpawnPoint(this.findSpawn(world));
        int made = 0;
        for (int x = -SPAWN_RADIUS; x <= SPAWN_RADIUS; ++x) {
            for (int z = -SPAWN_RADIUS; z <= SPAWN_RADIUS; ++z) {
                world.getChunk((world.getSpawnPoint().getX() >> 4) + x, (world.getSpawnPoint().getZ() >> 4) + z);
                if (progress != null) {
                    progress.onCode(++made * 100 / SPAWN_CHUNKS);
                }
            }
        }
        if (this.bonusChest) {
            // the engine's loot tables are not rebuilt: the chest the player asked for is placed, with its torches, empty;
            // the feature sinks to the ground from where it starts and tries four spots about it, so it is started again
            // until it answers that one took the chest: up to 256 times, this stand-in's own bound, as on a spawn that is
            // one block of ground in the sea, one spot in 48 takes the chest
            ClusterFeature chest = new ClusterFeature(java.util.Collections.emptyList(), 10);
            java.util.Random random = new java.util.Random(world.getSeed());
            boolean placed = false;
            for (int tries = 0; !placed && tries < 256; ++tries) {
                placed = chest.generate(world, random, world.getTopBlock(world.getSpawnPoint()));
            }
        }
        this.running = true;
    }

    /**
     * Where players appear: the top of the origin's column when it is dry land; else, from the place that the biome
     * provider picks in a land biome (one above the sea) nearest the origin (in a radius doubled from 256 blocks until
     * it finds one), the nearest column whose top block is solid, searched a chunk at a time in growing squares.
     */
    private BlockPos findSpawn(ServerWorld world) {
        BlockPos start = BlockPos.ORIGIN;
        if (!world.getBlockState(world.getTopBlock(start).down()).getBlock().getMaterial().isSolid()) {
            java.util.List<Display2> land = new java.util.ArrayList<>();
            for (int id = 0; id < 256; ++id) {
                if (Display2.getBiome(id) != null && Display2.getBiome(id).baseHeight >= 0.0F) {
                    land.add(Display2.getBiome(id));
                }
            }
            BlockPos found = null;
            for (int radius = 256; found == null && radius <= 4096; radius *= 2) {
                found = world.getBiomeProvider().findSpawnPosition(0, 0, radius, land, new java.util.Random(world.getSeed()));
            }
            start = found == null ? start : found;
        }
        for (int radius = 0; radius <= 8; ++radius) {
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; z += Math.abs(x) == radius ? 1 : 2 * radius) {
                    BlockPos top = world.getTopBlock(start.add(x * 16, 0, z * 16));
                    if (world.getBlockState(top.down()).getBlock().getMaterial().isSolid()) {
                        return top;
                    }
                }
            }
        }
        return world.getTopBlock(start);
    }

    /** The first commit's generator for the world's type: the debug grid, the flat layers, or the noise terrain. */
    public Workspace createChunkGenerator(ServerWorld world) {
        WorldTypes type = this.worldInfo.getTerrainType();
        if (type == WorldTypes.DEBUG_ALL) {
            return new TileChunkProvider(world);
        }
        if (type == WorldTypes.FLAT) {
            return new ChunkGenerator2(world, this.worldInfo.getSeed(), this.worldInfo.isGenerateStructures(), this.worldInfo.getGeneratorOptions());
        }
        // the other types: the noise terrain over the biomes of the layer chain
        world.setBiomeProvider(new LayerBiomeProvider(this.worldInfo.getSeed(), type, this.worldInfo.getGeneratorOptions()));
        return new ChunkGenerator(world, this.worldInfo.getSeed(), this.worldInfo.isGenerateStructures(), this.worldInfo.getGeneratorOptions());
    }

    /**
     * A player logs in: it is put at the top of the spawn column. A server player logs in through the player list, which
     * puts it back where it was saved (if it was), sends it the world's state and adds it to the world and its chunk
     * watcher; the game's own player (which shares this world here) is told its place and look through its connection,
     * as the player list tells each player that logs in, and is added to the world.
     */
    public void playerLoggedIn(EntityPlayer player) {
        ServerWorld world = this.worlds[0];
        BlockPos spawn = world.getTopBlock(world.getSpawnPoint());
        player.setPosition(spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D);
        if (player instanceof EntityPlayerMP) {
            this.getPlayerList().onPlayerLogin(new NetworkManager(), (EntityPlayerMP) player);
        } else {
            ((ClientPlayer) player).connection.handlePosition(new BoatEntity(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch, java.util.EnumSet.noneOf(BoatEntity.RelativeFlag.class)));
            world.spawnEntity(player);
        }
    }

    /**
     * One server tick: each world and its entities move on. The game's own player is no server player, whose chunks
     * the chunk watcher follows: the loaded chunks beyond the view distance of every player are queued here, those in a
     * player's view taken off the queue (where the chunk watcher put them), and the chunk cache's unload step drops what
     * is queued but the spawn chunks.
     */
    public void tick() {
        ++this.tickCounter;
        for (ServerWorld world : this.worlds) {
            world.tick();
            world.getVillageCollection().tick(world);
            // the chunks each player watches follow it as it moves
            for (EntityPlayer player : world.playerEntities) {
                if (player instanceof EntityPlayerMP) {
                    world.getPlayerChunkMap().movePlayer((EntityPlayerMP) player);
                }
            }
            world.getPlayerChunkMap().tick();
            world.getEntityTracker().tick(world.playerEntities);
            for (Chunk chunk : new java.util.ArrayList<>(world.chunkProvider.getLoadedChunks())) {
                boolean inView = false;
                for (EntityPlayer player : world.playerEntities) {
                    inView |= Math.abs((MathUtil.floor(player.posX) >> 4) - chunk.x) <= VIEW_DISTANCE && Math.abs((MathUtil.floor(player.posZ) >> 4) - chunk.z) <= VIEW_DISTANCE;
                }
                if (!inView) {
                    world.chunkProvider.queueChunkUnload(chunk.x, chunk.z);
                } else {
                    world.chunkProvider.loadChunk(chunk.x, chunk.z); // a chunk in view comes off the unload queue
                }
            }
            world.chunkProvider.isEmpty2();
        }
    }

    /** Writes every loaded chunk through the chunk loader, telling the listener (if any). */
    public void saveAllChunks(TextListener progress) {
        this.chunkProvider.applyFlag(true, progress);
        this.chunkProvider.clear();
    }

    /** Saves and stops; the worlds are left. */
    public void stopServer(TextListener progress) {
        if (this.running) {
            if (progress != null) {
                progress.onText("");
            }
            this.getPlayerList().unloadAllPlayerData();
            this.saveAllChunks(progress);
            this.running = false;
        }
    }

    public boolean isServerRunning() {
        return this.running;
    }

    public WorldInfo2 getWorldInfo() {
        return this.worldInfo;
    }

    /** The local difficulty at a position of a world: the world's difficulty over its time. */
    public DifficultyModifier getDifficultyAsync(World world, BlockPos pos) {
        return new DifficultyModifier(world.getDifficulty(), world.getWorldTime(), 0L, 0.0F);
    }
}
