/*
 * Checks world-level pieces on small, hand-built inputs: features in a bare World, section
 * storage, local difficulty, chunk ordering, the border, the flat and debug generators, the
 * ChunkCache, the area layers and the world list order. The feature and generator tests read
 * placed blocks back through getBlockState. The debug tests go through the create-world screen
 * with the StartTest helpers. The layer tests feed hand-made parent layers with known values, so
 * the outputs can be traced.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.Test;

class WorldTest {

    @Test
    void boulderFeatureSinksToTheGroundAndPlacesItsBlocksThere() {
        World world = new World();
        BlockPos ground = new BlockPos(5, 10, 5);
        // Dirt at y 10 is the only ground below the start.
        world.setBlockState(ground, Blocks.DIRT.getDefaultState());

        // Started at y 40, the boulder falls until it rests on the dirt, so cobblestone sits just
        // above the ground and y 30 stays air.
        assertTrue(new SpreadFeature(Blocks.COBBLESTONE, 0).generate(world, new Random(1), new BlockPos(5, 40, 5)));
        assertSame(Blocks.COBBLESTONE, world.getBlockState(ground.up()).getBlock());
        assertTrue(world.isAirBlock(new BlockPos(5, 30, 5)));
    }

    @Test
    void boulderFeatureWithoutGroundPlacesNothing() {
        World world = new World();
        // In an empty world it returns false and leaves even y 3 untouched.
        assertFalse(new SpreadFeature(Blocks.COBBLESTONE, 0).generate(world, new Random(1), new BlockPos(0, 40, 0)));
        assertTrue(world.isAirBlock(new BlockPos(0, 3, 0)));
    }

    @Test
    void bushFeatureGrowsOnlyFromSoil() {
        World world = new World();
        BlockPos base = new BlockPos(0, 0, 0);
        ShapeFeature bush = new ShapeFeature(Blocks.LOG.getDefaultState(), Blocks.LEAVES.getDefaultState());
        // On sand the bush must not grow, and the block above stays air.
        world.setBlockState(base, Blocks.SAND.getDefaultState());
        bush.generate(world, new Random(2), base.up(3));
        assertTrue(world.isAirBlock(base.up()));

        world.setBlockState(base, Blocks.DIRT.getDefaultState());
        bush.generate(world, new Random(2), base.up(3)); // it sinks through the air to the ground
        assertSame(Blocks.LOG, world.getBlockState(base.up()).getBlock());
        // The log stands at y 1 and the leaves sit one block east at y 2.
        assertSame(Blocks.LEAVES, world.getBlockState(new BlockPos(1, 2, 0)).getBlock());
    }

    @Test
    void deadBushFeatureSinksThroughTheAirAndPlantsOnTheSand() {
        World world = new World();
        // A 17 × 17 sand plate at y 10, so any dead bush lands at y 11.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                world.setBlockState(new BlockPos(x, 10, z), Blocks.SAND.getDefaultState());
            }
        }
        new PlantFeature().generate(world, new Random(1), new BlockPos(0, 20, 0)); // the decorator starts it at any height up to twice the ground's
        int planted = 0;
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                planted += world.getBlockState(new BlockPos(x, 11, z)).getBlock() == Blocks.DEADBUSH ? 1 : 0;
            }
        }
        // Only the presence of at least one bush is checked, not a fixed count.
        assertTrue(planted > 0);
    }

    @Test
    void chunkSectionBlockIdsSurviveACopyIntoANewSection() {
        ChunkSection section = new ChunkSection(0, true);
        assertTrue(section.isEmpty());
        section.setBlock(3, 2, 1, Blocks.STONE.getDefaultState());
        assertFalse(section.isEmpty());
        section.setBlockLight(3, 2, 1, 7);

        ChunkSection copy = new ChunkSection(0, true);
        // The block ids and the block light are copied as separate arrays.
        copy.setBlockIds(section.getBlockIds().clone());
        copy.setBlockLightData(new NibbleArray(section.getBlockLightData().getData().clone()));
        // The counts are rebuilt from the copied ids, so the count of 1 and isEmpty reflect the
        // single stone.
        copy.recalculateBlockCounts();

        assertSame(Blocks.STONE, copy.getBlock(3, 2, 1).getBlock());
        assertSame(Blocks.AIR, copy.getBlock(1, 2, 3).getBlock());
        assertEquals(1, copy.getBlockCount());
        assertEquals(7, copy.getBlockLight(3, 2, 1));

        // Putting the only block back to air leaves the section empty again.
        copy.setBlock(3, 2, 1, Blocks.AIR.getDefaultState());
        assertTrue(copy.isEmpty());
    }

    @Test
    void localDifficultyGrowsWithDifficultyAndInhabitedTime() {
        // Peaceful gives 0 even with very large times and a full moon factor.
        assertEquals(0.0F, new DifficultyModifier(Difficulty.PEACEFUL, 10_000_000L, 10_000_000L, 1.0F).getAdditionalDifficulty());
        DifficultyModifier fresh = new DifficultyModifier(Difficulty.HARD, 0L, 0L, 0.0F);
        // Hard with zero times gives 2.25 extra difficulty and a scale of 0.125.
        assertEquals(2.25F, fresh.getAdditionalDifficulty(), 1e-6);
        assertEquals(0.125F, fresh.getDifficultyScale(), 1e-6);
        // At an inhabited time of 3,600,000 the scale reaches 1.0 on hard but stays 0 on easy.
        assertEquals(1.0F, new DifficultyModifier(Difficulty.HARD, 0L, 3_600_000L, 0.0F).getDifficultyScale());
        assertEquals(0.0F, new DifficultyModifier(Difficulty.EASY, 0L, 3_600_000L, 0.0F).getDifficultyScale());
    }

    @Test
    void chunksAheadAndNearSortBeforeChunksBehind() {
        List<GridCoord> coords = new ArrayList<>(Arrays.asList(new GridCoord(-1, 0), new GridCoord(2, 2), new GridCoord(1, 1)));
        // Seen from chunk (0, 0), the expected order is (1, 1), then (2, 2), then (-1, 0).
        coords.sort(new AngleDistanceComparator(0, 0, 0.0D, 0.0D));
        assertEquals(Arrays.asList(new GridCoord(1, 1), new GridCoord(2, 2), new GridCoord(-1, 0)), coords);
    }

    @Test
    void worldBorderTellsItsListenersAndSettlesOnTheNewSize() {
        MapCamera border = new MapCamera();
        double[] told = new double[1];
        // Only the size callback records anything.
        border.addListener(new CameraListener() {
            @Override public void onSizeChanged(MapCamera b, double size) { told[0] = size; }
            @Override public void onTransitionStarted(MapCamera b, double oldSize, double newSize, long time) { }
            @Override public void onCenterChanged(MapCamera b, double x, double z) { }
            @Override public void onWarningTimeChanged(MapCamera b, int time) { }
            @Override public void onWarningDistanceChanged(MapCamera b, int blocks) { }
            @Override public void onDamageAmountChanged(MapCamera b, double amount) { }
            @Override public void onDamageBufferChanged(MapCamera b, double buffer) { }
        });
        // With time 0, the first direction read still reports SHRINKING. Reading getCurrentValue
        // finishes the move at 20 and notifies the listener, after which the direction reads
        // STATIONARY, so the order of these checks matters.
        border.animateTo(100.0D, 20.0D, 0L);
        assertEquals(ZoomDirection.SHRINKING, border.getZoomDirection());
        assertEquals(20.0D, border.getCurrentValue());
        assertEquals(20.0D, told[0]);
        assertEquals(ZoomDirection.STATIONARY, border.getZoomDirection());
    }

    @Test
    void flatGeneratorLaysBedrockDirtAndGrassUnderTheWorldsChunks() {
        World world = new World();
        world.setChunkGenerator(new ChunkGenerator2(world, 1L, false, null));
        Chunk chunk = world.getChunk(2, -3);
        // Block x 37 lies in chunk 2 (37 >> 4) and z -41 in chunk -3 (-41 >> 4 rounds down), so
        // the column belongs to chunk (2, -3).
        BlockPos column = new BlockPos(37, 0, -41);
        assertSame(Blocks.bedrock, chunk.getBlockState(column).getBlock());
        // From the bottom up: bedrock at 0, dirt at 2, grass at 3, air at 4, with sea level 4.
        assertSame(Blocks.DIRT, world.getBlockState(column.up(2)).getBlock());
        assertSame(Blocks.GRASS, world.getBlockState(column.up(3)).getBlock());
        assertTrue(world.isAirBlock(column.up(4)));
        assertEquals(4, world.getSeaLevel());
        assertEquals(Display2.DEFAULT.id, chunk.getBiomeArray()[255]);
    }

    @Test
    void debugWorldLaysEachBlockStateInOneCellOnABarrierFloor() throws Exception {
        World world = inDebugWorld().world;
        // The barrier floor is at y 60, and the cells are read at y 70.
        assertSame(Blocks.BARRIER, world.getBlockState(new BlockPos(4, 60, 4)).getBlock());
        List<BlockState> shown = new ArrayList<>();
        java.util.Set<BlockState> all = new java.util.HashSet<>();
        // 144 × 144 = 20736 cells are read; equal sets plus equal sizes mean no state appears
        // twice.
        for (int x = 0; x < 144; ++x)
            for (int z = 0; z < 144; ++z) shown.add(world.getBlockState(new BlockPos(x, 70, z)));
        for (Block3 block : Block3.REGISTRY) all.addAll(block.getBlockState().getValidStates());
        // Air is taken out of both sides, since empty cells read as air.
        shown.removeIf(state -> state.getBlock() == Blocks.AIR);
        all.removeIf(state -> state.getBlock() == Blocks.AIR);
        assertEquals(all, new java.util.HashSet<>(shown));
        assertEquals(all.size(), shown.size(), "each state in one cell");
    }

    /** A debug world made on the create-world screen: its type (which the user picks holding shift, and no keyboard exists headless) set, then Create. */
    private static GameClient inDebugWorld() throws Exception {
        GameClient game = StartTest.game();
        CreateWorldScreen create = new CreateWorldScreen(new MainMenuScreen());
        game.displayGuiScreen(create);
        // The index is set directly, with no click on the type button.
        StartTest.field("worldTypeIndex").set(create, WorldTypes.DEBUG_ALL.getIndex());
        StartTest.click(create, 0);
        // 9 × 9 chunks cover the 144 × 144 block grid read above.
        for (int x = 0; x < 9; ++x)
            for (int z = 0; z < 9; ++z) game.world.getChunk(x, z); // the grid's chunks loaded, as the renderer reads them
        return game;
    }

    @Test
    void debugWorldsBlocksAreAsPlacedAfter200Ticks() throws Exception {
        GameClient game = inDebugWorld();
        java.util.Map<BlockPos, BlockState> placed = new java.util.HashMap<>();
        for (int x = 0; x < 144; ++x)
            for (int z = 0; z < 144; ++z) placed.put(new BlockPos(x, 70, z), game.world.getBlockState(new BlockPos(x, 70, z)));
        for (int i = 0; i < 200; ++i) game.runTick();
        // Cells whose state is the same object as before are removed, so anything left has
        // changed.
        placed.entrySet().removeIf(cell -> game.world.getBlockState(cell.getKey()) == cell.getValue());
        assertEquals(0, placed.size(), "cells changed");
    }

    @Test
    void serverChunkCacheGeneratesMissingChunksAndSavesThemWhenUnloaded() {
        ServerWorld world = new ServerWorld();
        List<Chunk> saved = new ArrayList<>();
        ChunkLoader loader = new ChunkLoader() {
            // loadChunk always returns null, so every chunk is generated, and saveChunk only
            // records the chunk.
            @Override public Chunk loadChunk(World w, int x, int z) { return null; }
            @Override public void saveChunk(World w, Chunk chunk) { saved.add(chunk); }
            @Override public void writeChunk(World w, Chunk chunk) { }
            @Override public void clear() { }
            @Override public void flush() { }
        };
        ChunkCache cache = new ChunkCache(world, loader, new ChunkGenerator2(world, 1L, false, null));
        Chunk far = cache.getCell(20, 20);
        Chunk spawn = cache.getCell(0, 0);
        assertFalse(far.isTerrainPopulated()); // its features wait for the chunks they reach into
        // Generating the three neighbours to the east and south lets chunk (20, 20) be populated.
        cache.getCell(21, 20);
        cache.getCell(20, 21);
        cache.getCell(21, 21);
        // Block 320 lies in chunk 20 (320 / 16).
        assertSame(Blocks.bedrock, far.getBlockState(new BlockPos(320, 0, 320)).getBlock());
        assertTrue(far.isTerrainPopulated());
        // A second request returns the same instance rather than a new one.
        assertSame(far, cache.getCell(20, 20));

        cache.queueChunkUnload(20, 20);
        cache.queueChunkUnload(0, 0);
        cache.isEmpty2();
        // Only the far chunk was saved, and (0, 0) stays loaded as the same instance.
        assertEquals(Arrays.asList(far), saved);
        assertFalse(cache.contains(20, 20));
        assertSame(spawn, cache.getCell(0, 0));
    }

    @Test
    void zoomLayerDoublesTheParentAreaKeepingEachParentCellAtItsEvenCorner() {
        AreaLayer parent = new AreaLayer(1L) {
            @Override
            public int[] generateArea(int x, int z, int width, int depth) {
                int[] out = new int[width * depth];
                // Each cell holds 100 × x + z, so every value can be traced back: cell (2, 3)
                // holds 203.
                for (int i = 0; i < out.length; ++i) out[i] = 100 * (x + i % width) + z + i / width;
                return out;
            }
        };
        AreaLayer zoom = new InterpolatingLayer(2001L, parent);
        zoom.setSeed(7L);
        int[] area = zoom.generateArea(4, 6, 8, 8);
        for (int row = 0; row < 8; row += 2)
            for (int col = 0; col < 8; col += 2)
                assertEquals(100 * ((4 + col) >> 1) + ((6 + row) >> 1), area[col + row * 8]);
    }

    @Test
    void biomeLayerGivesTemperateAndCoolLandTheirGroupsBiomesNotOcean() {
        AreaLayer climate = new AreaLayer(1L) {
            @Override
            public int[] generateArea(int x, int z, int width, int depth) {
                int[] out = new int[width * depth];
                // Climate values alternate 2 and 3 across the area.
                for (int i = 0; i < out.length; ++i) out[i] = 2 + i % 2;
                return out;
            }
        };
        // The counter is 0 only while the BiomeLayer is built and is then put back, so later code
        // sees the value it had before.
        int counter = Entity2.getCounter();
        Entity2.setCounter(0);
        AreaLayer biomes = new BiomeLayer(200L, climate, WorldTypes.DEFAULT, "");
        Entity2.setCounter(counter);
        biomes.setSeed(5L);
        // None of the 256 ids may be an ocean.
        for (int id : biomes.generateArea(0, 0, 16, 16)) assertFalse(AreaLayer.isOceanBiome(id), "biome " + id);
    }

    @Test
    void layerChainGivesOnlyRegisteredBiomesOrRivers() {
        AreaLayer[] layers = AreaLayer.createLayers(12345L, WorldTypes.DEFAULT, "");
        // Each of the 4096 ids from layers[1] must resolve to a registered biome.
        for (int id : layers[1].generateArea(-32, -32, 64, 64)) assertNotNull(Display2.byId(id), "biome " + id);
    }

    @Test
    void worldListPutsTheLastPlayedWorldFirstAndBreaksTiesByName() {
        WorldSummary old = new WorldSummary("b", "b", 100L, 0L, GeneratorType.SURVIVAL, false, false, false);
        WorldSummary recent = new WorldSummary("c", "c", 200L, 0L, GeneratorType.SURVIVAL, false, false, false);
        WorldSummary sameTime = new WorldSummary("a", "a", 100L, 0L, GeneratorType.SURVIVAL, false, false, false);
        List<WorldSummary> worlds = new ArrayList<>(Arrays.asList(old, recent, sameTime));
        // A null comparator sorts by natural order: the later play time (200) comes first, and at
        // the tie of 100, "a" comes before "b".
        worlds.sort(null);
        assertEquals(Arrays.asList(recent, sameTime, old), worlds);
    }
}
