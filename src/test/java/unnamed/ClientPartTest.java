package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.Proxy;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** The client part's click GUIs, modules and screens, run as the program joins them. */
class ClientPartTest {

    @BeforeAll
    static void game() throws Exception {
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        }
        // a client font uploads its glyphs to GL when made; with no window the tests hand the click GUIs
        // (whose font names are hidden strings, empty here) a renderer that was never made, and draw nothing
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        TextRenderer font = (TextRenderer) ((Unsafe) theUnsafe.get(null)).allocateInstance(TextRenderer.class);
        Field fonts = FontLoader.class.getDeclaredField("fonts");
        fonts.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, TextRenderer> loaded = (Map<String, TextRenderer>) fonts.get(null);
        for (int size = 8; size <= 24; size++) {
            loaded.putIfAbsent("/" + size + "/true", font);
        }
    }

    @Test
    void windowGuiKeyOpensAWindowPerCategoryAndAHeaderClickStartsADrag() {
        GameClient game = GameClient.getInstance();
        ModuleManager.getInstance().onKeyPressed(ModuleManager.WINDOW_GUI_KEY);
        GuiEventHandler gui = (GuiEventHandler) game.currentScreen;
        try {
            // one window per category, then the search window
            assertEquals(Module.Category.values().length + 1, gui.getListeners().size());
            ModuleEntryWidget movement = (ModuleEntryWidget) gui.getListeners().get(Module.Category.MOVEMENT.ordinal());
            assertEquals(Module.Category.MOVEMENT, movement.getType());
            assertEquals(ModuleManager.getInstance().getModuleRegistry().getModulesByCategory(Module.Category.MOVEMENT).size(), movement.getChildren().size());
            gui.mouseClicked((int) movement.getX() + 5, (int) movement.getY() + 5, 0);
            assertTrue(movement.isDragging());
            gui.mouseReleased(0, 0, 0);
            assertFalse(movement.isDragging());
        } finally {
            game.displayGuiScreen(null);
        }
    }

    @Test
    void moduleEntryTogglesOnLeftClickAndItsSettingRowsChangeTheirSettings() {
        Module sprint = ModuleManager.getInstance().getModuleRegistry().findModule("sprint");
        ModuleList entry = new ModuleList(sprint, new GuiEventHandler().getListeners().get(0));
        // never drawn, the entry's 85 by 12 header sits at the origin
        assertTrue(entry.canPlace(5, 5, 0));
        assertTrue(sprint.isEnabled());
        entry.canPlace(5, 5, 0);
        assertFalse(sprint.isEnabled());

        BooleanSetting flag = new BooleanSetting("flag");
        assertTrue(new ToggleWidget(flag).mouseClicked(5, 5, 0));
        assertTrue(flag.getValue());
        OptionSetting mode = new OptionSetting("mode", "a", "a", "b", "c");
        PageSelector selector = new PageSelector(mode);
        selector.mouseClicked(5, 5, 0);
        assertEquals("b", mode.getValue());
        selector.mouseClicked(5, 5, 1);
        assertEquals("a", mode.getValue());
        NumberSetting number = new NumberSetting("n", 0.0, 0.0, 10.0, 1.0);
        NumberWidget slider = new NumberWidget(number);
        slider.mouseClicked(42, 5, 0);
        assertEquals(5.0, number.getValue());
    }

    @Test
    void searchBoxHidesEveryEntryWhenNoModuleNameMatches() {
        GuiEventHandler gui = new GuiEventHandler();
        WindowFrame search = gui.getListeners().get(gui.getListeners().size() - 1);
        AbstractPainter box = search.getChildren().get(0);
        assertTrue(box.canPlace(5, 5, 0));
        for (char c : "zzq".toCharArray()) {
            gui.keyTyped(c, 0);
        }
        assertTrue(gui.getListeners().stream().filter(ModuleEntryWidget.class::isInstance)
                .flatMap(w -> w.getChildren().stream()).noneMatch(AbstractPainter::isVisible));
        gui.keyTyped('\b', 14);
        gui.keyTyped('\b', 14);
        gui.keyTyped('\b', 14);
        assertTrue(gui.getListeners().stream().filter(ModuleEntryWidget.class::isInstance)
                .flatMap(w -> w.getChildren().stream()).allMatch(AbstractPainter::isVisible));
    }
}
