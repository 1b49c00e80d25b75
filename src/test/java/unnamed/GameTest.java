/*
 * Runs the client's game loop and the integrated server end to end. A headless loop on its own
 * thread ticks a spawned player until shutdown, and calling shutdown before run stops the server
 * of the world in play. Stepping a number setting must leave world generation working, and falling
 * sand must be carried to rest by world ticks alone.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.net.Proxy;
import org.junit.jupiter.api.Test;

class GameTest {
    @Test
    void loopTicksTheWorldHeadlessAndStops() throws Exception {
        GameClient game = new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        game.world = new World();
        game.player = new ClientPlayer(game.world, new GameProfile(null, "tester"));
        ClientPlayer player = game.player;
        game.world.spawnEntity(player);
        player.posX = 5.0;
        Thread loop = new Thread(() -> {
            try {
                game.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        loop.start();
        // Polls for at most five seconds until the loop has ticked the player three times, so a
        // stalled loop fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 5000;
        while (player.ticksExisted < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Shutdown is called from the test thread; the timed join followed by isAlive asserts that
        // the loop thread noticed it and returned.
        game.shutdown();
        loop.join(2000);
        assertFalse(loop.isAlive());
        assertTrue(player.ticksExisted >= 3);
        // The ticks carried the position set before the loop started into prevPosX.
        assertEquals(5.0, player.prevPosX);
        assertEquals(game, GameClient.getInstance());
    }

    @Test
    void stoppingTheLoopStopsTheIntegratedServerOfTheWorldBeingPlayed() throws Exception {
        GameClient game = StartTest.game();
        game.launchIntegratedServer("stop", "stop", new WorldSettings(1L, GeneratorType.SURVIVAL, false, false, WorldTypes.FLAT));
        IntegratedServer server = game.getIntegratedServer();
        // Because shutdown comes before run, run only does its stopping work; the asserts show
        // that this stops the server and clears the world.
        game.shutdown();
        game.run();
        assertFalse(server.isServerRunning());
        assertNull(game.world);
    }

    @Test
    @org.junit.jupiter.api.Timeout(value = 60, threadMode = org.junit.jupiter.api.Timeout.ThreadMode.SEPARATE_THREAD)
    void aWorldIsStillGeneratedAfterANumberSettingWasStepped() {
        // Stepping a setting first is the condition under test; the 60-second timeout on a
        // separate thread fails the test if loading the world then blocks.
        new NumberSetting("n", 0.0, 0.0, 10.0, 1.0).applyStep(true);
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(1L, GeneratorType.SURVIVAL, true, false, WorldTypes.DEFAULT));
        server.loadWorld(null);
        assertEquals(Blocks.bedrock, server.getWorld(0).getBlockState(new BlockPos(0, 0, 0)).getBlock());
    }

    @Test
    void sandPlacedOverAirFallsThroughTheWorldsTicksAndLands() {
        World world = new World();
        world.setBlockState(new BlockPos(0, 64, 0), Blocks.STONE.getDefaultState());
        BlockPos top = new BlockPos(0, 70, 0);
        world.setBlockState(top, Blocks.SAND.getDefaultState());
        // onBlockAdded is called by hand after setBlockState; the ticks then bring the sand down
        // to rest on the stone at y 64, leaving y 70 empty.
        Blocks.SAND.onBlockAdded(world, top, world.getBlockState(top));
        for (int tick = 0; tick < 100; ++tick) {
            world.tick();
        }
        assertEquals(Blocks.AIR, world.getBlockState(top).getBlock());
        assertEquals(Blocks.SAND, world.getBlockState(new BlockPos(0, 65, 0)).getBlock());
    }
}
