package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.util.HashMap;
import org.junit.jupiter.api.Test;

class GuiPartTest {

    private static GameClient game() {
        TextUtil.setBackend(new Backend(new HashMap<>()));
        GameClient game = new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        game.player = new ClientPlayer(new World(), new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "player"));
        return game;
    }

    @Test
    void blockMenuOpensSecondFurnaceScreenAndAClickMovesAStack() throws Exception {
        GameClient game = game();
        FurnaceBlockEntity furnace = new FurnaceBlockEntity();
        game.player.inventory.setItem(0, new ItemStack(Items.COAL, 3));
        game.player.openContainer(furnace);
        FurnaceScreen2 screen = assertInstanceOf(FurnaceScreen2.class, game.currentScreen);

        // hotbar slot 0 at (8, 142); the furnace's input slot at (56, 17)
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 142, 0);
        screen.mouseClicked(screen.guiLeft + 56, screen.guiTop + 17, 0);
        assertNull(game.player.inventory.getItem(0));
        assertEquals(3, furnace.getItem(0).stackSize);
    }
}
