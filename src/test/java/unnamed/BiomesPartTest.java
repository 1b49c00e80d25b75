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
                forest.getChunk(cx, cz);
            }
        }
        for (int x = 16; x < 80; ++x) {
            for (int z = 16; z < 80; ++z) {
                BlockPos top = forest.getTopBlock(new BlockPos(x, 0, z)).down();
                Block3 block = forest.getBlockState(top).getBlock();
                if (block == Blocks.GRASS) {
                    ++grassTops;
                }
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
}
