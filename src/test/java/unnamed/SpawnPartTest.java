package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SpawnPartTest {
    /** Loads (and so populates) a square of chunks of a default-type world that is this one biome everywhere. */
    private static ServerWorld populated(Display2 biome) {
        ServerWorld world = new ServerWorld();
        world.setBiomeProvider(new ConstantLayer(biome, 0.5F));
        world.setChunkGenerator(new ChunkCache(world, null, new ChunkGenerator(world, 3L, false, "")));
        for (int cx = 0; cx < 6; ++cx) {
            for (int cz = 0; cz < 6; ++cz) {
                world.getChunk(cx, cz);
            }
        }
        return world;
    }

    @Test
    void populatedChunksGetTheCreaturesTheirBiomeListsAndNoneWhereTheListIsEmpty() {
        ServerWorld grassland = populated(Display2.GROUP_3_VARIANT);
        assertFalse(grassland.getLoadedEntities().isEmpty(), "the biome's creature list gives its chunks animals");
        for (Entity2 entity : grassland.getLoadedEntities()) {
            assertInstanceOf(TallGrassCreature.class, entity);
            assertTrue(entity.posY > 0.0D, "the animal stands on the ground");
        }

        // the swamp names only a monster: population puts no creatures there
        assertTrue(Display2.GROUP_2_FIFTH.getSpawnList(EnumCreatureType.CREATURE).isEmpty());
        assertTrue(populated(Display2.GROUP_2_FIFTH).getLoadedEntities().isEmpty());
    }
}
