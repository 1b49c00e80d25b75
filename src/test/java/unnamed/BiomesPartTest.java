/*
 * Generates terrain in a ServerWorld whose biome layers answer a single biome everywhere and whose
 * chunk generator is the default noise terrain, then scans the blocks to check that biome's
 * surface and what grows on it. worldOf builds such a world for each biome under test; most tests
 * request a square of chunks first and scan only an inner part of it. Each check counts blocks of
 * one kind, such as spruce logs, snow, lily pads, podzol or cobblestone over dirt, and asserts
 * that some were found or that a block never appears on top. The last test also calls
 * generateSurface on a hand-built column, away from the generator.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BiomesPartTest {
    /** A world of the default type (the noise terrain) whose biome layers answer this one biome everywhere. */
    private static ServerWorld worldOf(Display2 biome) {
        ServerWorld world = new ServerWorld();
        world.setBiomeProvider(new ConstantLayer(biome, 0.5F));
        world.setChunkGenerator(new ChunkCache(world, null, new ChunkGenerator(world, 3L, false, "")));
        return world;
    }

    @Test
    void theColdForestGrowsSpruceOnGrassAndItsSnowyVariantLaysSnowOnTop() {
        ServerWorld forest = worldOf(Display2.GROUP_3_THIRD);
        assertInstanceOf(MixedForestBiome.class, Display2.getBiome(19));
        int spruceLogs = 0;
        int grassTops = 0;
        for (int cx = 0; cx < 6; ++cx) {
            for (int cz = 0; cz < 6; ++cz) {
                // Chunks 0 to 5 each way are generated first; the scan below stays inside them,
                // from block 16 to 79.
                forest.getChunk(cx, cz);
            }
        }
        for (int x = 16; x < 80; ++x) {
            for (int z = 16; z < 80; ++z) {
                // The block just below the position getTopBlock returns is taken as the column's
                // top surface.
                BlockPos top = forest.getTopBlock(new BlockPos(x, 0, z)).down();
                Block3 block = forest.getBlockState(top).getBlock();
                if (block == Blocks.GRASS) {
                    ++grassTops;
                }
                // Twelve blocks down from the top, so a trunk is counted even where leaves cap its
                // column.
                for (int y = top.getY(); y > top.getY() - 12; --y) {
                    BlockState state = forest.getBlockState(new BlockPos(x, y, z));
                    if (state.getBlock() == Blocks.LOG && state.getValue(LeavesBlock.VARIANT) == BlockPlanks.WoodType.SPRUCE) {
                        ++spruceLogs;
                    }
                }
            }
        }
        assertTrue(grassTops > 0);
        assertTrue(spruceLogs > 0, "the forest's trees are spruces");

        ServerWorld snowy = worldOf(Display2.GROUP_4_RARE);
        assertInstanceOf(MixedForestBiome.class, Display2.GROUP_4_RARE);
        int snowTops = 0;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                Block3 block = snowy.getBlockState(snowy.getTopBlock(new BlockPos(x, 0, z)).down()).getBlock();
                assertNotSame(Blocks.GRASS, block);
                snowTops += block == Blocks.SNOW ? 1 : 0;
            }
        }
        assertTrue(snowTops > 0, "the snowy variant's land is topped with snow");
    }

    @Test
    void theSwampSetsPoolsWithLilyPadsIntoItsLowLand() {
        ServerWorld swamp = worldOf(Display2.GROUP_2_FIFTH);
        assertInstanceOf(SwampBiome.class, Display2.getBiome(17));
        for (int cx = 0; cx < 6; ++cx) {
            for (int cz = 0; cz < 6; ++cz) {
                swamp.getChunk(cx, cz);
            }
        }
        int lilyPads = 0;
        for (int x = 16; x < 80; ++x) {
            for (int z = 16; z < 80; ++z) {
                // Only y 63 is checked in each column, the level the message names as sea level.
                lilyPads += swamp.getBlockState(new BlockPos(x, 63, z)).getBlock() == Blocks.LILY_PAD ? 1 : 0;
            }
        }
        assertTrue(lilyPads > 0, "pools with lily pads at sea level");
    }

    @Test
    void theFlowerLandGrowsNoTreesButTallPlants() {
        ServerWorld land = worldOf(Display2.SHARED);
        assertInstanceOf(FlowerForestBiome.class, Display2.getBiome(13));
        for (int cx = 0; cx < 4; ++cx) {
            for (int cz = 0; cz < 4; ++cz) {
                land.getChunk(cx, cz);
            }
        }
        int tallPlants = 0;
        for (int x = 16; x < 48; ++x) {
            for (int z = 16; z < 48; ++z) {
                BlockPos top = land.getTopBlock(new BlockPos(x, 0, z)).down();
                Block3 block = land.getBlockState(top).getBlock();
                // A log as any column's top block fails the test at once, while double plants are
                // only counted.
                assertNotSame(Blocks.LOG, block);
                tallPlants += block == Blocks.DOUBLE_PLANT ? 1 : 0;
            }
        }
        assertTrue(tallPlants > 0, "double plants");
    }

    @Test
    void theColdGroupsVariantLaysPodzolUnderItsSpruces() {
        ServerWorld forest = worldOf(Display2.GROUP_3_VARIANT);
        assertInstanceOf(TallGrassBiome.class, Display2.getBiome(25));
        for (int cx = 0; cx < 3; ++cx) {
            for (int cz = 0; cz < 3; ++cz) {
                forest.getChunk(cx, cz);
            }
        }
        int podzol = 0;
        int spruceLogs = 0;
        for (int x = 16; x < 32; ++x) {
            for (int z = 16; z < 32; ++z) {
                // Every block from y 50 to 119 in this one chunk's square is sorted into podzol,
                // spruce log or neither.
                for (int y = 50; y < 120; ++y) {
                    BlockState state = forest.getBlockState(new BlockPos(x, y, z));
                    if (state.getBlock() == Blocks.DIRT && state.getValue(DirtBlock.VARIANT) == DirtBlock.Variant.PODZOL) {
                        ++podzol;
                    } else if (state.getBlock() == Blocks.LOG && state.getValue(LeavesBlock.VARIANT) == BlockPlanks.WoodType.SPRUCE) {
                        ++spruceLogs;
                    }
                }
            }
        }
        assertTrue(podzol > 0, "podzol");
        assertTrue(spruceLogs > 0, "spruces");
    }

    @Test
    void theHillsAreToppedWithCobblestoneOverDirt() {
        ServerWorld hills = worldOf(Display2.HILLS);
        assertInstanceOf(StonyBiome.class, Display2.getBiome(6));
        int cobbleOverDirt = 0;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                BlockPos top = hills.getTopBlock(new BlockPos(x, 0, z)).down();
                assertNotSame(Blocks.GRASS, hills.getBlockState(top).getBlock());
                // Counted only where cobblestone lies directly on dirt, one block lower.
                if (hills.getBlockState(top).getBlock() == Blocks.COBBLESTONE && hills.getBlockState(top.down()).getBlock() == Blocks.DIRT) {
                    ++cobbleOverDirt;
                }
            }
        }
        assertTrue(cobbleOverDirt > 0, "cobblestone over dirt");
        // A column built by hand, stone from y 1 to 80 at its corner, goes to generateSurface
        // alone with a fixed Random and a noise value of 1.5, so no generator touches it.
        ChunkData column = new ChunkData();
        for (int y = 1; y <= 80; ++y) {
            column.setBlockState(0, y, 0, Blocks.STONE.getDefaultState());
        }
        Display2.HILLS.generateSurface(hills, new java.util.Random(1L), column, 0, 0, 1.5D);
        assertSame(Blocks.STONE, column.getBlockState(0, 80, 0).getBlock(), "where the noise is high the hills stay bare stone");
    }
}
