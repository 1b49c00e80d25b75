/*
 * Exercises the client's click GUIs, modules and screens against the real game instance rather
 * than stand-alone objects. The @BeforeAll makes sure a GameClient exists and fills the font cache
 * with one renderer that was never constructed, so widgets can be built without a GL context.
 * Widget tests click at offsets from the origin or from a component's set position, because
 * nothing is ever drawn. Module tests build a flat world through StartTest, drive it with
 * onKeyEvent and runTick, and reset shared module keys, settings and the game's world in finally
 * blocks, because the module manager and the game are singletons that every test touches.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import com.mojang.authlib.GameProfile;
import java.net.Proxy;
import java.util.Map;
import java.util.UUID;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import sun.misc.Unsafe;

/** The client's click GUIs, modules and screens, run as the program joins them. */
class ClientPartTest {

    /**
     * Runs once for the class; the null check reuses a GameClient made earlier in the same JVM, so
     * modules built against the first instance are not left pointing at a second one.
     */
    @BeforeAll
    static void game() throws Exception {
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        }
        headlessFonts();
    }

    /**
     * ClientTest calls this too, so repeated calls must be harmless: putIfAbsent keeps any
     * renderer already cached under a key.
     */
    static void headlessFonts() throws Exception {
        // a client font uploads its glyphs to GL when made; with no window the tests hand the click GUIs
        // (whose font names are hidden strings, empty here) a renderer that was never made, and draw nothing
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        // allocateInstance creates the object without running any constructor, so no glyph upload
        // happens and every field keeps its default value (null, zero or false).
        TextRenderer font = (TextRenderer) ((Unsafe) theUnsafe.get(null)).allocateInstance(TextRenderer.class);
        // The cache is reached by reflection on the static field named "fonts"; renaming that
        // field makes getDeclaredField throw NoSuchFieldException here, when the class's tests
        // start rather than at compile time.
        Field fonts = FontLoader.class.getDeclaredField("fonts");
        fonts.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, TextRenderer> loaded = (Map<String, TextRenderer>) fonts.get(null);
        // Keys take the form "/size/true", so this loop adds 17 entries, "/8/true" to "/24/true";
        // a widget asking for a size outside 8 to 24, or for a key of another form, gets no stub
        // from this method.
        for (int size = 8; size <= 24; size++) {
            loaded.putIfAbsent("/" + size + "/true", font);
        }
    }

    @Test
    void windowGuiKeyOpensAWindowPerCategoryAndAHeaderClickStartsADrag() {
        GameClient game = GameClient.getInstance();
        // The key goes through the module manager as a real key press would; if it opens some
        // other screen, the cast on the next line throws ClassCastException.
        ModuleManager.getInstance().onKeyPressed(ModuleManager.WINDOW_GUI_KEY);
        GuiEventHandler gui = (GuiEventHandler) game.currentScreen;
        try {
            // one window per category, then the search window
            assertEquals(Module.Category.values().length + 1, gui.getListeners().size());
            // The category windows come first and in ordinal order, so the window at MOVEMENT's
            // ordinal is the movement window, and it has one child per module in that category.
            ModuleEntryWidget movement = (ModuleEntryWidget) gui.getListeners().get(Module.Category.MOVEMENT.ordinal());
            assertEquals(Module.Category.MOVEMENT, movement.getType());
            assertEquals(ModuleManager.getInstance().getModuleRegistry().getModulesByCategory(Module.Category.MOVEMENT).size(), movement.getChildren().size());
            // Five pixels in from the window's top-left corner lands on its header, which starts a
            // drag; a release anywhere ends it.
            gui.mouseClicked((int) movement.getX() + 5, (int) movement.getY() + 5, 0);
            assertTrue(movement.isDragging());
            gui.mouseReleased(0, 0, 0);
            assertFalse(movement.isDragging());
        } finally {
            // Closing the screen in finally means a failed assertion cannot leave the click GUI
            // open for later tests that check game.currentScreen.
            game.displayGuiScreen(null);
        }
    }

    @Test
    void moduleEntryTogglesOnLeftClickAndItsSettingRowsChangeTheirSettings() {
        // The entry wraps the registered sprint module, so toggling it changes shared state; the
        // second click below turns sprint off again for the tests that follow.
        Module sprint = ModuleManager.getInstance().getModuleRegistry().findModule("sprint");
        ModuleList entry = new ModuleList(sprint, new GuiEventHandler().getListeners().get(0));
        // never drawn, the entry's 85 by 12 header sits at the origin
        assertTrue(entry.mouseClicked(5, 5, 0));
        assertTrue(sprint.isEnabled());
        entry.mouseClicked(5, 5, 0);
        assertFalse(sprint.isEnabled());

        BooleanSetting flag = new BooleanSetting("flag");
        // BooleanSetting("flag") starts false, so a single click on its toggle row must flip it to
        // true and report the click as handled.
        assertTrue(new ToggleWidget(flag).mouseClicked(5, 5, 0));
        assertTrue(flag.getValue());
        // The value starts at "a" with options a, b, c; a left click (button 0) moves to the next
        // option and a right click (button 1) moves back, so the value goes a to b and then back
        // to a.
        OptionSetting mode = new OptionSetting("mode", "a", "a", "b", "c");
        PageSelector selector = new PageSelector(mode);
        selector.mouseClicked(5, 5, 0);
        assertEquals("b", mode.getValue());
        selector.mouseClicked(5, 5, 1);
        assertEquals("a", mode.getValue());
        NumberSetting number = new NumberSetting("n", 0.0, 0.0, 10.0, 1.0);
        NumberWidget slider = new NumberWidget(number);
        // With range 0 to 10 and step 1, a click at x 42, near the middle of the slider, sets the
        // value to 5.0 once rounded to the step.
        slider.mouseClicked(42, 5, 0);
        assertEquals(5.0, number.getValue());
    }

    @Test
    void searchBoxHidesEveryEntryWhenNoModuleNameMatches() throws Exception {
        GuiEventHandler gui = new GuiEventHandler();
        // The search window is the last listener, after the one window per category.
        WindowFrame search = gui.getListeners().get(gui.getListeners().size() - 1);
        AbstractPainter box = search.getChildren().get(0);
        // Clicking the box focuses it, which is what routes the GUI's keyTyped calls into the
        // query below.
        assertTrue(box.mouseClicked(5, 5, 0));
        for (char c : "zzq".toCharArray()) {
            gui.keyTyped(c, 0);
        }
        assertTrue(gui.getListeners().stream().filter(ModuleEntryWidget.class::isInstance)
                .flatMap(w -> w.getChildren().stream()).noneMatch(AbstractPainter::isVisible));
        // Key code 14 is LWJGL's backspace; three presses delete the three typed characters, and
        // with an empty query every entry must be visible again.
        gui.keyTyped('\b', 14);
        gui.keyTyped('\b', 14);
        gui.keyTyped('\b', 14);
        assertTrue(gui.getListeners().stream().filter(ModuleEntryWidget.class::isInstance)
                .flatMap(w -> w.getChildren().stream()).allMatch(AbstractPainter::isVisible));
    }

    @Test
    void clientTextIsMeasuredWithTheHudsChosenFontFromTheFirstCall() {
        // Clearing the cached renderer and the pending flag makes the next measureText call the
        // first one, which must pick the font itself.
        StateHolder.setCurrent(null);
        StateHolder.setPending(false);
        StateHolder.measureText("");
        // the font that the HUD setting picks is there by the first call: no fall back to the game's font
        assertFalse(StateHolder.getPending());
        // The cached renderer, measured directly, gives the same width, showing that measureText
        // used that font.
        assertEquals(StateHolder.getCurrent().getStringWidth(""), StateHolder.measureText(""));
    }

    /**
     * A throwaway module with one text and one boolean setting, so its option panel builds a row
     * for each; its name "probe2" keeps it apart from ClientTest's "probe".
     */
    @ModuleInfo(name = "probe2", category = Module.Category.EXPLOIT)
    static class Probe extends Module {
        final TextValue text = new TextValue("text", "");
        final BooleanSetting flag = new BooleanSetting("flag");

        Probe() {
            addSettings(text, flag);
        }
    }

    @Test
    void panelGuiKeyOpensItemListWhosePanelsDragAndWhoseOptionPanelsToggleAndEdit() throws Exception {
        GameClient game = GameClient.getInstance();
        ModuleManager.getInstance().onKeyPressed(ModuleManager.PANEL_GUI_KEY);
        try {
            // The panel-GUI key opens an ItemList; the screen is closed in finally before the
            // panels are tested on their own.
            assertTrue(game.currentScreen instanceof ItemList);
        } finally {
            game.displayGuiScreen(null);
        }
        CategoryPanel panel = new CategoryPanel(Module.Category.COMBAT);
        // Placed at (118, 75), a click at (120, 80) is 2 across and 5 down inside the panel, on
        // its header, so it starts a drag that the release then ends.
        panel.setX(118);
        panel.setY(75);
        panel.mouseClicked(120, 80, 0);
        assertTrue(panel.isDragging());
        panel.mouseReleased(120, 80, 0);
        assertFalse(panel.isDragging());

        // The probe is never registered with the module manager, so enabling it through its panel
        // touches no other test's state.
        Probe probe = new Probe();
        OptionPanel options = new OptionPanel(probe);
        // the guard that a packet codec sets changes what a row does with a click or a key; they run with it unset
        String[] guard = FlagStore.getFlags();
        FlagStore.setFlags(null);
        try {
            // never drawn, the option panel and its rows sit at the origin
            options.drawHLine(5, 5, 1);
            options.drawHLine(5, 5, 0);
            options.keyTyped('a', 30);
        } finally {
            // The saved flags are put back in finally so the codec's guard is restored even if a
            // row throws.
            FlagStore.setFlags(guard);
        }
        assertTrue(probe.isEnabled());
        assertEquals("a", probe.text.getValue());
        assertTrue(probe.flag.getValue());
    }

    @Test
    void targetHudIsRegisteredAndTheRayTraceFindsTheEntityThePlayerAimsAt() {
        assertTrue(ModuleManager.getInstance().getModuleRegistry().findModule("targethud") instanceof TargetHud);
        GameClient game = GameClient.getInstance();
        World world = new World();
        ClientPlayer player = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "player"));
        ClientPlayer enemy = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "enemy"));
        // Both players stand at x 0.5 and y 64, the enemy two blocks further along +z, which is
        // the direction yaw 0 faces.
        player.setPosition(0.5, 64.0, 0.5);
        enemy.setPosition(0.5, 64.0, 2.5);
        world.spawnEntity(player);
        world.spawnEntity(enemy);
        // The game's world and player are shared, so the old ones are saved here and put back in
        // finally.
        World oldWorld = game.world;
        ClientPlayer oldPlayer = game.player;
        game.world = world;
        game.player = player;
        game.renderViewEntity = player;
        try {
            // yaw 0 looks along +z, straight at the enemy two blocks away; looking back finds no one
            assertEquals(enemy, RayTraceUtil.rayTraceEntity(0.0, 0.0F, 0.0F, 3.0));
            assertEquals(null, RayTraceUtil.rayTraceEntity(0.0, 180.0F, 0.0F, 3.0));
            // the full ray trace finds the enemy each time it is asked, with no block on the way
            assertEquals(enemy, RayTraceUtil.rayTrace(0.0F, 0.0F, 3.0F).entityHit);
            assertEquals(enemy, RayTraceUtil.rayTrace(0.0F, 0.0F, 3.0F).entityHit);
            // eyes inside one entity: it is the one aimed at, not an entity listed after it that the ray misses
            ClientPlayer hugger = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "hugger"));
            ClientPlayer bystander = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "bystander"));
            // The hugger stands exactly where the player does, so the player's eyes are inside its
            // box, while the bystander at (1.5, -0.5) lies off the ray.
            hugger.setPosition(0.5, 64.0, 0.5);
            bystander.setPosition(1.5, 64.0, -0.5);
            world.spawnEntity(hugger);
            world.spawnEntity(bystander);
            assertEquals(hugger, RayTraceUtil.rayTraceEntity(0.0, 0.0F, 0.0F, 3.0));
        } finally {
            game.world = oldWorld;
            game.player = oldPlayer;
            game.renderViewEntity = null;
        }
    }

    @Test
    void versionSliderOnTheMainMenuPicksTheProtocolVersionTheConnectionSpeaks() throws Exception {
        GameClient game = GameClient.getInstance();
        MainMenuScreen menu = new MainMenuScreen();
        game.displayGuiScreen(menu);
        // The version slider is found among the menu's buttons by its id, then driven through the
        // menu's own mouse handlers.
        Button slider = menu.buttonList.stream().filter(b -> b.id == MainMenuScreen.VERSION).findFirst().get();
        try {
            // the list runs newest first: the left end picks the newest version, the right end the oldest
            menu.mouseClicked(slider.xPosition + 4, slider.yPosition + 5, 0);
            assertEquals(ProtocolRegistry.values()[ProtocolRegistry.values().length - 1].getVersion(), VersionProvider.getInstance().getProtocolVersion());
            menu.mouseReleased(slider.xPosition + 4, slider.yPosition + 5, 0);
            assertFalse(((VersionSlider) slider).dragging);
            // width - 1 is the slider's last pixel, which picks values()[0], the oldest version.
            menu.mouseClicked(slider.xPosition + slider.width - 1, slider.yPosition + 5, 0);
            assertEquals(ProtocolRegistry.values()[0].getVersion(), VersionProvider.getInstance().getProtocolVersion());
        } finally {
            // Puts the shared version provider back at 47 so later tests connect with the same
            // version every run.
            VersionProvider.get().setVersion(47);
            game.displayGuiScreen(null);
        }
    }

    /**
     * A flat world made on the game as Create world makes it, its first tick run. The program has one game; here the
     * modules may keep an older one than the current instance, so both are handed the world and its player.
     */
    private static ClientPlayer flatWorld(GameClient game) {
        // Only the player is kept; the world is reached through the game that flatWorld handed it
        // to.
        return StartTest.inFlatWorld(game, "client", StartTest.flat()).player;
    }

    /**
     * Clears the world and player on the current instance as well, since flatWorld may also have
     * handed them to an older game held by the modules.
     */
    private static void leave(GameClient game) {
        game.leaveWorld();
        game.displayGuiScreen(null);
        GameClient.getInstance().world = null;
        GameClient.getInstance().player = null;
    }

    @Test
    void escapeClosesTheWindowAndThePanelClickGuis() throws Exception {
        GameClient game = GameClient.getInstance();
        // Both click-GUI keys go through the game's key handler, as keyboard input would.
        for (int key : new int[] {ModuleManager.WINDOW_GUI_KEY, ModuleManager.PANEL_GUI_KEY}) {
            game.onKeyEvent(key, true);
            BaseScreen gui = game.currentScreen;
            assertTrue(gui instanceof GuiEventHandler || gui instanceof ItemList);
            // The character '\0' goes with the escape key code, which alone has to close the
            // screen.
            gui.keyTyped('\0', Keyboard.KEY_ESCAPE);
            // Escape must replace the click GUI, whether with another screen or with none.
            assertNotSame(gui, game.currentScreen);
        }
    }

    @Test
    void noclipLetsThePlayerSinkIntoTheGroundAndOnceOffTheGroundHoldsIt() {
        GameClient game = GameClient.getInstance();
        ClientPlayer player = flatWorld(game);
        NoclipModule noclip = ModuleManager.getInstance().getModule(NoclipModule.class);
        // Binding noclip to N lets the test toggle it with a key event, the path a player uses;
        // the key is reset to 0 in finally.
        noclip.setKey(Keyboard.KEY_N);
        try {
            game.onKeyEvent(Keyboard.KEY_N, true);
            game.runTick();
            // The flat world's surface puts the player at y 4, so one tick with noclip on must
            // leave it below 4, inside the grass.
            assertTrue(player.posY < 4.0D, "into the grass");
            // A second press toggles noclip off while the player is still in the ground.
            game.onKeyEvent(Keyboard.KEY_N, true);
            for (int i = 0; i < 10; ++i) {
                game.runTick();
            }
            // With noclip off, ten ticks settle the player exactly on y 3, on top of the dirt
            // under the grass.
            assertEquals(3.0D, player.posY, 1e-9, "the dirt under the grass holds");
        } finally {
            noclip.setKey(0);
            noclip.setEnabled(false);
            leave(game);
        }
    }

    @Test
    void flyHoldsThePlayerInTheAirAndJumpLiftsItAndSneakingLowersIt() {
        FlyModule fly = ModuleManager.getInstance().getModule(FlyModule.class);
        // fly.game is used instead of GameClient.getInstance() because the module may hold an
        // older game than the current instance.
        GameClient game = fly.game;
        ClientPlayer player = flatWorld(game);
        player.setPosition(player.posX, 10.0D, player.posZ);
        fly.setEnabled(true);
        try {
            game.runTick();
            assertEquals(10.0D, player.posY, 1e-9, "it does not fall");
            game.onKeyEvent(game.settings.keyJump.getKeyCode(), true);
            game.runTick();
            // One tick with jump held lifts the player 0.1, from 10.0 to 10.1.
            assertEquals(10.1D, player.posY, 1e-6);
            game.onKeyEvent(game.settings.keyJump.getKeyCode(), false);
            player.sneaking = true;
            game.runTick();
            // One sneaking tick lowers it the same 0.1, back to 10.0.
            assertEquals(10.0D, player.posY, 1e-6);
            player.sneaking = false;
            game.runTick();
            fly.setEnabled(false);
            game.runTick();
            // Once the module is off, the next tick lets gravity act and the player drops below
            // 10.
            assertTrue(player.posY < 10.0D, "turned off, it falls");
        } finally {
            player.sneaking = false;
            fly.setEnabled(false);
            leave(game);
        }
    }

    @Test
    void killAuraHitsTheNearestLivingEntityInReachAndNoneBeyondIt() {
        KillAura aura = ModuleManager.getInstance().getModule(KillAura.class);
        GameClient game = aura.game;
        ClientPlayer player = flatWorld(game);
        // Three zombies: one 2 blocks away along z, one 1.5 along x and one 8 along z; the test
        // asserts that only the one 1.5 away is targeted and hit.
        Zombie near = EntitiesTest.placed(game, new Zombie(game.world), player.posX, player.posZ + 2.0D);
        Zombie nearer = EntitiesTest.placed(game, new Zombie(game.world), player.posX + 1.5D, player.posZ);
        Zombie far = EntitiesTest.placed(game, new Zombie(game.world), player.posX, player.posZ + 8.0D);
        aura.setEnabled(true);
        try {
            game.runTick();
            assertSame(nearer, aura.getTarget());
            assertTrue(nearer.getHealth() < nearer.getMaxHealth(), "hit as a left click hits");
            assertEquals(near.getMaxHealth(), near.getHealth());
            assertEquals(far.getMaxHealth(), far.getHealth());
            float health = nearer.getHealth();
            game.runTick();
            // The next tick must land no second hit while the first hit's window is still open, so
            // the health stays the same.
            assertEquals(health, nearer.getHealth(), "no new hit lands in the last one's window");
            // Moving the two near zombies 8 blocks away leaves no zombie in reach, so the target
            // becomes null.
            near.setPosition(player.posX, 4.0D, player.posZ + 8.0D);
            nearer.setPosition(player.posX + 8.0D, 4.0D, player.posZ);
            game.runTick();
            assertNull(aura.getTarget(), "none in reach");
        } finally {
            aura.setEnabled(false);
            leave(game);
        }
    }

    @Test
    void safeWalkStopsThePlayerAtTheEdgeOfItsBlock() {
        GameClient game = GameClient.getInstance();
        ClientPlayer player = flatWorld(game);
        // Removing the block at (0, 3, 1) opens a drop just ahead of the player along +z, the way
        // it faces with yaw 0.
        game.world.setBlockToAir(new BlockPos(0, 3, 1));
        ModuleManager.getInstance().getModule(SafeWalk.class).setEnabled(true);
        try {
            game.onKeyEvent(game.settings.keyForward.getKeyCode(), true);
            for (int i = 0; i < 10; ++i) {
                game.runTick();
            }
            assertEquals(4.0D, player.posY, 1e-9, "still on its block");
            // Ten ticks of holding forward must leave the player at y 4, with its box still over
            // the block it started on.
            assertTrue(player.posZ < 1.3D, "its box still over the block");
        } finally {
            game.onKeyEvent(game.settings.keyForward.getKeyCode(), false);
            ModuleManager.getInstance().getModule(SafeWalk.class).setEnabled(false);
            leave(game);
        }
    }

    @Test
    void autoPotBelowItsHealthSwitchesToAHealingPotionThrowsItWhereItAimsAndSwitchesBack() throws Exception {
        AutoPot autoPot = ModuleManager.getInstance().getModule(AutoPot.class);
        GameClient game = autoPot.game;
        ClientPlayer player = flatWorld(game);
        // The healing potion goes into hotbar slot 3 while the player holds slot 0.
        player.inventory.mainInventory[3] = ItemsTest.potion(16384, unnamed.Category.ZETA, 1);
        // Settings are read by position: index 0 is the health threshold and index 1 the delay
        // between throws.
        NumberSetting health = (NumberSetting) autoPot.getSettings().get(0);
        NumberSetting delay = (NumberSetting) autoPot.getSettings().get(1);
        delay.setValue(50.0);
        autoPot.setEnabled(true);
        try {
            // Sleeping 60 ms past the 50 ms delay means the delay has already run out when the
            // first tick is taken.
            Thread.sleep(60);
            // Health exactly at the threshold does nothing; the module only acts once health is
            // below it.
            player.setHealth(health.getFloat());
            game.runTick();
            assertEquals(0, player.inventory.currentItem, "at the health setting it does nothing");

            player.setHealth(health.getFloat() - 1.0F);
            // Below the threshold, the first tick only switches to slot 3; the throw and the
            // switch back come on the next tick.
            game.runTick();
            assertEquals(3, player.inventory.currentItem);
            game.runTick();
            PlayerTask potion = (PlayerTask) game.world.getLoadedEntities().stream().filter(e -> e instanceof PlayerTask).findFirst().get();
            assertTrue(potion.motionY < 0.0D && Math.hypot(potion.motionX, potion.motionZ) < 0.05D, "thrown straight down");
            assertEquals(0.0F, player.rotationPitch, "the player's own look stays");
            assertEquals(0, player.inventory.currentItem, "and the slot held before comes back");

            // a second potion waits for the delay after the throw
            delay.setValue(1000.0);
            player.inventory.mainInventory[5] = ItemsTest.potion(16384, unnamed.Category.ZETA, 1);
            // With the delay raised to 1000 ms just after a throw, the new potion in slot 5 is not
            // selected on this tick.
            game.runTick();
            assertEquals(0, player.inventory.currentItem);

            // it heard the switch back it sent: with a potion in the slot held it throws at once
            delay.setValue(50.0);
            Thread.sleep(60);
            player.inventory.mainInventory[0] = ItemsTest.potion(16384, unnamed.Category.ZETA, 1);
            player.setHealth(health.getFloat() - 1.0F);
            game.runTick();
            // Slot 0 is already held, so the potion is thrown on this tick without a switch and
            // the slot empties.
            assertNull(player.inventory.mainInventory[0]);
        } finally {
            autoPot.setEnabled(false);
            delay.setValue(500.0);
            leave(game);
        }
    }

    @Test
    void autoPotPassesOverAWaterBottleToTheHealingPotionAfterIt() throws Exception {
        AutoPot autoPot = ModuleManager.getInstance().getModule(AutoPot.class);
        GameClient game = autoPot.game;
        ClientPlayer player = flatWorld(game);
        // A water bottle (damage 0) in slot 2, ahead of the healing potion in slot 3, which the
        // module must skip.
        player.inventory.mainInventory[2] = new ItemStack(Items.POTION, 1, 0);
        player.inventory.mainInventory[3] = ItemsTest.potion(16384, unnamed.Category.ZETA, 1);
        NumberSetting delay = (NumberSetting) autoPot.getSettings().get(1);
        delay.setValue(50.0);
        autoPot.setEnabled(true);
        try {
            Thread.sleep(60);
            player.setHealth(1.0F);
            game.runTick();
            assertEquals(3, player.inventory.currentItem);
            game.runTick();
            assertEquals(0, player.inventory.currentItem, "thrown, and back");
        } finally {
            autoPot.setEnabled(false);
            delay.setValue(500.0);
            leave(game);
        }
    }

    @Test
    void speedHearsThePlaceAndLookTheServerGivesThePlayerAtLogin() {
        SpeedModule speed = ModuleManager.getInstance().getModule(SpeedModule.class);
        GameClient game = speed.game; // turned off, it slows the player of the game it was made with
        speed.setEnabled(true);
        try {
            assertEquals(0, speed.ticks);
            // Launching a world makes the server send the player's position and look, which sets
            // speed's ticks from 0 to 30.
            game.launchIntegratedServer("client", "client", new WorldSettings(1L, GeneratorType.SURVIVAL, false, false, WorldTypes.FLAT));
            assertEquals(30, speed.ticks);
        } finally {
            speed.setEnabled(false);
            leave(game);
        }
    }

    @Test
    void noRotateKeepsThePlayersLookWhenTheServerPutsItElsewhere() {
        GameClient game = GameClient.getInstance();
        ClientPlayer player = flatWorld(game);
        Module noRotate = ModuleManager.getInstance().getModuleRegistry().findModule("norotate");
        // Binding norotate to R lets the test turn it on through a key event; the key is reset and
        // the module turned off in finally.
        noRotate.setKey(Keyboard.KEY_R);
        try {
            game.onKeyEvent(Keyboard.KEY_R, true);
            // The position packet carries x 1.5, y 4, z 2.5, yaw 90 and pitch 30, with no relative
            // flags, so every value in it is absolute.
            player.connection.handlePosition(new BoatEntity(1.5D, 4.0D, 2.5D, 90.0F, 30.0F, java.util.EnumSet.noneOf(BoatEntity.RelativeFlag.class)));
            assertEquals(2.5D, player.posZ, 1e-9, "put where the server says");
            assertEquals(0.0F, player.rotationYaw, "looking as before");
            assertEquals(0.0F, player.rotationPitch);
        } finally {
            noRotate.setKey(0);
            noRotate.setEnabled(false);
            leave(game);
        }
    }
}
