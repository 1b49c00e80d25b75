/*
 * Drives the game client through its screens and world without a window. game builds a client
 * after giving TextUtil a new backend over an empty map, and click finds a screen's button by id
 * and presses it one pixel inside its top-left corner, so tests move through menus as a player
 * would. inFlatWorld starts a world as Create World does and ticks once, copying world and player
 * into GameClient.getInstance() so the tick finds them there. The tests cover menus, creating and
 * leaving a world, saved options, chunk loading, chat, option and control screens, load progress
 * and in-world keys.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import org.junit.jupiter.api.Test;

class StartTest {

    static GameClient game() {
        // Each client gets a fresh text backend set before it is built.
        TextUtil.setBackend(new Backend(new HashMap<>()));
        return new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
    }

    private static Button button(BaseScreen screen, int id) {
        // Searches buttonList in order; the first button with the id wins, and an AssertionError
        // is thrown when none has it.
        for (Button button : screen.buttonList) {
            if (button.id == id) {
                return button;
            }
        }
        throw new AssertionError("no button " + id);
    }

    static void click(BaseScreen screen, int id) throws Exception {
        Button button = button(screen, id);
        // One pixel in from the button's top-left corner lands inside it; 0 is the left mouse
        // button.
        screen.mouseClicked(button.xPosition + 1, button.yPosition + 1, 0);
    }

    @Test
    void mainMenuOpensCreateWorldAndQuits() throws Exception {
        GameClient game = game();
        MainMenuScreen menu = new MainMenuScreen();
        game.displayGuiScreen(menu);
        click(menu, MainMenuScreen.CREATE_WORLD);
        assertInstanceOf(CreateWorldScreen.class, game.currentScreen);
        // Button 1 on the Create World screen returns to the very menu instance that opened it.
        click(game.currentScreen, 1);
        assertSame(menu, game.currentScreen);
        click(menu, MainMenuScreen.ACCOUNTS);
        assertInstanceOf(AccountManagerScreen.class, game.currentScreen);
        // The accounts screen is left by showing the menu again directly, not through a button.
        game.displayGuiScreen(menu);
        // Quit clears the client's running flag.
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
        // Button 3 is pressed first, then button 5 steps the world type until the index read from
        // worldTypeIndex names FLAT in WorldTypes.types.
        click(create, 3);
        while (WorldTypes.types[(int) field("worldTypeIndex").get(create)] != WorldTypes.FLAT) {
            click(create, 5);
        }
        // Button 0 creates the world; a TitleScreen shows until the first tick brings the terrain
        // in.
        click(create, 0);

        assertInstanceOf(TitleScreen.class, game.currentScreen);
        game.runTick();
        assertNull(game.currentScreen, "the terrain around the player is there");
        assertTrue(game.isIntegratedServerRunning());
        World world = game.world;
        assertEquals(42L, world.getSeed());
        assertEquals("My world", game.getIntegratedServer().getWorldInfo().getWorldName());
        CreateWorldScreen recreate = new CreateWorldScreen(new MainMenuScreen());
        recreate.loadFromWorld(game.getIntegratedServer().getWorldInfo());
        // loadFromWorld copies the world's generator options into the screen field named
        // worldName.
        assertEquals(game.getIntegratedServer().getWorldInfo().getGeneratorOptions(), field("worldName").get(recreate), "recreated with the world's generator options");
        assertSame(WorldTypes.FLAT, world.getRoot());
        // The flat world's top grass layer is at y 3, so the player stands at y 4.
        assertSame(Blocks.GRASS, world.getBlockState(new BlockPos(0, 3, 0)).getBlock());
        assertTrue(world.loadedEntities.contains(game.player));
        assertEquals(4.0D, game.player.posY, 1e-9);

        long time = world.getTotalWorldTime();
        game.runTick();
        // One client tick advances the world's total time by exactly one.
        assertEquals(time + 1, world.getTotalWorldTime());
        assertTrue(game.player.onGround);

        double z = game.player.posZ;
        game.onKeyEvent(game.settings.keyForward.getKeyCode(), true);
        for (int i = 0; i < 10; ++i) {
            game.runTick();
        }
        game.onKeyEvent(game.settings.keyForward.getKeyCode(), false);
        // Ten ticks moving 1.0 in z is 0.1 per tick, the walking speed the sprint test also
        // expects.
        assertEquals(z + 1.0D, game.player.posZ, 1e-6, "ten ticks of walking south");
        assertEquals(4.0D, game.player.posY, 1e-9, "on the ground");

        // Escape opens the pause screen, and leaving from it clears the world, stops the
        // integrated server and shows the main menu.
        game.onKeyEvent(org.lwjgl.input.Keyboard.KEY_ESCAPE, true);
        PauseScreen pause = assertInstanceOf(PauseScreen.class, game.currentScreen);
        click(pause, PauseScreen.LEAVE_WORLD);
        assertNull(game.world);
        assertFalse(game.isIntegratedServerRunning());
        assertInstanceOf(MainMenuScreen.class, game.currentScreen);
    }

    @Test
    void optionsSavedInOneRunAreInEffectAfterTheNextStartAndAMalformedLineIsSkipped() throws Exception {
        // A relative path, resolved against the working directory, and deleted in the finally
        // block even when an assertion fails.
        Path file = Paths.get("options.txt"); // in the folder the game runs in
        GameClient first = game();
        first.settings.setOptionFloatValue(GameContext.Handle.FOV, 0.76F);
        first.settings.setKeyBindingCode(first.settings.keyForward, org.lwjgl.input.Keyboard.KEY_UP);
        StreamSettingsScreen broadcast = new StreamSettingsScreen(null, first.settings);
        first.displayGuiScreen(broadcast);
        // Button 200 on this screen is Done, which writes the options file.
        click(broadcast, 200); // Done saves the options
        try {
            // Puts a malformed line at the top of the saved file; the next client must skip it and
            // still read the FOV and the rebound key from the lines after it.
            Files.write(file, ("keyBack:x\n" + new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            // A fresh client reads the options file as it starts, before the world is made.
            GameClient next = inFlatWorld(game(), "options", flat());
            assertEquals(0.76F, next.settings.getOptionValue(GameContext.Handle.FOV));
            double z = next.player.posZ;
            next.onKeyEvent(org.lwjgl.input.Keyboard.KEY_UP, true);
            next.runTick();
            next.onKeyEvent(org.lwjgl.input.Keyboard.KEY_UP, false);
            // Up arrow now moves the player forward, proving the rebinding survived the restart.
            assertTrue(next.player.posZ > z, "the rebound key walks forward");
        } finally {
            Files.delete(file);
        }
    }

    static java.lang.reflect.Field field(String name) throws Exception {
        // getDeclaredField looks only at fields declared in CreateWorldScreen itself, and
        // setAccessible opens private ones to the tests.
        java.lang.reflect.Field field = CreateWorldScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    void aNewWorldWhoseOriginLiesUnderTheSeaPutsThePlayerOnDryLand() {
        GameClient game = game();
        game.launchIntegratedServer("land", "land", new WorldSettings(1L, GeneratorType.SURVIVAL, true, false, WorldTypes.DEFAULT));
        BlockPos feet = new BlockPos(game.player);
        // Solid ground under the player's feet block and air in it means the player stands on
        // land, not in water.
        assertTrue(game.world.getBlockState(feet.down()).getBlock().getMaterial().isSolid());
        assertTrue(game.world.isAirBlock(feet));
    }

    @Test
    void chunksLeftFarBehindThePlayerUnloadWhileTheSpawnChunksStay() {
        GameClient game = game();
        game.launchIntegratedServer("far", "far", new WorldSettings(1L, GeneratorType.CREATIVE, false, false, WorldTypes.FLAT));
        World world = game.world;
        // x 330.5 lies in chunk 20, since 330 >> 4 is 20.
        game.player.setPosition(330.5D, 4.0D, 0.5D);
        world.getChunk(20, 0); // as the renderer reads the ground around the player
        game.runTick();
        assertTrue(world.isBlockLoaded(new BlockPos(330, 3, 0)));

        // x 630.5 is chunk 39, nineteen chunks from chunk 20, which then unloads on the next tick.
        game.player.setPosition(630.5D, 4.0D, 0.5D);
        game.runTick();
        assertFalse(world.isBlockLoaded(new BlockPos(330, 3, 0)));
        // The server world's chunk provider no longer holds chunk (20, 0) either.
        assertFalse(game.getIntegratedServer().getWorld(0).chunkProvider.contains(20, 0));
        assertTrue(world.isBlockLoaded(BlockPos.ORIGIN), "the spawn chunks stay");
    }

    @Test
    void chunksTheGamesOwnPlayerStandsInStayWhenAServerPlayerNearItLeaves() {
        GameClient game = game();
        game.launchIntegratedServer("near", "near", new WorldSettings(1L, GeneratorType.CREATIVE, false, false, WorldTypes.FLAT));
        IntegratedServer server = game.getIntegratedServer();
        ServerWorld world = server.getWorld(0);
        // Block 311 lies in chunk 19 on both axes.
        game.player.setPosition(311.5D, 4.0D, 311.5D);
        world.getChunk(19, 19); // as the renderer reads the ground around the player
        EntityPlayerMP other = new EntityPlayerMP(server, world, new com.mojang.authlib.GameProfile(null, "other"), new InteractionManager(world));
        server.playerLoggedIn(other);
        // A second server player two blocks from the game's own player.
        other.setPosition(313.5D, 4.0D, 311.5D);
        game.runTick();
        EntityPig pig = new EntityPig(world);
        // x 322.5 is in chunk 20, the neighbour east of the player's chunk.
        pig.setPosition(322.5D, 4.0D, 311.5D);
        world.spawnEntity(pig);
        game.runTick();

        // After the other player leaves, the pig's chunk and the ground under the game's player
        // must stay loaded.
        server.getPlayerList().removePlayer(other);
        game.runTick();
        assertTrue(world.loadedEntities.contains(pig));
        game.runTick();
        assertEquals(4.0D, game.player.posY, 1e-9, "on the ground");
    }

    @Test
    void chatKeyOpensChatWhoseTypedCommandGoesToTheClientCommands() throws Exception {
        GameClient game = game();
        // The DEBUG_ALL world type is checked by its barrier block at (0, 60, 0).
        game.launchIntegratedServer("chat", "chat", new WorldSettings(1L, GeneratorType.CREATIVE, false, false, WorldTypes.DEBUG_ALL));
        assertSame(Blocks.BARRIER, game.world.getBlockState(new BlockPos(0, 60, 0)).getBlock());
        game.runTick();
        game.onKeyEvent(game.settings.keyChat.getKeyCode(), true);
        GuiScreen chat = assertInstanceOf(GuiScreen.class, game.currentScreen);
        // Characters are typed one by one with key code 0, as plain text input.
        for (char c : ".nosuchcommand".toCharArray()) {
            chat.keyTyped(c, 0);
        }
        int before = ChatLogger.getLines().size();
        // Return sends the line and closes chat; the line, starting with a dot, goes to the client
        // commands, which log one chat line naming the unknown command and record the line in the
        // sent history.
        chat.keyTyped('\r', org.lwjgl.input.Keyboard.KEY_RETURN);
        assertNull(game.currentScreen);
        assertEquals(before + 1, ChatLogger.getLines().size());
        assertEquals(java.util.List.of(".nosuchcommand"), game.ticker.getChatHud().getSentHistory());
        assertTrue(ChatLogger.getLines().get(before).contains("nosuchcommand"));
    }

    @Test
    void optionChangedInTheOptionsScreenHoldsWhenItIsReopened() throws Exception {
        GameClient game = game();
        MainMenuScreen menu = new MainMenuScreen();
        game.displayGuiScreen(menu);
        click(menu, MainMenuScreen.OPTIONS);
        BaseScreen options = assertInstanceOf(OptionsScreen.class, game.currentScreen);
        // The options screen uses the handle's id as its toggle button's id.
        int toggle = GameContext.Handle.REALMS_NOTIFICATIONS.getId();
        String before = button(options, toggle).displayString;
        click(options, toggle);
        String after = button(options, toggle).displayString;
        assertNotEquals(before, after);
        // Button 200 is Done, returning to the menu that opened the options screen.
        click(options, 200);
        assertSame(menu, game.currentScreen);

        click(menu, MainMenuScreen.OPTIONS);
        assertEquals(after, button(game.currentScreen, toggle).displayString);
        // Button 107 on the options screen opens the stream settings screen.
        click(game.currentScreen, 107);
        assertInstanceOf(StreamSettingsScreen.class, game.currentScreen);
    }

    @Test
    void keyReboundInTheControlsScreenAndResetToItsDefault() throws Exception {
        GameClient game = game();
        game.displayGuiScreen(new OptionsScreen(new MainMenuScreen(), game.settings));
        // Button 100 on the options screen opens the controls screen.
        click(game.currentScreen, 100);
        MouseOptionsScreen controls = assertInstanceOf(MouseOptionsScreen.class, game.currentScreen);
        KeyBinding forward = game.settings.keyBindings[0];
        // A click just right of the screen's centre at y 67 lands on the first binding's row,
        // giving it focus.
        controls.mouseClicked(controls.width / 2 + 6, 67, 0);
        assertSame(forward, controls.focusedWidget);
        // A key typed while a binding has focus becomes its key and clears the focus.
        controls.keyTyped('\0', org.lwjgl.input.Keyboard.KEY_UP);
        assertEquals(org.lwjgl.input.Keyboard.KEY_UP, forward.getKeyCode());
        assertNull(controls.focusedWidget);

        // Button 201 puts the binding back to its default key.
        click(controls, 201);
        assertEquals(forward.getDefaultKeyCode(), forward.getKeyCode());
    }

    @Test
    void worldMakingReportsItsProgressToTheLoadingScreen() {
        java.util.List<Integer> percents = new java.util.ArrayList<>();
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Keeps each progress text and percentage the server reports; titles, errors and the end
        // are ignored.
        TextListener progress = new TextListener() {
            @Override public void onText(String text) { texts.add(text); }
            @Override public void onTitle(String title) { }
            @Override public void onError(String message) { }
            @Override public void onCode(int percent) { percents.add(percent); }
            @Override public void onEnd() { }
        };
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(3L, GeneratorType.SURVIVAL, true, false, WorldTypes.FLAT));
        server.loadWorld(progress);
        // Loading reports one text and ends at 100 percent, with the spawn area, including block
        // (-16, 0, 16), loaded.
        assertEquals(1, texts.size());
        assertEquals(100, (int) percents.get(percents.size() - 1));
        assertTrue(server.getWorld(0).isBlockLoaded(new BlockPos(-16, 0, 16)));
        server.stopServer(progress);
        // Stopping the server reports a second text.
        assertEquals(2, texts.size());
        assertFalse(server.isServerRunning());
    }

    /**
     * Starts a world in the game as Create world does and ticks once: the tests that play in a world start it here. The game
     * may be an earlier one than the current instance (the one the modules were made with): the current one is given
     * the same world and player, as the tick reads them there.
     */
    static GameClient inFlatWorld(GameClient game, String name, WorldSettings settings) {
        // The world is launched on the given client, then the current instance is handed its world
        // and player before the tick reads them.
        game.launchIntegratedServer(name, name, settings);
        GameClient.getInstance().world = game.world;
        GameClient.getInstance().player = game.player;
        game.runTick();
        // A null screen after the tick means the terrain round the player has loaded.
        assertNull(game.currentScreen);
        return game;
    }

    static WorldSettings flat() {
        return new WorldSettings(1L, GeneratorType.SURVIVAL, false, false, WorldTypes.FLAT);
    }

    @Test
    void thePlayerWalkingStopsWhenTheInventoryIsOpened() {
        GameClient game = inFlatWorld(game(), "walk", flat());
        game.onKeyEvent(game.settings.keyForward.getKeyCode(), true);
        game.runTick();
        // The inventory opens while forward is still held; five ticks let the player come to a
        // stop before the position is taken.
        game.onKeyEvent(game.settings.keyInventory.getKeyCode(), true);
        assertInstanceOf(EntityPreviewGui.class, game.currentScreen);
        for (int i = 0; i < 5; ++i) {
            game.runTick();
        }
        double z = game.player.posZ;
        for (int i = 0; i < 10; ++i) {
            game.runTick();
        }
        // Over the next ten ticks the player may move less than 0.01.
        assertEquals(z, game.player.posZ, 0.01D, "stopped behind the screen");
    }

    @Test
    void hotbarKeysAndTheMouseWheelPickTheHeldSlot() {
        GameClient game = inFlatWorld(game(), "hotbar", flat());
        ItemStack apple = new ItemStack(Items.APPLE);
        game.player.inventory.setItem(2, apple);
        // Hotbar key index 2 selects slot 2, where the apple lies.
        game.onKeyEvent(game.settings.hotbarKeys[2].getKeyCode(), true);
        assertSame(apple, game.player.getHeldItem());
        // A negative wheel step moves the selection one slot right, from 2 to 3.
        game.scrollHotbar(-120);
        assertEquals(3, game.player.inventory.currentItem);
        game.onKeyEvent(game.settings.hotbarKeys[0].getKeyCode(), true);
        // A positive step from slot 0 wraps round to the last slot, 8.
        game.scrollHotbar(120);
        assertEquals(8, game.player.inventory.currentItem, "up from the first slot is the last");
    }

    @Test
    void sprintKeyOrTheSprintModuleMakesThePlayerWalkingForwardSprint() {
        GameClient game = inFlatWorld(game(), "sprint", flat());
        game.onKeyEvent(game.settings.keyForward.getKeyCode(), true);
        game.onKeyEvent(game.settings.sprintMode.getKeyCode(), true);
        double z = game.player.posZ;
        game.runTick();
        // Holding the sprint key while walking forward moves 0.13 per tick, against 0.1 walking.
        assertEquals(z + 0.13D, game.player.posZ, 1e-6);
        game.onKeyEvent(game.settings.sprintMode.getKeyCode(), false);
        z = game.player.posZ;
        game.runTick();
        assertEquals(z + 0.1D, game.player.posZ, 1e-6, "walking again");

        Module sprint = ModuleManager.getInstance().getModule(Sprint.class);
        try {
            // N switches the Sprint module; one tick runs before the position is taken so the
            // module has acted before the measured tick.
            game.onKeyEvent(org.lwjgl.input.Keyboard.KEY_N, true);
            game.runTick();
            z = game.player.posZ;
            game.runTick();
            assertEquals(z + 0.13D, game.player.posZ, 1e-6);
            // Pressing N again turns the module off, and the next tick is back at walking speed.
            game.onKeyEvent(org.lwjgl.input.Keyboard.KEY_N, true);
            z = game.player.posZ;
            game.runTick();
            assertEquals(z + 0.1D, game.player.posZ, 1e-6, "turned off, it lets the sprint key go");
        } finally {
            // Turns the module off and resets the key bindings even when an assertion fails.
            sprint.setEnabled(false);
            KeyBinding.resetBindings();
        }
    }

    @Test
    void inventoryKeyOpensTheInventoryAndClosesIt() throws Exception {
        GameClient game = inFlatWorld(game(), "inventory", flat());
        int key = game.settings.keyInventory.getKeyCode();
        game.onKeyEvent(key, true);
        // Typing the inventory key while the inventory screen is open closes it.
        assertInstanceOf(EntityPreviewGui.class, game.currentScreen).keyTyped('e', key);
        assertNull(game.currentScreen);
    }

    @Test
    void chatLineStartingWithASlashGoesToTheIntegratedServersCommandsWithThePlayerAsSender() throws Exception {
        WorldSettings settings = flat();
        // Commands are enabled before the world is launched, so the integrated server accepts the
        // slash command.
        settings.enableCommands();
        GameClient game = inFlatWorld(game(), "commands", settings);
        java.util.List<Object> ran = new java.util.ArrayList<>();
        // The probe command records its sender followed by its arguments.
        game.getIntegratedServer().getCommandManager().register(new ArgumentParser() {
            @Override public String getName() { return "probe"; }
            @Override public String getUsage(CommandSender sender) { return ""; }
            @Override public void execute(CommandSender sender, String[] args) { ran.add(sender); ran.addAll(java.util.List.of(args)); }
        });
        game.onKeyEvent(game.settings.keyChat.getKeyCode(), true);
        GuiScreen chat = assertInstanceOf(GuiScreen.class, game.currentScreen);
        for (char c : "/probe a".toCharArray()) {
            chat.keyTyped(c, 0);
        }
        chat.keyTyped('\r', org.lwjgl.input.Keyboard.KEY_RETURN);
        // The sender is the game's own player and the only argument is "a".
        assertEquals(java.util.List.of(game.player, "a"), ran);
    }
}
