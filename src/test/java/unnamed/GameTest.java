package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
        game.world.spawnEntity(game.player);
        game.player.posX = 5.0;
        Thread loop = new Thread(() -> {
            try {
                game.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        loop.start();
        long deadline = System.currentTimeMillis() + 5000;
        while (game.getTickCount() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        game.shutdown();
        loop.join(2000);
        assertFalse(loop.isAlive());
        assertTrue(game.getTickCount() >= 3);
        assertEquals(5.0, game.player.prevPosX);
        assertEquals(game, GameClient.getInstance());
    }
}
