/*
 * Tests the client layer away from world ticks: event bus ordering, key toggles, setting JSON
 * round trips, chat command dispatch, path finding, rotation filtering, notification layout, click
 * GUI hit testing, profile saving and a spring step. The GameClient instance and the ModuleManager
 * singleton are shared by every test, and gameWithPlayer gives a fresh world and player to both
 * the game held by the modules and the current instance. Tests that turn on a registered module
 * turn it off again, because the next test sees the same modules.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.File;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client layer: modules on the event bus, settings as JSON, chat commands. */
class ClientTest {

    @BeforeAll
    static void gameBeforeModules() {
        // as at the start: the game instance exists before the module manager builds the modules
        gameWithPlayer();
    }

    /**
     * The annotation sets the key to 36, which the constructor does not touch; the last assertion
     * of the first test reads it back.
     */
    @ModuleInfo(name = "probe", category = Module.Category.PLAYER, key = 36)
    static class Probe extends Module {
        final List<String> seen;
        final Event.EventKind kind;

        /**
         * Each probe adds its kind's name to the shared list for every event it gets, and
         * getPriority returns that kind, so the list shows the order in which the bus delivered.
         */
        Probe(Event.EventKind kind, List<String> seen) {
            this.kind = kind;
            this.seen = seen;
        }

        @Override
        public Event.EventKind getPriority() {
            return kind;
        }

        @Override
        public void onEvent(Event event) {
            seen.add(kind.name());
        }
    }

    @Test
    void moduleKeyTogglesAndEnabledModulesGetEventsInPriorityOrder() {
        // A fresh bus, not the manager's, so the manager's registered modules are not involved.
        EventBus bus = new EventBus();
        List<String> order = new ArrayList<>();
        Probe last = new Probe(Event.EventKind.LAST, order);
        Probe first = new Probe(Event.EventKind.FIRST, order);
        // LAST is registered before FIRST, so a delivery order of FIRST then LAST comes from
        // priority, not from registration order.
        bus.register(last);
        bus.register(first);
        bus.post(new UpdateEvent2());
        assertTrue(order.isEmpty(), "disabled modules get no events");

        // setEnabled and toggle both turn a module on; a disabled probe would add nothing to the
        // list.
        first.setEnabled(true);
        last.toggle();
        bus.post(new UpdateEvent2());
        assertEquals(List.of("FIRST", "LAST"), order);

        ModuleManager manager = ModuleManager.getInstance();
        SafeWalk safeWalk = manager.getModule(SafeWalk.class);
        // After the key is set to 31, two presses through the manager toggle SafeWalk on and then
        // off, leaving it off for later tests.
        safeWalk.setKey(31);
        manager.onKeyPressed(31);
        assertTrue(safeWalk.isEnabled());
        manager.onKeyPressed(31);
        assertFalse(safeWalk.isEnabled());
        assertEquals(36, new Probe(Event.EventKind.NORMAL, order).getKey(), "key comes from the annotation");
    }

    @Test
    void settingsRoundTripThroughJson() {
        // Range 0 to 10 with step 0.5; 7.5 is a value on the step, so the round trip must return
        // it unchanged.
        NumberSetting number = new NumberSetting("n", 1.0, 0.0, 10.0, 0.5);
        number.setValue(7.5);
        NumberSetting numberCopy = new NumberSetting("n", 1.0, 0.0, 10.0, 0.5);
        numberCopy.fromJson(number.toJson());
        assertEquals(7.5, numberCopy.getValue());

        BooleanSetting flag = new BooleanSetting("b", true);
        // The copy starts false, so reading back true proves that fromJson set it.
        BooleanSetting flagCopy = new BooleanSetting("b");
        flagCopy.fromJson(flag.toJson());
        assertTrue(flagCopy.getValue());

        ColourSetting colour = new ColourSetting("c", 0xFF00FF);
        ColourSetting colourCopy = new ColourSetting("c", 0);
        colourCopy.fromJson(colour.toJson());
        assertEquals(0xFF00FF, colourCopy.getValue());

        TextValue text = new TextValue("t", "hello");
        TextValue textCopy = new TextValue("t", "");
        textCopy.fromJson(text.toJson());
        assertEquals("hello", textCopy.getValue());
        textCopy.fromString("from a profile");
        assertEquals("from a profile", textCopy.getValue());
    }

    @Test
    void numberStepClampsToRangeAndRoundsToStep() {
        // From 9.8 a step up gives 9.8 + 0.5 = 10.3, clamped to 10.0; from 0.2 a step down gives
        // -0.3, clamped to 0.0.
        NumberSetting number = new NumberSetting("n", 9.8, 0.0, 10.0, 0.5);
        number.applyStep(true);
        assertEquals(10.0, number.getValue());
        number.setValue(0.2);
        number.applyStep(false);
        assertEquals(0.0, number.getValue());
    }

    @Test
    void chatCommandDispatchesByNameOrAlias() {
        CommandManager commands = ModuleManager.getInstance().getCommandManager();
        // Only the chat lines added after this count are checked, since the logger holds lines
        // from earlier tests.
        int before = ChatLogger.getLines().size();
        assertTrue(commands.dispatch(".keys"));
        List<String> printed = ChatLogger.getLines().subList(before, ChatLogger.getLines().size());
        assertTrue(printed.stream().anyMatch(line -> line.startsWith("safewalk")), printed.toString());

        assertFalse(commands.dispatch("hello"), "plain chat goes to the server");
        // dispatch returns true when the client consumes the line, even for an unknown dot
        // command, and false when it should go on to the server.
        assertTrue(commands.dispatch(".nosuchcommand"), "an unknown client command is not sent on");
    }

    private static GameClient gameWithPlayer() {
        // modules and helpers such as GroundUtil keep the instance they first saw, so the tests share theirs
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        }
        // The game is taken from a registered module rather than getInstance(), as the module may
        // hold an older instance.
        GameClient game = ModuleManager.getInstance().getModuleRegistry().findModule("noclip").game;
        World world = new World();
        ClientPlayer player = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "player"));
        for (GameClient seen : new GameClient[] {game, GameClient.getInstance()}) {
            seen.world = world;
            seen.player = player;
        }
        return game;
    }

    @Test
    void pathFinderWalksAroundABlockToTheGoal() {
        GameClient game = gameWithPlayer();
        // Start at (0, 64, 0), a stone wall at (2, 64, 0) and the goal at (3, 64, 0), so the
        // straight line is blocked.
        game.player.setPosition(0.0, 64.0, 0.0);
        BlockPos wall = new BlockPos(2, 64, 0);
        game.world.setBlockState(wall, Blocks.STONE.getDefaultState());
        List<PathNode> path = PathFinder2.findPath(new BlockPos(3, 64, 0)).getPath();
        assertFalse(path.isEmpty());
        assertTrue(path.stream().noneMatch(node -> node.getFirst().equals(wall)));
        // The first node is one block from the start (distanceSq 1.0) and the last node one block
        // from the goal, not on them.
        assertEquals(1.0, path.get(0).getFirst().distanceSq(new BlockPos(0, 64, 0)));
        assertEquals(1.0, path.get(path.size() - 1).getFirst().distanceSq(new BlockPos(3, 64, 0)));
        // from the middle of its block, where a player stands, the goal is still the block asked for
        game.player.setPosition(0.5, 64.0, 0.5);
        path = PathFinder2.findPath(new BlockPos(3, 64, 0)).getPath();
        assertEquals(1.0, path.get(path.size() - 1).getFirst().distanceSq(new BlockPos(3, 64, 0)));
    }

    @Test
    void noRotateKeepsThePlayersRotationAgainstServerLooks() {
        GameClient game = gameWithPlayer();
        Module noRotate = ModuleManager.getInstance().getModuleRegistry().findModule("norotate");
        // Yaw is locked and pitch is not, so only the yaw is expected to be held against the
        // server's look.
        game.settings.yawLock = true;
        game.settings.pitchLock = false;
        noRotate.toggle();
        try {
            BoatEntity look = new BoatEntity(0.0, 64.0, 0.0, 90.0F, 30.0F, EnumSet.noneOf(BoatEntity.RelativeFlag.class));
            // The packet goes through the manager's bus as an outbound event; the module turns yaw
            // into a relative Y_ROT of 0, which leaves the player's yaw as it was.
            ModuleManager.getInstance().getEventBus().post(new OutboundPacketEvent(look));
            assertEquals(EnumSet.of(BoatEntity.RelativeFlag.Y_ROT), look.getFlags());
            assertEquals(0.0F, look.getYaw());
        } finally {
            noRotate.toggle();
            game.settings.pitchLock = true;
        }
    }

    @Test
    void notificationsStackBelowTheOnesShown() {
        // The static list is cleared first and last so notifications from other tests do not shift
        // the positions checked.
        NotificationManager.notifications.clear();
        NotificationManager.addNotification("first", "one", 5000, Severity.Level.WARNING);
        NotificationManager.addNotification("second", "two", 5000, Severity.Level.ERROR);
        // drawing (and so the slide out once the time is over) needs a GL context, which tests do not open
        assertEquals(2, NotificationManager.notifications.size());
        assertEquals(0.0, NotificationManager.notifications.get(0).getTranslation().getY());
        // The second notification sits 32 below the first.
        assertEquals(32.0, NotificationManager.notifications.get(1).getTranslation().getY());
        assertEquals(Severity.Level.ERROR, NotificationManager.notifications.get(1).getLevel());
        NotificationManager.notifications.clear();
    }

    @Test
    void clickGuiKeyOpensAPanelPerCategoryAndAClickOnAModuleRowTogglesIt() throws Exception {
        GameClient game = GameClient.getInstance();
        ClientPartTest.headlessFonts();
        ModuleManager.getInstance().onKeyPressed(ModuleManager.CLICK_GUI_KEY);
        ClickGui gui = (ClickGui) game.currentScreen;
        try {
            // The click GUI has one panel per category, indexed by the category's ordinal.
            assertEquals(Module.Category.values().length, gui.panels.size());
            Module module = ModuleManager.getInstance().getModuleRegistry().findModule("sprint");
            DraggablePanel panel = gui.panels.get(module.getCategory().ordinal());
            assertEquals(module.getCategory(), panel.getCategory());
            int row = panel.getModules().indexOf(module);
            // panel i sits at x 100 + 125 i, y 50; closed module rows of 22 follow its 20-high title bar
            int x = 100 + module.getCategory().ordinal() * 125 + 10;
            // The y adds the title bar's ROW_HEIGHT, one 22-high row per module above sprint, and
            // 10 to land inside its row; the second identical click turns it off again.
            gui.mouseClicked(x, 50 + DraggablePanel.ROW_HEIGHT + row * 22 + 10, 0);
            assertTrue(module.isEnabled());
            gui.mouseClicked(x, 50 + DraggablePanel.ROW_HEIGHT + row * 22 + 10, 0);
            assertFalse(module.isEnabled());
        } finally {
            game.displayGuiScreen(null);
        }
    }

    @Test
    void profileSaveWritesVersionThenModulesAsJson(@TempDir File dir) throws Exception {
        // Pointing FileUtil.directory at the temp folder makes the save write under it, at
        // profiles/p.
        FileUtil.directory = dir;
        Module module = ModuleManager.getInstance().getModuleRegistry().findModule("safewalk"); // a module with no settings: their labels are hidden strings, empty here, like the enabled key
        module.setEnabled(true);
        SaveManager.saveToFile("profiles", "p", false);
        List<String> lines = Files.readAllLines(new File(dir, "profiles/p").toPath());
        // The first line ends with the manager's version, and every line after it, joined, parses
        // as one JSON object keyed by module config name.
        assertTrue(lines.get(0).endsWith(ModuleManager.version));
        JsonObject json = JsonParser.parseString(String.join("", lines.subList(1, lines.size()))).getAsJsonObject();
        // the key of the enabled flag is a hidden string, empty here
        assertTrue(json.getAsJsonObject(module.getConfigName()).get("").getAsBoolean());
        module.setEnabled(false);
    }

    @Test
    void speedTurnedOffLeavesThePlayerAtWalkingPace() {
        // Its ticks move nothing: each mode's name is a hidden string (empty here), so no mode matches, and nothing
        // posts the UpdateEvent whose timer speed it sets. What it hears at login is ClientPartTest's.
        GameClient game = gameWithPlayer();
        SpeedModule speed = ModuleManager.getInstance().getModule(SpeedModule.class);
        game.player.moveForward = 1.0F;
        game.player.rotationYaw = 90.0F;
        // Turning speed on and off again runs its turn-off path, which sets the player's motion
        // from its yaw.
        speed.toggle();
        speed.toggle();
        assertFalse(speed.isEnabled());
        // Facing yaw 90 with forward input 1 gives motion -0.2 along x and none along z.
        assertEquals(-0.2, game.player.motionX, 1e-6, "moves along its yaw at 0.2");
        assertEquals(0.0, game.player.motionZ, 1e-6);
        game.player.moveForward = 0.0F;
    }

    @Test
    void springStepsTowardTheTargetAndStopsAtIt() {
        // One step from 0 toward a target of 10 gives 0.201.
        assertEquals(0.201, SpringValue.stepSpring(10.0, 0.0, 5.0, 0.2F), 1e-6);
        // A step from 9.9999 would pass 10, so the result is clamped to exactly 10.0.
        assertEquals(10.0, SpringValue.stepSpring(10.0, 9.9999, 5.0, 0.2F), 1e-9, "clamped, not past the target");
    }
}
