/*
 * Builds servers and bare worlds to check generation, storage and player tracking end to end. A
 * world is reached either through createWorld, which makes an IntegratedServer straight from
 * WorldSettings, or through blocksBySpawn, which drives the create-world screen's buttons so the
 * game client loads it. Tests that need repeatable results fix the seed. The packet test swaps the
 * player's connection after login for one that records what is sent. Region tests write into a
 * JUnit temporary folder, so each run starts without region files.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The world and server: generation, region storage, the player list, teleporting and the chunks kept loaded. */
class WorldPartTest {

    /**
     * Survival settings of the default world type for the given seed; callers read the server's
     * world 0 once loadWorld returns.
     */
    private static IntegratedServer createWorld(long seed) {
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(seed, GeneratorType.SURVIVAL, true, false, WorldTypes.DEFAULT));
        server.loadWorld(null);
        return server;
    }

    @Test
    void theDefaultWorldTypeGeneratesNoiseTerrainThatTheSeedFixes() {
        ServerWorld world = createWorld(42L).getWorld(0);
        // A second server from the same seed: comparing the two block by block shows the seed
        // alone fixes the terrain.
        ServerWorld again = createWorld(42L).getWorld(0);
        int stone = 0;
        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 128; ++y) {
                BlockPos pos = new BlockPos(x, y, 5);
                assertEquals(world.getBlockState(pos).getBlock(), again.getBlockState(pos).getBlock(), pos.toString());
                // The slice holds 16 × 128 = 2048 cells at z 5, and more than 200 of them must be
                // stone.
                stone += world.getBlockState(pos).getBlock() == Blocks.STONE ? 1 : 0;
            }
        }
        assertEquals(Blocks.bedrock, world.getBlockState(new BlockPos(3, 0, 3)).getBlock());
        assertTrue(stone > 200, "stone below the surface: " + stone);
        assertTrue(world.getBiomeProvider() instanceof LayerBiomeProvider);
        // The spawn chunk must already be populated once the world has loaded.
        assertTrue(world.getChunk(world.getSpawnPoint()).isTerrainPopulated());
    }

    @Test
    void theDecoratorLaysDirtVeinsInTheStone() {
        ServerWorld world = createWorld(42L).getWorld(0);
        BlockPos spawn = world.getSpawnPoint();
        java.util.Map<Block3, Integer> found = new java.util.HashMap<>();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // This counts 16 × 16 columns from y 1 to 39 beside the spawn, 9984 cells by
                // block, and prints the map if an assertion fails.
                for (int y = 1; y < 40; ++y) {
                    found.merge(world.getBlockState(new BlockPos(spawn.getX() + x, y, spawn.getZ() + z)).getBlock(), 1, Integer::sum);
                }
            }
        }
        assertFalse(found.containsKey(Blocks.MUSHROOM), found.toString());
        assertTrue(found.getOrDefault(Blocks.DIRT, 0) > 0, found.toString());
    }

    @Test
    void theRarePlainsGrowOutOfThePlainsThatTheLayersGiveADefaultWorld() {
        // Fills a 256 × 256 square of biomes starting at (-128, -128), 65536 entries.
        Display2[] biomes = createWorld(1L).getWorld(0).getBiomeProvider().fillBlocks(null, -128, -128, 256, 256);
        assertTrue(java.util.Arrays.asList(biomes).contains(Display2.RARE_PLAINS), "biome 26 within 512 blocks of the origin");
        // The cast also asserts that RARE_PLAINS is a FlowerForestBiome, with its sunflowers flag
        // set.
        assertTrue(((FlowerForestBiome) Display2.RARE_PLAINS).sunflowers, "the plains' rare form");
    }

    @Test
    void theGroundOfLandBiomesLiesMostlyAboveTheSea() {
        // Each seed builds its own world, and the share of dry land is checked for each.
        for (long seed : new long[] {3L, 2L}) {
            ServerWorld world = createWorld(seed).getWorld(0);
            int land = 0;
            int dry = 0;
            // cx and cz take the chunk coordinates -16, 0 and 16, which gives 9 chunks with 256
            // columns each.
            for (int cx = -16; cx <= 16; cx += 16) {
                for (int cz = -16; cz <= 16; cz += 16) {
                    Chunk chunk = world.getChunk(cx, cz);
                    // Column i lies at x = i & 15 and z = i >> 4 within the chunk, so i = 37 is x
                    // 5, z 2, and multiplying the chunk coordinate by 16 gives the block
                    // coordinate.
                    for (int i = 0; i < 256; ++i) {
                        // The & 255 reads the stored byte as 0 to 255, so ids above 127 don't turn
                        // negative.
                        if (Display2.byId(chunk.getBiomeArray()[i] & 255).baseHeight >= 0.0F) {
                            ++land; // the sea fills the blocks below the sea level: a block at its height stands above the water
                            dry += world.isAirBlock(new BlockPos(cx * 16 + (i & 15), world.getSeaLevel(), cz * 16 + (i >> 4))) ? 0 : 1;
                        }
                    }
                }
            }
            // More than half of the land columns must hold a block at sea level.
            assertTrue(2 * dry > land, "seed " + seed + ": " + dry + " of " + land + " land columns above the sea");
        }
    }

    @Test
    void aFlatWorldWhosePresetIsNotSettingsJsonIsDecoratedWithTheDefaultSettings() {
        WorldSettings settings = new WorldSettings(3L, GeneratorType.SURVIVAL, true, false, WorldTypes.FLAT);
        // The preset is a plain string rather than settings JSON, and the origin chunk must still
        // come out populated.
        settings.setGeneratorOptions("3;7,2x3,2;1;");
        IntegratedServer server = new IntegratedServer("w", "w", settings);
        server.loadWorld(null);
        assertTrue(server.getWorld(0).getChunk(0, 0).isTerrainPopulated());
    }

    @Test
    void aWorldMadeWithTheBonusChestHasItByTheSpawnAndOneMadeWithoutHasNone() throws Exception {
        // default seed 2 spawns on one grass block in the sea, where one spot in 48 takes the chest; flat seed 6's first four spots miss
        assertEquals(1, blocksBySpawn(2L, WorldTypes.DEFAULT, true).get(Blocks.CHEST));
        // With flat seed 6 and the bonus chest on, exactly one chest and at least one torch lie in
        // the columns near the spawn.
        java.util.Map<Block3, Integer> flat = blocksBySpawn(6L, WorldTypes.FLAT, true);
        assertEquals(1, flat.get(Blocks.CHEST));
        assertTrue(flat.get(Blocks.TORCH) >= 1);
        // With the same seed and the chest off, no chest is found anywhere in those columns.
        assertFalse(blocksBySpawn(2L, WorldTypes.DEFAULT, false).containsKey(Blocks.CHEST));
    }

    /** A world made on the create-world screen (the bonus chest toggled among the more options when asked for): the blocks in the columns within 8 of the spawn. */
    private static java.util.Map<Block3, Integer> blocksBySpawn(long seed, WorldTypes type, boolean bonusChest) throws Exception {
        GameClient game = StartTest.game();
        CreateWorldScreen create = new CreateWorldScreen(new MainMenuScreen());
        game.displayGuiScreen(create);
        ((GuiTextField) StartTest.field("seedField").get(create)).setText(Long.toString(seed));
        StartTest.click(create, 3);
        if (bonusChest) {
            StartTest.click(create, 7);
        }
        // Button 5 has to step worldTypeIndex, or this loop never ends; it stops on the first type
        // equal to the one asked for.
        while (WorldTypes.types[(int) StartTest.field("worldTypeIndex").get(create)] != type) {
            StartTest.click(create, 5);
        }
        StartTest.click(create, 0);
        // Clicking button 0 leaves game.world set, and its spawn point is read from there.
        BlockPos spawn = game.world.getSpawnPoint();
        java.util.Map<Block3, Integer> placed = new java.util.HashMap<>();
        // The scan covers 17 × 17 columns of 256 heights, 73984 cells counted by block.
        for (int x = -8; x <= 8; ++x) {
            for (int z = -8; z <= 8; ++z) {
                for (int y = 0; y < 256; ++y) {
                    placed.merge(game.world.getBlockState(new BlockPos(spawn.getX() + x, y, spawn.getZ() + z)).getBlock(), 1, Integer::sum);
                }
            }
        }
        return placed;
    }

    @Test
    void theChunksAPlayerWatchesFollowItAndOnesOutOfViewAreDropped() {
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(1L, GeneratorType.SURVIVAL, false, false, WorldTypes.FLAT));
        server.loadWorld(null);
        ServerWorld world = server.getWorld(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, new com.mojang.authlib.GameProfile(null, "p"), new InteractionManager(world));
        server.playerLoggedIn(player);
        PlayerChunkMap watcher = world.getPlayerChunkMap();
        // Right after login the chunk at (0, 0) is watched, and chunk 40 is not.
        assertTrue(watcher.isLoaded(0, 0));
        assertFalse(watcher.isLoaded(40, 0));
        // The new x is 16 × 40 + 8 = 648, the middle of chunk 40, and z 8 stays in chunk row 0.
        player.setPosition(16 * 40 + 8, 4, 8);
        // One server tick moves the watched area to the player's new position.
        server.tick();
        assertFalse(watcher.isLoaded(0, 0)); // out of the view distance
        assertTrue(watcher.isLoaded(40, 0));
        // The player's own set of loaded chunks loses (0, 0) too.
        assertFalse(player.loadedChunks.contains(new GridCoord(0, 0)));
    }

    @Test
    void aBlockChangeIsSentToThePlayersThatWatchItsChunk() {
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(1L, GeneratorType.SURVIVAL, false, false, WorldTypes.FLAT));
        server.loadWorld(null);
        ServerWorld world = server.getWorld(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, new com.mojang.authlib.GameProfile(null, "p"), new InteractionManager(world));
        server.playerLoggedIn(player); // logging in gives the player its connection: a recording one is put in its place
        java.util.List<Packet2<?>> sent = new java.util.ArrayList<>();
        // The subclass keeps each packet in the list instead of sending it.
        player.connection = new PlayerConnection(player) {
            @Override
            public void sendPacket(Packet2<?> packet) {
                sent.add(packet);
            }
        };
        for (int tick = 0; tick < 50; ++tick) {
            server.tick(); // the chunks around the player are sent
        }
        // The packets that delivered the chunks are dropped, so only those caused by the change
        // below are counted.
        sent.clear();
        BlockPos near = new BlockPos(3, 10, 3);
        // (3, 10, 3) lies in chunk (0, 0), next to the player.
        world.setBlockState(near, Blocks.STONE.getDefaultState());
        world.rand.setSeed(1L); // the random ticks of this tick change no other block of its chunk
        server.tick();
        assertTrue(sent.stream().anyMatch(p -> near.equals(changed(p))));
        sent.clear();
        // 16 × 30 = 480 is chunk 30, far beyond the 40-chunk move test's view.
        BlockPos far = new BlockPos(16 * 30, 10, 3); // out of its view
        world.setBlockState(far, Blocks.STONE.getDefaultState());
        server.tick();
        assertFalse(sent.stream().anyMatch(p -> far.equals(changed(p))));
    }

    /** The block a block change packet tells of (the grass of the world's ground changes by itself too), else null. */
    private static BlockPos changed(Packet2<?> packet) {
        // Any other packet gives null, which never equals a position.
        if (!(packet instanceof BlockUpdatePacket)) {
            return null;
        }
        // The packet is written into a fresh buffer and its first value is read back as a
        // position, so this relies on the position being written first.
        PacketBuffer buf = new PacketBuffer(io.netty.buffer.Unpooled.buffer());
        try {
            ((BlockUpdatePacket) packet).write(buf);
        } catch (java.io.IOException e) {
            // write declares IOException, and wrapping it unchecked lets changed run inside the
            // stream lambdas.
            throw new java.io.UncheckedIOException(e);
        }
        return buf.readBlockPos();
    }

    @Test
    void theEndDecoratorPutsTheDragonAtTheOriginChunkOnly() {
        World world = new World();
        world.setChunkGenerator(new ChunkGenerator2(world, 1L, false, null));
        // Block (16, 0, 0) lies in chunk (1, 0), not the origin chunk, so no Shard may appear.
        new SkyFeatureSpawner().populate(world, new java.util.Random(1L), Display2.DEFAULT, new BlockPos(16, 0, 0));
        assertFalse(world.loadedEntities.stream().anyMatch(e -> e instanceof Shard));
        new SkyFeatureSpawner().populate(world, new java.util.Random(1L), Display2.DEFAULT, BlockPos.ORIGIN);
        // At the origin a Shard appears at height 128.
        assertTrue(world.loadedEntities.stream().anyMatch(e -> e instanceof Shard && e.posY == 128.0));
    }

    @Test
    void aSavedChunkIsWrittenAsATagIntoTheRegionFileOfItsArea(@org.junit.jupiter.api.io.TempDir java.io.File dir) throws Exception {
        World world = new World();
        world.setChunkGenerator(new ChunkGenerator2(world, 1L, false, null));
        RegionFileCache store = new RegionFileCache(dir);
        // Before anything is saved, the chunk loads as null.
        assertEquals(null, store.loadChunk(world, 33, -2));
        store.saveChunk(world, world.getChunk(33, -2));
        // The region coordinates are the chunk coordinates divided by 32 and rounded down: 33
        // gives 1 and -2 gives -1.
        assertTrue(new java.io.File(dir, "region/r.1.-1.mca").isFile());
        // every tag key is a hidden string (""), so what is read back is a chunk without its blocks
        assertTrue(new RegionFileCache(dir).loadChunk(world, 33, -2) != null);
        // Chunk (34, -2) shares that region file but was never saved, so it still loads as null.
        assertEquals(null, new RegionFileCache(dir).loadChunk(world, 34, -2));
    }

    @Test
    void aCorruptRegionFileIsAnErrorAndTheServerGeneratesTheChunkAgain(@org.junit.jupiter.api.io.TempDir java.io.File dir) throws Exception {
        java.nio.file.Files.createDirectories(dir.toPath().resolve("region"));
        // A hand-written nine-byte file is put in the place of the region that holds chunk (1, 1).
        java.nio.file.Files.write(dir.toPath().resolve("region/r.0.0.mca"), new byte[] {0, 0, 0, 1, 0x7f, 0, 0, 0, 9});
        ServerWorld world = new ServerWorld();
        RegionFileCache store = new RegionFileCache(dir);
        // Reading from the unreadable file throws IOException.
        org.junit.jupiter.api.Assertions.assertThrows(java.io.IOException.class, () -> store.loadChunk(world, 1, 1));
        // Over the same store, the cache still returns a generated chunk with bedrock at (16, 0,
        // 16), the corner of chunk (1, 1).
        Chunk chunk = new ChunkCache(world, store, new ChunkGenerator2(world, 1L, false, null)).getCell(1, 1);
        assertEquals(Blocks.bedrock, chunk.getBlockState(new BlockPos(16, 0, 16)).getBlock());
    }

    @Test
    void teleportPutsAnEntityThatIsNoPlayerAtItsPositionPlusTheOffsets() {
        TextUtil.setBackend(new Backend(new java.util.HashMap<>()));
        Server server = new Server();
        ServerWorld world = server.getWorld(0);
        EntityPig pig = new EntityPig(world);
        pig.setLocationAndAngles(1.0, 2.0, 3.0, 30.0F, 20.0F);
        world.spawnEntity(pig);
        // Relative offsets: ~4 moves x from 1 to 5, ~0 keeps y at 2, and ~-3 takes z from 3 to 0.
        String[] args = (pig.getUniqueId() + " ~4 ~0 ~-3").split(" ");
        Command tp = server.getCommandManager().getCommands().stream().filter(c -> c instanceof TeleportCommand).findFirst().get();
        assertEquals(1, server.getCommandManager().tryExecute(new TextSink(), args, tp));
        assertEquals(5.0, pig.posX);
        assertEquals(2.0, pig.posY);
        assertEquals(0.0, pig.posZ);
        assertEquals(30.0F, pig.rotationYaw); // omitted angles keep the pig's facing
        assertEquals(20.0F, pig.rotationPitch);
    }

    @Test
    void theChunksKeptLoadedAreThoseAroundTheSpawnPoint() {
        ServerWorld world = new ServerWorld();
        world.setSpawnPoint(new BlockPos(400, 64, 400));
        // With a null loader nothing is stored, so an unloaded chunk is simply gone.
        ChunkCache cache = new ChunkCache(world, null, new ChunkGenerator2(world, 1L, false, null));
        cache.getCell(25, 25);
        cache.getCell(0, 0);
        // Block 400 lies in chunk 25 (400 / 16), so (25, 25) surrounds the spawn point and stays,
        // while (0, 0) goes.
        cache.queueChunkUnload(25, 25);
        cache.queueChunkUnload(0, 0);
        cache.isEmpty2(); // the server's tick unloads what was queued
        assertTrue(cache.contains(25, 25));
        assertFalse(cache.contains(0, 0));
    }
}
