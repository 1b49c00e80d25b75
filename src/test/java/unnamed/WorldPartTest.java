package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The world and server part: generation, region storage, the player list and the mends of issues 15 and 16. */
class WorldPartTest {

    private static IntegratedServer createWorld(long seed) {
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(seed, GeneratorType.SURVIVAL, true, false, WorldTypes.DEFAULT));
        server.loadWorld(null);
        return server;
    }

    @Test
    void theDefaultWorldTypeGeneratesNoiseTerrainThatTheSeedFixes() {
        ServerWorld world = createWorld(42L).getWorld(0);
        ServerWorld again = createWorld(42L).getWorld(0);
        int stone = 0;
        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 128; ++y) {
                BlockPos pos = new BlockPos(x, y, 5);
                assertEquals(world.getBlockState(pos).getBlock(), again.getBlockState(pos).getBlock(), pos.toString());
                stone += world.getBlockState(pos).getBlock() == Blocks.STONE ? 1 : 0;
            }
        }
        assertEquals(Blocks.BEDROCK, world.getBlockState(new BlockPos(3, 0, 3)).getBlock());
        assertTrue(stone > 200, "stone below the surface: " + stone);
        assertTrue(world.getBiomeProvider() instanceof LayerBiomeProvider);
        assertTrue(world.getChunk(0, 0).isTerrainPopulated());
    }

    @Test
    void teleportPutsAnEntityThatIsNoPlayerAtItsPositionPlusTheOffsets() {
        TextUtil.setBackend(new Backend(new java.util.HashMap<>()));
        Server server = new Server();
        ServerWorld world = server.getWorld(0);
        EntityPig pig = new EntityPig(world);
        pig.setLocationAndAngles(1.0, 2.0, 3.0, 0.0F, 0.0F);
        world.spawnEntity(pig);
        String[] args = (pig.getUniqueId() + " ~4 ~0 ~-3").split(" ");
        Command tp = server.getCommandManager().getCommands().stream().filter(c -> c instanceof TeleportCommand).findFirst().get();
        assertEquals(1, server.getCommandManager().tryExecute(new TextSink(), args, tp));
        assertEquals(5.0, pig.posX);
        assertEquals(2.0, pig.posY);
        assertEquals(0.0, pig.posZ);
    }

    @Test
    void theChunksKeptLoadedAreThoseAroundTheSpawnPoint() {
        ServerWorld world = new ServerWorld();
        world.setSpawnPoint(new BlockPos(400, 64, 400));
        assertTrue(world.isChunkKeptLoaded(25, 25));
        assertFalse(world.isChunkKeptLoaded(0, 0));
    }

    @Test
    void theDefaultFlatLayersAreTheBottomFillerAndSurfaceBlocks() {
        java.util.List<BiomeSection> layers = SegmentLayout.createDefault().getSegments();
        assertEquals(Blocks.BOTTOM, layers.get(0).getTopState().getBlock());
        assertEquals(Blocks.FILLER, layers.get(1).getTopState().getBlock());
        assertEquals(Blocks.SURFACE, layers.get(2).getTopState().getBlock());
    }
}
