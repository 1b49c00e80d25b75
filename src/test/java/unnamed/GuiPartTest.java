/*
 * Drives container, stream and settings screens through their mouse handling. Each test builds a
 * headless client over a text backend with an empty map, opens a screen through the block, player
 * or client call that opens it, then clicks at points relative to guiLeft and guiTop or to the
 * screen size. It then checks the stacks, block data or settings that changed. The last test
 * checks a stack's tooltip lines without any screen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.util.HashMap;
import org.junit.jupiter.api.Test;

class GuiPartTest {

    private static GameClient game() {
        // The text backend is set before the client is built; a fresh world and player are given
        // because the tests read game.player's inventory and game.currentScreen.
        TextUtil.setBackend(new Backend(new HashMap<>()));
        GameClient game = new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        game.world = new World();
        game.player = new ClientPlayer(game.world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "player"));
        return game;
    }

    @Test
    void blockMenuOpensSecondFurnaceScreenAndAClickMovesAStack() throws Exception {
        GameClient game = game();
        FurnaceBlockEntity furnace = new FurnaceBlockEntity();
        game.player.inventory.setItem(0, new ItemStack(Items.COAL, 3));
        game.player.openContainer(furnace);
        // assertInstanceOf both checks the opened screen's type and returns it already cast.
        FurnaceScreen2 screen = assertInstanceOf(FurnaceScreen2.class, game.currentScreen);

        // hotbar slot 0 at (8, 142); the furnace's input slot at (56, 17)
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 142, 0);
        // Two left clicks move the stack: the first picks up the three coal, and the second drops
        // them into the furnace input, leaving hotbar slot 0 empty.
        screen.mouseClicked(screen.guiLeft + 56, screen.guiTop + 17, 0);
        assertNull(game.player.inventory.getItem(0));
        assertEquals(3, furnace.getItem(0).stackSize);
    }

    @Test
    void beaconBlockOpensItsScreenTakesAPaymentAndConfirmsTheChosenEffect() throws Exception {
        GameClient game = game();
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos, Blocks.GLASS.getDefaultState());
        GlassTileEntity beacon = new GlassTileEntity();
        beacon.setPos(pos);
        // The tile entity is added to the chunk at the block's position so that activating the
        // glass block finds it; refresh runs before the screen opens.
        world.getChunk(pos).addTileEntity(beacon);
        beacon.refresh();
        game.player.inventory.setItem(0, new ItemStack(Items.IRON_INGOT, 1));
        Blocks.GLASS.onBlockActivated(world, pos, world.getBlockState(pos), game.player, Direction.UP, 0.5F, 0.5F, 0.5F);
        SlotGridScreen screen = assertInstanceOf(SlotGridScreen.class, game.currentScreen);

        // the hotbar's first slot at (36, 195), the payment slot at (136, 110)
        screen.mouseClicked(screen.guiLeft + 36, screen.guiTop + 195, 0);
        screen.mouseClicked(screen.guiLeft + 136, screen.guiTop + 110, 0);
        // The payment lands in the tile entity's slot 0.
        assertEquals(Items.IRON_INGOT, beacon.getItem(0).getItem());
        // updateScreen runs after paying and before an effect button is clicked.
        screen.updateScreen();

        // a level-one beacon offers its first row: two buttons centred on x 76, the first at (53, 22)
        screen.mouseClicked(screen.guiLeft + 60, screen.guiTop + 30, 0);
        // The click at (60, 30) falls inside the first button at (53, 22), and its choice is
        // stored as data index 1, equal to the first row's first entry id.
        assertEquals(CategoryTable.ROWS[0][0].id, beacon.getData(1));
        screen.mouseClicked(screen.guiLeft + 170, screen.guiTop + 115, 0);
        // The click at (170, 115) confirms, and closing the screen leaves currentScreen null.
        assertNull(game.currentScreen, "confirm closes the screen");
    }

    @Test
    void enchantingTableOpensItsScreenWhereAnOfferEnchantsTheItemForItsPrice() throws Exception {
        GameClient game = game();
        // An enchantment at id 253 accepts any cost from 0 to 1000, so the sword's offers can use
        // it; the test clears slot 253 of the static list at its end.
        new Enchantment(253, new ResourceLocation("test_any_level"), 10, EnchantmentTarget.WEAPON) {
            @Override
            public int getMinCost(int level) {
                return 0;
            }

            @Override
            public int getMaxCost(int level) {
                return 1000;
            }
        };
        game.player.experienceLevel = 30;
        game.player.inventory.setItem(0, new ItemStack(Items.diamondSword));
        game.player.inventory.setItem(1, new ItemStack(Items.DYE, 3));
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos, Blocks.ENCHANTING_TABLE.getDefaultState());
        EnchantingTableEntity table = new EnchantingTableEntity();
        table.setPos(pos);
        world.getChunk(pos).addTileEntity(table);
        Blocks.ENCHANTING_TABLE.onBlockActivated(world, pos, world.getBlockState(pos), game.player, Direction.UP, 0.5F, 0.5F, 0.5F);
        ProfileScreen screen = assertInstanceOf(ProfileScreen.class, game.currentScreen);

        // hotbar at (8 + 18 i, 142); the item slot at (15, 47), the lapis slot at (35, 47)
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 142, 0);
        screen.mouseClicked(screen.guiLeft + 15, screen.guiTop + 47, 0);
        // Clicks at x 8 and x 26 are hotbar slots 0 and 1 (8 + 18 i): the sword goes to the item
        // slot and the three dye go to the lapis slot.
        screen.mouseClicked(screen.guiLeft + 26, screen.guiTop + 142, 0);
        screen.mouseClicked(screen.guiLeft + 35, screen.guiTop + 47, 0);
        ContainerEnchantment menu = (ContainerEnchantment) screen.inventorySlots;
        assertEquals(3, menu.getLapisAmount());
        assertTrue(menu.enchantLevels[0] > 0, "an enchantable item gets offers");

        // the first offer's row starts at (60, 14); without the levels it asks for the offer is refused
        game.player.experienceLevel = 0;
        // At level 0 this click must leave the sword unenchanted and the dye unspent.
        screen.mouseClicked(screen.guiLeft + 65, screen.guiTop + 19, 0);
        assertNull(menu.getSlot(0).getStack().getEnchantmentTagList());
        assertEquals(3, menu.getLapisAmount());
        game.player.experienceLevel = 30;
        // Back at level 30 the same click enchants the sword, takes one dye (3 to 2) and takes one
        // level (30 to 29).
        screen.mouseClicked(screen.guiLeft + 65, screen.guiTop + 19, 0);
        assertNotNull(menu.getSlot(0).getStack().getEnchantmentTagList());
        assertEquals(2, menu.getLapisAmount());
        assertEquals(29, game.player.experienceLevel);
        // Clears the id-253 enchantment so it does not reach other tests through the shared static
        // list.
        Enchantment.enchantmentsList[253] = null;
    }

    @Test
    void streamChatUserScreenListsTheUsersModesAndAModerationButtonClosesIt() throws Exception {
        GameClient game = game();
        tv.twitch.chat.ChatUserInfo user = new tv.twitch.chat.ChatUserInfo();
        user.displayName = "viewer";
        user.modes.add(tv.twitch.chat.ChatUserMode.TTV_CHAT_USERMODE_BANNED);
        user.subscriptions.add(tv.twitch.chat.ChatUserSubscription.TTV_CHAT_USERSUB_TURBO);
        // buildEntries gives one line per mode or subscription, so one banned mode and one
        // subscription give two lines, each line's first child carrying the colour.
        java.util.List<TreeNode> lines = ChatUserScreen.buildEntries(user.modes, user.subscriptions, game.getChatHandler());
        assertEquals(2, lines.size());
        assertEquals(ChatFormatting.RED, lines.get(0).getChildren().get(0).getData().getColor(), "a banned user shows in red");
        assertEquals(ChatFormatting.DARK_PURPLE, lines.get(1).getChildren().get(0).getData().getColor());

        ChatUserScreen screen = new ChatUserScreen(game.getChatHandler(), user);
        game.displayGuiScreen(screen);
        // the ban button: first column of the second-last row
        int column = screen.width / 3;
        // Columns are a third of the width, and a 130-wide button centred in the first column
        // starts at (column - 130) / 2, so +5 lands inside it. For a width of 854 that is column
        // 284, x (284 - 130) / 2 + 5 = 82.
        screen.mouseClicked((column - 130) / 2 + 5, screen.height - 65, 0);
        assertNull(game.currentScreen);
    }

    @Test
    void broadcastSettingsScreenFlipsAButtonOptionInTheSettings() throws Exception {
        GameClient game = game();
        StreamSettingsScreen screen = new StreamSettingsScreen(null, game.settings);
        game.displayGuiScreen(screen);

        // the fourth option of the first block (send metadata) is the right-hand button of the second row
        int x = screen.width / 2 - 155 + 160 + 5;
        int y = screen.height / 6 + 24 + 5;
        screen.mouseClicked(x, y, 0);
        assertEquals(1.0F, game.settings.getOptionValue(GameContext.Handle.STREAM_SEND_METADATA));
        // A second click sets the value back to 0, so the button toggles between 0 and 1.
        screen.mouseClicked(x, y, 0);
        assertEquals(0.0F, game.settings.getOptionValue(GameContext.Handle.STREAM_SEND_METADATA));
    }

    @Test
    void aStacksTooltipIsItsNameThenTheLinesItsItemAdds() {
        // Per the assert's message, the third argument 1 selects a potion with no effects.
        ItemStack potion = new ItemStack(Items.POTION, 1, 1);
        java.util.List<String> lines = potion.getTooltip(null, false);
        // The first line must be the display name and the rest exactly one grey line.
        assertEquals(potion.getDisplayName(), lines.get(0));
        assertEquals(java.util.Collections.singletonList(ChatFormatting.GRAY + ""), lines.subList(1, lines.size()),
                "a potion with no effects says so, in grey (the text itself is a hidden string)");
    }
}
