/*
 * Builds a fresh Server for each test and runs commands through its command manager, mostly as the
 * console sender, then checks the world, the players or the scoreboard. run finds the registered
 * command of a given class and passes it the line split on spaces, and the test asserts the count
 * that tryExecute returns. Errors are checked by calling a command's execute directly, where they
 * are thrown to the test. spawnPlayer makes an op player that is in the world and on the player
 * list, so commands can find it by name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The region commands run through the command manager against a server world, for the console sender
 * (at 0 0 0; with the hidden strings empty, the relative-coordinate mark is "", so every coordinate is read
 * as relative: its first character is dropped, and "~" stands for it here).
 */
class ServerTest {
    private ServerCommandManager manager;
    private final TextSink sender = new TextSink();
    private ServerWorld world;

    @BeforeEach
    void setUp() {
        TextUtil.setBackend(new Backend(new java.util.HashMap<>())); // no translations loaded: keys stand for themselves
        Server server = new Server();
        this.manager = server.getCommandManager();
        this.world = server.getWorld(0);
        for (int x = 0; x < 2; x++) {
            for (int z = 0; z < 2; z++) {
                this.world.getChunk(x, z); // the fill command looks one chunk past the region's end
            }
        }
    }

    private int run(Class<? extends Command> type, String line) {
        // The line is split on single spaces, so a leading space gives an empty first argument.
        // That is how the tests pass the hidden sub-command word.
        return this.manager.tryExecute(this.sender, line.split(" "), findCommand(type));
    }

    /**
     * Takes the first registered command that is an instance of the class, and fails loudly when
     * there is none instead of passing on null.
     */
    private Command findCommand(Class<? extends Command> type) {
        for (Command command : this.manager.getCommands()) {
            if (type.isInstance(command)) {
                return command;
            }
        }
        throw new AssertionError(type + " is not registered");
    }

    @Test
    void fillSetsEveryBlockOfTheRegion() {
        // The corners (0,1,0) and (1,2,1) are both included, a 2 by 2 by 2 region. Below, (2,1,0)
        // lies just outside it.
        assertEquals(1, run(FillCommand2.class, "~0 ~1 ~0 ~1 ~2 ~1 stone"));
        assertEquals(Blocks.STONE, this.world.getBlockState(new BlockPos(1, 2, 1)).getBlock());
        assertEquals(Blocks.STONE, this.world.getBlockState(new BlockPos(0, 1, 0)).getBlock());
        assertEquals(Blocks.AIR, this.world.getBlockState(new BlockPos(2, 1, 0)).getBlock());
    }

    @Test
    void cloneCopiesTheRegionAndCompareFindsItEqual() {
        run(FillCommand2.class, "~0 ~1 ~0 ~1 ~2 ~1 stone");
        // The region is cloned to start at (5,1,5), so its corner (1,2,1) lands at (6,2,6).
        assertEquals(1, run(FillCommand.class, "~0 ~1 ~0 ~1 ~2 ~1 ~5 ~1 ~5"));
        assertEquals(Blocks.STONE, this.world.getBlockState(new BlockPos(6, 2, 6)).getBlock());
        assertEquals(1, run(CompareRegionsCommand.class, "~0 ~1 ~0 ~1 ~2 ~1 ~5 ~1 ~5"));
        this.world.setBlockToAir(new BlockPos(6, 2, 6));
        // After one copied block is cleared, the compare no longer finds the regions equal and
        // returns 0.
        assertEquals(0, run(CompareRegionsCommand.class, "~0 ~1 ~0 ~1 ~2 ~1 ~5 ~1 ~5"));
    }

    @Test
    void teleportMovesThePlayerByTheGivenOffsets() {
        EntityPlayerMP player = new EntityPlayerMP(Server.getServer(), this.world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "p"), new InteractionManager(this.world));
        Server.getServer().getPlayerList().addOp(player.getGameProfile());
        player.setLocationAndAngles(1.0, 2.0, 3.0, 0.0F, 0.0F);
        // The player is the sender here, so the offsets apply to its position: 1 + 4, 2 + 0, 3 -
        // 3.
        assertEquals(1, this.manager.tryExecute(player, "~4 ~0 ~-3".split(" "), findCommand(TeleportCommand.class)));
        assertEquals(5.0, player.posX);
        assertEquals(2.0, player.posY);
        assertEquals(0.0, player.posZ);
    }

    @Test
    void worldBorderSetResizesTheWorldsBorder() {
        // the sub-command names are hidden strings, empty here: "" selects the first, "set"
        assertEquals(1, run(WorldBorderCommand.class, " 1000"));
        assertEquals(1000.0, this.world.getWorldBorder().getCurrentValue());
        // A size of 0.5 is refused with a result of 0, and the border stays at 1000.
        assertEquals(0, run(WorldBorderCommand.class, " 0.5"));
        assertEquals(1000.0, this.world.getWorldBorder().getCurrentValue());
    }

    @Test
    void tooFewArgumentsIsAUsageError() {
        // Three arguments fall short of a region, so execute throws a usage error.
        assertThrows(SyntaxException.class, () -> new FillCommand2().execute(this.sender, new String[] {"0", "1", "0"}));
    }

    @Test
    void aBadNumberIsRejected() {
        // "~x" is no number after the mark, and the trailing "16" is refused as a number as well.
        assertThrows(NumberInvalidException.class, () -> new FillCommand2().execute(this.sender, "~0 ~1 ~0 ~x ~2 ~1 stone".split(" ")));
        assertThrows(NumberInvalidException.class, () -> new FillCommand2().execute(this.sender, "~0 ~1 ~0 ~1 ~2 ~1 stone 16".split(" ")));
    }

    @Test
    void aRegionTooLargeIsRefused() {
        // With both ends included this is 101 by 101 by 101 blocks. It is refused with 0 and no
        // block changes, so the origin stays air.
        assertEquals(0, run(FillCommand2.class, "~0 ~0 ~0 ~100 ~100 ~100 stone"));
        assertEquals(Blocks.AIR, this.world.getBlockState(new BlockPos(0, 0, 0)).getBlock());
    }

    private EntityPlayerMP spawnPlayer() {
        EntityPlayerMP player = new EntityPlayerMP(Server.getServer(), this.world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "p"), new InteractionManager(this.world));
        Server.getServer().getPlayerList().addOp(player.getGameProfile());
        this.world.spawnEntity(player);
        Server.getServer().getPlayerList().getPlayers().add(player); // the commands find the players on the player list
        return player;
    }

    // the target kind ("entity") is a hidden string, empty here; slot names are their numbers
    @Test
    void replaceItemPutsTheItemIntoThePlayersSlot() {
        EntityPlayerMP player = spawnPlayer();
        // Slot 30 is given by its number, with stone and a count of 3.
        assertEquals(1, this.manager.tryExecute(this.sender, new String[] {"", "p", "30", "stone", "3"}, findCommand(ReplaceItemCommand.class)));
        assertEquals(Item.getItemFromBlock(Blocks.STONE), player.inventory.getItem(30).getItem());
        assertEquals(3, player.inventory.getItem(30).stackSize);
    }

    @Test
    void replaceItemRefusesAnUnknownSlotAndTooLargeACount() {
        EntityPlayerMP player = spawnPlayer();
        // An unknown slot name makes tryExecute return 0, and a count of 65 passed straight to
        // execute is refused as a number.
        assertEquals(0, this.manager.tryExecute(this.sender, new String[] {"", "p", "nope", "stone"}, findCommand(ReplaceItemCommand.class)));
        assertThrows(NumberInvalidException.class, () -> new ReplaceItemCommand().execute(this.sender, new String[] {"", "p", "30", "stone", "65"}));
        // Neither refused call put anything into slot 30.
        assertEquals(null, player.inventory.getItem(30));
    }

    // "stats entity p set AffectedItems p items": the player's later command results go to its score
    @Test
    void statsRecordsTheCommandsResultInTheObjective() {
        EntityPlayerMP player = spawnPlayer();
        // The objective must exist before the stats command can bind a result to it.
        ConfigEntry2 items = this.world.getScoreboard().createEntry("items", new IntStat("items", ChatFormatting.WHITE));
        // The player's affected-items result is bound to its score in "items". The player's later
        // replaceitem with a count of 5 must then set that score to 5.
        assertEquals(1, this.manager.tryExecute(this.sender, new String[] {"", "p", "", "AFFECTED_ITEMS", "p", "items"}, findCommand(CommandScoreboard.class)));
        this.manager.tryExecute(player, new String[] {"", "p", "30", "stone", "5"}, findCommand(ReplaceItemCommand.class));
        assertEquals(5, this.world.getScoreboard().getOrCreateBinding("p", items).getScore());
    }

    @Test
    void statsRejectsAnUnknownResultKind() {
        spawnPlayer();
        // NONE is no result kind that the command accepts.
        assertThrows(MessageException.class, () -> new CommandScoreboard().execute(this.sender, new String[] {"", "p", "", "NONE", "p", "items"}));
    }

    // a score in chat text whose name is "*" shows the score of the entity the text is shown for
    @Test
    void valueResolverPutsTheEntitysNameForTheStar() throws MessageException {
        EntityPlayerMP player = spawnPlayer();
        // With an entity given, "*" is replaced by that entity's name. With null, "*" stays as it
        // is.
        TreeNode resolved = ValueResolver.resolve(this.sender, new RangeNode("*", "items"), player);
        assertEquals("p", ((RangeNode) resolved).getFrom());
        assertEquals("items", ((RangeNode) resolved).getTo());
        assertEquals("*", ((RangeNode) ValueResolver.resolve(this.sender, new RangeNode("*", "items"), null)).getFrom());
    }

    // the achievement command's "give" word is a hidden string, empty here; giving a statistic counts it once more
    @Test
    void achievementCommandCountsAStatisticForThePlayer() {
        EntityPlayerMP player = spawnPlayer();
        Registrant stat = new RegisteredEntry("test.jumps", new LiteralNode("jumps")).register();
        assertEquals(1, run(CommandTeam.class, " test.jumps p"));
        assertEquals(1, run(CommandTeam.class, " test.jumps p"));
        // Each of the two runs counts the registered statistic once, giving 2.
        assertEquals(2, player.getProgress().getValue(stat));
    }

    @Test
    void achievementCommandGivesTheMissingParentsToo() {
        EntityPlayerMP player = spawnPlayer();
        // init builds the achievement entries before a child is attached under secondEntry.
        ItemRegistry.init();
        EntityPlayer2 child = new EntityPlayer2("test.child", "child", 0, 1, Items.BOOK, ItemRegistry.secondEntry).registerStat();
        // Giving the child also gives its missing parents, secondEntry and rootEntry, while
        // thirdEntry is left ungiven.
        assertEquals(1, run(CommandTeam.class, " test.child p"));
        assertTrue(player.getProgress().has(child));
        assertTrue(player.getProgress().has(ItemRegistry.secondEntry));
        assertTrue(player.getProgress().has(ItemRegistry.rootEntry));
        assertFalse(player.getProgress().has(ItemRegistry.thirdEntry));
    }

    @Test
    void achievementCommandRefusesAnUnknownName() {
        spawnPlayer();
        assertThrows(MessageException.class, () -> new CommandTeam().execute(this.sender, new String[] {"", "no.such", "p"}));
    }
}
