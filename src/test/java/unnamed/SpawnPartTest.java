/*
 * Checks that chunk population gives chunks the creatures of their biome's spawn list. One test
 * uses a bare server world whose biome provider returns one biome everywhere, and finds no
 * creatures where that list is empty. The other tests make a default world of seed 7 from the main
 * menu through StartTest's helpers, load the chunks round its spawn, and check the sheep there for
 * footing and colour. One of them pens a lamb on a tuft of tall grass and counts the ticks its
 * head is down until it eats the tuft.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SpawnPartTest {
    /** Loads (and so populates) a square of chunks of a default-type world that is this one biome everywhere. */
    private static ServerWorld populated(Display2 biome) {
        // A fresh server world with no chunks loaded, so the entities counted afterwards come only
        // from the loads below.
        ServerWorld world = new ServerWorld();
        world.setBiomeProvider(new ConstantLayer(biome, 0.5F));
        world.setChunkGenerator(new ChunkCache(world, null, new ChunkGenerator(world, 3L, false, "")));
        // Loads a 6 by 6 square of chunks, 36 in all, each load populating its chunk.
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
            // Any entity other than the biome's own creature or a sheep fails the test.
            assertTrue(entity instanceof TallGrassCreature || entity instanceof Sheep, "the biome's own creature or the base list's sheep");
            assertTrue(entity.posY > 0.0D, "the animal stands on the ground");
        }

        // the mixed forest clears the list: population puts no creatures there
        assertTrue(Display2.GROUP_3_THIRD.getSpawnList(EnumCreatureType.CREATURE).isEmpty());
        // Populating the same 36 chunks with a biome whose list is empty leaves the world with no
        // entities.
        assertTrue(populated(Display2.GROUP_3_THIRD).getLoadedEntities().isEmpty());
    }

    /** The sheep in the chunks round the spawn of a new default world of seed 7 made from the main menu; the world's own random (their colours) seeded. */
    private static java.util.List<Entity2> sheepRoundTheSpawnOfSeedSeven(GameClient game) throws Exception {
        // Goes through the Create World screen with the seed text set to 7, then one tick starts
        // the world.
        CreateWorldScreen create = new CreateWorldScreen(new MainMenuScreen());
        game.displayGuiScreen(create);
        ((GuiTextField) StartTest.field("seedField").get(create)).setText("7");
        StartTest.click(create, 0);
        game.runTick();
        assertSame(WorldTypes.DEFAULT, game.world.getRoot());
        // The world's random is seeded after the world exists and before the chunks round the
        // spawn load, so the colours the sheep draw as they spawn come out the same on every run.
        game.world.rand.setSeed(3L);
        BlockPos spawn = game.world.getSpawnPoint();
        for (int cx = -4; cx <= 4; ++cx) {
            for (int cz = -4; cz <= 4; ++cz) {
                // Shifting a block coordinate right by 4 gives its chunk: spawn x 100 is chunk 6,
                // so this loads chunks 2 to 10 on that axis, 81 chunks in all.
                game.world.getChunk((spawn.getX() >> 4) + cx, (spawn.getZ() >> 4) + cz); // as the renderer reads the ground around the player
            }
        }
        return game.world.loadedEntities.stream().filter(entity -> entity instanceof Sheep).toList();
    }

    /** A tuft of the world's tall grass round the spawn of a new default world of seed 7, with open level ground north and south of it. */
    static BlockPos tuftRoundTheSpawnOfSeedSeven(GameClient game) throws Exception {
        // Called first for its side effect: it creates the world and loads the chunks round the
        // spawn.
        sheepRoundTheSpawnOfSeedSeven(game);
        BlockPos spawn = game.world.getSpawnPoint();
        // Scans a box 97 blocks wide on x and z and 41 high, centred on the spawn.
        for (Object each : BlockPosCache.getAllInBox(spawn.add(-48, -20, -48), spawn.add(48, 20, 48))) {
            BlockPos pos = ((BlockPosCache) each).toBlockPos();
            // A tuft qualifies when the block above it is air and its north and south neighbours
            // each have two air blocks over solid ground.
            if (game.world.getBlockState(pos).getBlock() == Blocks.TALL_GRASS && game.world.isAirBlock(pos.up())
                && java.util.stream.Stream.of(pos.north(), pos.south()).allMatch(side -> game.world.isAirBlock(side) && game.world.isAirBlock(side.up())
                    && game.world.getBlockState(side.down()).getBlock().getMaterial().isSolid())) {
                return pos;
            }
        }
        // Reached only when no block in the box qualifies.
        throw new AssertionError("no tall grass round the spawn");
    }

    @Test
    void aLambPennedOnATuftOfTheTallGrassOfANewDefaultWorldEatsIt() throws Exception {
        GameClient game = StartTest.game();
        BlockPos tuft = tuftRoundTheSpawnOfSeedSeven(game);
        // Stone two blocks high on all four horizontal sides pens the lamb on the tuft.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            game.world.setBlockState(tuft.offset(side), Blocks.STONE.getDefaultState());
            game.world.setBlockState(tuft.offset(side).up(), Blocks.STONE.getDefaultState());
        }
        Sheep lamb = new Sheep(game.world);
        // The negative age makes it a lamb.
        lamb.setAge(-24000);
        lamb.random.setSeed(1L); // it eats one tick in 50 unless it starts to play (one in 400), which keeps it 1000 ticks
        lamb.setPosition(tuft.getX() + 0.5D, tuft.getY(), tuft.getZ() + 0.5D);
        lamb.rotationYawHead = 90.0F;
        lamb.rotationPitch = 0.0F;
        assertEquals(0.0F, lamb.getHeadAngle(0.5F), 1e-6F, "not eating, its head is level whichever way it faces");
        game.world.spawnEntity(lamb);
        int headDown = 0;
        // Stops at 300 ticks or on the first tick the tuft is no longer tall grass.
        for (int tick = 0; tick < 300 && game.world.getBlockState(tuft).getBlock() == Blocks.TALL_GRASS; tick++) {
            game.runTick();
            // A tick counts when the eating head offset is above zero.
            headDown += lamb.getEatHeadOffset(0.5F) > 0.0F ? 1 : 0;
        }
        assertTrue(game.world.isAirBlock(tuft), "eaten");
        assertEquals(36, headDown, "its head is down from the first tick of its meal to the bite");
        // The grass block under the tuft is still grass after the meal.
        assertSame(Blocks.GRASS, game.world.getBlockState(tuft.down()).getBlock(), "the ground under it left");
        game.leaveWorld();
    }

    @Test
    void aNewDefaultWorldHasSheepOnLandInTheChunksLoadedRoundItsSpawn() throws Exception {
        GameClient game = StartTest.game();
        java.util.List<Entity2> sheep = sheepRoundTheSpawnOfSeedSeven(game);
        assertFalse(sheep.isEmpty());
        for (Entity2 one : sheep) {
            // The block under each sheep's feet must be solid, which sea water is not.
            assertTrue(game.world.getBlockState(new BlockPos(one).down()).getBlock().getMaterial().isSolid(), "on land, not on the sea");
        }
        game.leaveWorld();
    }

    @Test
    void theSheepOfANewDefaultWorldComeInMoreThanOneColourMostOfThemWhite() throws Exception {
        GameClient game = StartTest.game();
        java.util.List<Entity2> sheep = sheepRoundTheSpawnOfSeedSeven(game);
        long white = sheep.stream().filter(one -> ((Sheep) one).getColor() == DyeColor.WHITE).count();
        assertTrue(white < sheep.size(), "each sheep takes its colour as it first spawns: not all white");
        // Doubling the white count tests for a strict majority: with 10 sheep, 6 white gives 12 >
        // 10, while 5 white gives 10, which fails.
        assertTrue(white * 2 > sheep.size(), "most of them white");
        game.leaveWorld();
    }
}
