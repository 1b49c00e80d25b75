package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientPlayerTest {
    private final GameProfile profile = new GameProfile(UUID.randomUUID(), "Alex");

    @BeforeAll
    static void startGame() {
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", java.net.Proxy.NO_PROXY);
        }
    }

    @Test
    void skinFallsBackToTheDefaultWhileNoneIsListed() {
        AbstractClientPlayer player = new AbstractClientPlayer(new World(), profile) {};
        assertNull(player.getPlayerInfo());
        assertEquals(SkinCache.getDefaultSkin(profile.getId()), player.getSkinLocation());
        assertEquals("default", player.getModelName());
    }
}
