package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.util.HashMap;
import org.junit.jupiter.api.Test;

class StartTest {

    private static GameClient game() {
        TextUtil.setBackend(new Backend(new HashMap<>()));
        return new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
    }

    private static Button button(BaseScreen screen, int id) {
        for (Button button : screen.buttonList) {
            if (button.id == id) {
                return button;
            }
        }
        throw new AssertionError("no button " + id);
    }

    private static void click(BaseScreen screen, int id) throws Exception {
        Button button = button(screen, id);
        screen.mouseClicked(button.xPosition + 1, button.yPosition + 1, 0);
    }

    @Test
    void mainMenuOpensCreateWorldAndQuits() throws Exception {
        GameClient game = game();
        MainMenuScreen menu = new MainMenuScreen();
        game.displayGuiScreen(menu);
        click(menu, MainMenuScreen.CREATE_WORLD);
        assertInstanceOf(CreateWorldScreen.class, game.currentScreen);
        click(game.currentScreen, 1);
        assertSame(menu, game.currentScreen);
        click(menu, MainMenuScreen.QUIT);
        assertFalse(game.running);
    }

    @Test
    void createdFlatWorldHoldsThePlayerTicksAndIsLeftForTheMainMenu() throws Exception {
        GameClient game = game();
        CreateWorldScreen create = new CreateWorldScreen(new MainMenuScreen());
        game.displayGuiScreen(create);
        ((GuiTextField) field("nameField").get(create)).setText("My world");
        ((GuiTextField) field("seedField").get(create)).setText("42");
        click(create, 3);
        while (WorldTypes.types[(int) field("worldTypeIndex").get(create)] != WorldTypes.FLAT) {
            click(create, 5);
        }
        click(create, 0);

        assertNull(game.currentScreen);
        assertTrue(game.isIntegratedServerRunning());
        World world = game.world;
        assertEquals(42L, world.getSeed());
        assertEquals("My world", game.getIntegratedServer().getWorldInfo().getWorldName());
        assertSame(WorldTypes.FLAT, world.getRoot());
        assertSame(Blocks.SURFACE, world.getBlockState(new BlockPos(0, 3, 0)).getBlock());
        assertTrue(world.loadedEntities.contains(game.player));
        assertEquals(4.0D, game.player.posY, 1e-9);

        long time = world.getTotalWorldTime();
        game.runTick();
        assertEquals(time + 1, world.getTotalWorldTime());

        game.leaveWorld();
        assertNull(game.world);
        assertFalse(game.isIntegratedServerRunning());
        assertInstanceOf(MainMenuScreen.class, game.currentScreen);
    }

    private static java.lang.reflect.Field field(String name) throws Exception {
        java.lang.reflect.Field field = CreateWorldScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
