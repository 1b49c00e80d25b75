package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class GuiTest {

    /** A screen holding one slider from 0 to 10 at (10, 10), 150 wide; it keeps the values the slider reports. */
    static class SliderScreen extends BaseScreen {
        final List<Float> values = new ArrayList<>();
        OptionSlider slider;
        boolean closed;

        @Override
        public void initGui() {
            this.slider = new OptionSlider((id, value) -> this.values.add(value), 3, 10, 10, "volume", 0.0F, 10.0F, 5.0F, null);
            this.buttonList.add(this.slider);
        }

        @Override
        public void dispose() {
            this.closed = true;
        }
    }

    private static GameClient game() {
        TextUtil.setBackend(new Backend(new HashMap<>()));
        return new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
    }

    @Test
    void screenOpensAtGuiSizeAndEscapeClosesIt() throws Exception {
        GameClient game = game();
        SliderScreen first = new SliderScreen();
        game.displayGuiScreen(first);
        assertSame(first, game.currentScreen);
        assertEquals(427, first.width);
        assertEquals(240, first.height);
        assertEquals(1, first.buttonList.size());

        SliderScreen second = new SliderScreen();
        game.displayGuiScreen(second);
        assertTrue(first.closed);
        second.keyTyped('\0', Keyboard.KEY_ESCAPE);
        assertInstanceOf(MainMenuScreen.class, game.currentScreen, "with no world, closing leads to the main menu");
        assertTrue(second.closed);
    }

    @Test
    void clickOnSliderSetsItsValueAndReleaseEndsTheDrag() throws Exception {
        GameClient game = game();
        SliderScreen screen = new SliderScreen();
        game.displayGuiScreen(screen);
        assertEquals(5.0F, screen.slider.getScaledValue(), 1e-4);

        screen.mouseClicked(200, 15, 0);
        assertTrue(screen.values.isEmpty(), "a click beside the slider reaches no button");

        // the knob's track runs from x + 4 to x + width - 4: 14 .. 156
        screen.mouseClicked(14 + 71, 15, 0);
        assertEquals(List.of(5.0F), screen.values);
        assertTrue(screen.slider.dragged);
        screen.mouseReleased(14 + 71, 15, 0);
        assertFalse(screen.slider.dragged);

        screen.mouseClicked(159, 15, 0);
        assertEquals(10.0F, screen.values.get(1), 1e-4);
        screen.slider.setSliderValue(2.5F, false);
        assertEquals(0.25F, screen.slider.getValue(), 1e-4);
        assertEquals(2, screen.values.size(), "setting the value without callback tells no one");
    }

    @Test
    void wrappedTextScreenLaysOutItsWrappedLinesAndDoneReturnsToTheParent() throws Exception {
        GameClient game = game();
        SliderScreen parent = new SliderScreen();
        WrappedTextScreen screen = new WrappedTextScreen(parent, "title", new LiteralNode("word"));
        game.displayGuiScreen(screen);
        Button done = screen.buttonList.get(0);
        assertEquals(240 / 2 + 9 / 2 + 9, done.yPosition, "one line of text above the button");

        // 20 words of 4 letters: 99 glyphs of 6 pixels do not fit in 427 - 50 pixels, so they take two lines
        screen = new WrappedTextScreen(parent, "title", new LiteralNode(String.join(" ", java.util.Collections.nCopies(20, "word"))));
        game.displayGuiScreen(screen);
        done = screen.buttonList.get(0);
        assertEquals(240 / 2 + 18 / 2 + 9, done.yPosition);

        screen.mouseClicked(done.xPosition + 1, done.yPosition + 1, 0);
        assertSame(parent, game.currentScreen);
    }

    @Test
    void chatTextBreaksAtTheLastSpaceThatFits() {
        game();
        List<TreeNode> lines = TextWrapper.wrapLines(new LiteralNode("aaaa bbbb"), 30, new FontRenderer(), true, false);
        assertEquals(List.of("aaaa", "bbbb"), lines.stream().map(TreeNode::getKey).toList());
        lines = TextWrapper.wrapLines(new LiteralNode("aaaa bbbb"), 54, new FontRenderer(), true, false);
        assertEquals(List.of("aaaa bbbb"), lines.stream().map(TreeNode::getKey).toList());
    }

    @Test
    void playerHandedAChestSeesItsRowsAboveTheInventory() throws Exception {
        GameClient game = game();
        game.player = new ClientPlayer(new World(), new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "player"));
        game.player.displayInventory(new EntryStore("chest", false, 27));
        assertEquals(114 + 3 * 18, ((ChestGui) game.currentScreen).ySize);
    }

    @Test
    void furnaceScreenPutsFuelOnlyInTheFuelSlot() throws Exception {
        GameClient game = game();
        game.player = new ClientPlayer(new World(), new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "player"));
        FurnaceBlockEntity furnace = new FurnaceBlockEntity();
        game.player.inventory.setItem(0, new ItemStack(Items.IRON_INGOT, 1));
        game.player.inventory.setItem(1, new ItemStack(Items.COAL, 3));
        FurnaceScreen screen = new FurnaceScreen(game.player.inventory, furnace);
        game.displayGuiScreen(screen);

        // hotbar slots at (8 + 18 i, 142); the furnace's fuel slot at (56, 53)
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 142, 0);
        screen.mouseClicked(screen.guiLeft + 56, screen.guiTop + 53, 0);
        assertNull(furnace.getItem(1), "an ingot is no fuel");
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 142, 0);
        screen.mouseClicked(screen.guiLeft + 8 + 18, screen.guiTop + 142, 0);
        screen.mouseClicked(screen.guiLeft + 56, screen.guiTop + 53, 0);
        assertEquals(Items.COAL, furnace.getItem(1).getItem());
        assertEquals(3, furnace.getItem(1).stackSize);
    }

    /** A hotbar menu entry that counts how often it is run. */
    static class CountingEntry implements Tracker {
        final boolean ready;
        int runs;

        CountingEntry(boolean ready) {
            this.ready = ready;
        }

        public void onEvent(EmptyEntry menu) {
            this.runs++;
        }

        public TreeNode getRoot() {
            return new LiteralNode("entry");
        }

        public void adjust(float brightness, int alpha) {
        }

        public boolean isReady() {
            return this.ready;
        }
    }

    @Test
    void hotbarCyclingSkipsEntriesThatAreNotReady() throws Exception {
        HotbarHud hud = new HotbarHud(null);
        hud.rebuildInventory();
        java.lang.reflect.Field field = HotbarHud.class.getDeclaredField("inventory");
        field.setAccessible(true);
        EmptyEntry menu = (EmptyEntry) field.get(hud);
        CountingEntry first = new CountingEntry(true);
        CountingEntry third = new CountingEntry(true);
        List<Tracker> entries = List.of(first, new CountingEntry(false), third);
        menu.setCategory(new EmptyEntry.Category() {
            public List<Tracker> getEntries() {
                return entries;
            }

            public TreeNode getPrompt() {
                return new LiteralNode("");
            }
        });
        menu.selectSlot(0);
        hud.cycleSlot(1);
        assertEquals(2, menu.getSelectedSlot(), "the entry that is not ready is stepped over");
        assertEquals(1, third.runs);
        hud.cycleSlot(1);
        assertEquals(2, menu.getSelectedSlot(), "past the last entry the selection stays");
        hud.resetInventory(menu);
        assertFalse(hud.hasInventory());
    }
}
