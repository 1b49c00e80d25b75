/*
 * Tests the in-game HUD in a flat world started through StartTest. It covers the chat's paging and
 * scrolling, which part of a message lies under the mouse, F3 swapping the crosshair for the debug
 * overlay, the HUD's tick counter, and the player list's order and display names. The chat tests
 * open the chat by sending the chat key through onKeyEvent, then read lines back through
 * bottomLine. That helper probes a fixed point on the chat's bottom row.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Ordering;
import com.mojang.authlib.GameProfile;
import java.util.Arrays;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class HudPartTest {

    /** The text of the chat line on the open chat's bottom row (the mouse counted from the window's bottom). */
    private static String bottomLine(GameClient game) {
        // Multiplying the GUI coordinates by the scale factor gives the window pixels that
        // getChatComponentAt takes; 4 and 28 land on the bottom row's text.
        int scale = new ScaledResolution(game).getScaleFactor();
        TreeNode line = game.ticker.getChatHud().getChatComponentAt(4 * scale, 28 * scale);
        // Null means no line lies under that point, as when the chat is closed.
        return line == null ? null : line.getKey();
    }

    @Test
    void chatShowsMessagesAndScrollsThroughThemWhileOpen() throws Exception {
        GameClient game = StartTest.inFlatWorld(StartTest.game(), "hud-chat", StartTest.flat());
        ChatHud chat = game.ticker.getChatHud();
        // Thirty lines, more than one page, so scrolling has room to move.
        for (int i = 0; i < 30; ++i) {
            ChatLogger.print("line " + i);
        }
        assertNull(bottomLine(game), "a closed chat has no line under the mouse");
        game.onKeyEvent(game.settings.keyChat.getKeyCode(), true);
        GuiScreen screen = assertInstanceOf(GuiScreen.class, game.currentScreen);
        assertEquals("line 29", bottomLine(game));
        chat.scroll(3);
        assertEquals("line 26", bottomLine(game));
        chat.scroll(100);
        assertEquals("line " + (29 - (30 - chat.getLinesPerPage())), bottomLine(game), "scrolled no further than the oldest page");
        chat.scroll(-200);
        // A large negative scroll clamps back to the newest line.
        assertEquals("line 29", bottomLine(game));

        chat.scroll(5);
        screen.keyTyped('\0', Keyboard.KEY_ESCAPE);
        // Escape followed by reopening checks that the scroll of 5 does not outlive the close.
        game.onKeyEvent(game.settings.keyChat.getKeyCode(), true);
        assertEquals("line 29", bottomLine(game), "closing the chat drops the scroll");
    }

    @Test
    void chatLineShowsEveryPartOfItsMessage() throws Exception {
        GameClient game = StartTest.inFlatWorld(StartTest.game(), "hud-parts", StartTest.flat());
        game.ticker.getChatHud().printChatMessage(new LiteralNode("<Ann> ").addChild(new LiteralNode("hello there")));
        game.onKeyEvent(game.settings.keyChat.getKeyCode(), true);
        int scale = new ScaledResolution(game).getScaleFactor();
        // The parent node's text and its child are separate parts of the message; this point lies
        // past the prefix, so the child node is returned.
        TreeNode right = game.ticker.getChatHud().getChatComponentAt((3 + 50) * scale, 28 * scale); // right of "<Ann> "
        assertEquals("hello there", right == null ? null : right.getKey());
    }

    @Test
    void f3SwapsTheCrosshairForTheDebugOverlay() {
        GameClient game = StartTest.inFlatWorld(StartTest.game(), "hud-debug", StartTest.flat());
        InGameHud hud = game.ticker;
        assertTrue(hud.shouldRenderHealthBar());
        game.onKeyEvent(Keyboard.KEY_F3, true);
        assertTrue(game.settings.showDebugInfo);
        assertFalse(hud.shouldRenderHealthBar(), "the debug overlay is shown in place of the crosshair");


        game.settings.reducedDebugInfo = true;
        // reducedDebugInfo brings the crosshair back while F3 is still on; a second F3 press then
        // turns the debug screen off.
        assertTrue(hud.shouldRenderHealthBar(), "the short debug screen keeps the crosshair");
        game.onKeyEvent(Keyboard.KEY_F3, true);
        assertFalse(game.settings.showDebugInfo);
    }

    @Test
    void eachGameTickTicksTheHud() {
        GameClient game = StartTest.inFlatWorld(StartTest.game(), "hud-tick", StartTest.flat());
        InGameHud hud = game.ticker;
        int before = hud.getUpdateCounter();
        game.runTick();
        // One runTick adds exactly one to the counter.
        assertEquals(before + 1, hud.getUpdateCounter());
    }

    @Test
    @SuppressWarnings("unchecked")
    void playerListPutsPlayersBeforeSpectatorsThenSortsByTeamAndName() throws Exception {
        GameClient game = StartTest.inFlatWorld(StartTest.game(), "hud-list", StartTest.flat());
        EntryRegistry scoreboard = game.world.getScoreboard();
        scoreboard.createGroup("a");
        // Only zed joins group a; amy and bob stay without a group.
        scoreboard.addAlias("zed", "a");
        NetworkPlayerInfo zed = info("zed");
        NetworkPlayerInfo amy = info("amy");
        NetworkPlayerInfo bob = info("bob");
        NetworkPlayerInfo watcher = info("al");
        // The name al would sort first alphabetically, so its last place shows that the game type
        // is compared before the name.
        watcher.gameType = WorldSettings.GameType.SPECTATOR;

        java.lang.reflect.Field field = PlayerListOverlay.class.getDeclaredField("ordering");
        field.setAccessible(true);
        // The field is static, hence get(null); the cast is unchecked, which the annotation
        // silences.
        Ordering<NetworkPlayerInfo> ordering = (Ordering<NetworkPlayerInfo>) field.get(null);
        // Players without a group come before zed of group a, with amy before bob by name.
        assertEquals(Arrays.asList(amy, bob, zed, watcher), ordering.sortedCopy(Arrays.asList(watcher, zed, bob, amy)));

        PlayerListOverlay list = game.ticker.getPlayerListOverlay();
        assertEquals("bob", list.getDisplayName(bob));
        bob.displayName = new LiteralNode("Bob");
        // Once displayName is set, the list shows its getType() in place of the profile name.
        assertEquals(bob.displayName.getType(), list.getDisplayName(bob), "the name the server gave is shown");
    }

    private static NetworkPlayerInfo info(String name) {
        // nameUUIDFromBytes derives the id from the name, so each name always gets the same id.
        return new NetworkPlayerInfo(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
    }
}
