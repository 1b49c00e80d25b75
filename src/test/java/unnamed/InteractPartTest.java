/*
 * Drives a player's clicks on the world through GameClient and checks the results. The tests open
 * chest, anvil, crafting, furnace, hopper and enchanting table screens, break blocks and hit a
 * sheep, and place stairs, doors and anvils. Others plant and grow crops and smelt ore. Most tests
 * use game(), a bare world with the player at a fixed spot. They call runTick or getMouseOver
 * before rightClick or leftClick so that objectMouseOver points at what lies in front. The rest
 * start a flat world from EntitiesTest and end with leaveWorld. Screens are worked through
 * mouseClicked at slot positions relative to guiLeft and guiTop: a first click picks a stack up
 * and a second puts it down.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.util.HashMap;
import org.junit.jupiter.api.Test;

class InteractPartTest {

    /** A game in a fresh world, its player at (0.5, 64, 0.5) looking along +z with its eyes in the row y = 65. */
    static GameClient game() {
        // The text backend is set before the client is constructed, as in GuiTest's helper.
        TextUtil.setBackend(new Backend(new HashMap<>()));
        GameClient game = new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        game.world = new World();
        game.player = new ClientPlayer(game.world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "player"));
        // Yaw 0 and pitch 0 make the player look level along +z.
        game.player.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        return game;
    }

    @Test
    void rightClickOnAChestInFrontOpensItsScreenWhereAClickMovesAStackAndTheBrokenChestSpillsIt() throws Exception {
        GameClient game = game();
        // Two blocks ahead at eye level is within reach; the ore at z = 4 in
        // nothingBeyondTheReachIsHitNorBroken is not.
        BlockPos pos = new BlockPos(0, 65, 2);
        game.world.setBlockState(pos, Blocks.CHEST.getDefaultState());
        Door chest = (Door) game.world.getTileEntity(pos); // the world made the chest's block entity
        game.player.inventory.setItem(0, new ItemStack(Items.COAL, 3));

        // The tick fills objectMouseOver, which rightClick then acts on.
        game.runTick();
        assertEquals(pos, game.objectMouseOver.getBlockPos());
        game.rightClick();
        ChestGui screen = assertInstanceOf(ChestGui.class, game.currentScreen);

        // hotbar slot 0 at (8, 144) under the chest's three rows; the chest's first slot at (8, 18)
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 144, 0);
        // The first click picked up slot 0's coal, and this one drops all three into the chest's
        // first slot.
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 18, 0);
        assertNull(game.player.inventory.getItem(0));
        assertEquals(3, chest.getItem(0).stackSize);

        game.displayGuiScreen(null);
        game.leftClick();
        assertNull(game.world.getTileEntity(pos));
        // The box spans x -1 to 2, y 64 to 67 and z 1 to 4, around the chest's spot at (0, 65, 2).
        java.util.List<DroppedItem> drops = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(-1, 64, 1, 2, 67, 4));
        assertTrue(drops.stream().anyMatch(drop -> drop.getItem().getItem() == Items.COAL && drop.getItem().stackSize == 3), "the chest's coal spills");
    }

    @Test
    void leftClickBreaksTheBlockInFrontAndDropsItsItem() {
        GameClient game = game();
        BlockPos pos = new BlockPos(0, 65, 2);
        game.world.setBlockState(pos, Blocks.COAL_ORE.getDefaultState());

        game.runTick();
        game.leftClick();
        // A single click breaks the ore and leaves exactly one dropped coal.
        assertTrue(game.world.isAirBlock(pos));
        java.util.List<DroppedItem> drops = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(-1, 64, 1, 2, 67, 4));
        assertEquals(1, drops.size());
        assertSame(Items.COAL, drops.get(0).getItem().getItem());
    }

    @Test
    void leftClickAimedThroughStillAndFlowingWaterBreaksTheBlockBehindAndTheWaterStays() {
        GameClient game = game();
        game.world.setBlockState(new BlockPos(0, 65, 1), Blocks.WATER.getDefaultState());
        game.world.setBlockState(new BlockPos(0, 65, 2), Blocks.FLOWING_WATER.getDefaultState());
        BlockPos pos = new BlockPos(0, 65, 3);
        game.world.setBlockState(pos, Blocks.COAL_ORE.getDefaultState());

        game.runTick();
        // Both water blocks lie on the ray, yet the ore behind them is the target.
        assertEquals(pos, game.objectMouseOver.getBlockPos());
        game.leftClick();
        assertTrue(game.world.isAirBlock(pos));
        for (int z = 1; z <= 2; z++) {
            // Only the ore is removed; the material check accepts either water block.
            assertSame(Material.WATER, game.world.getBlockState(new BlockPos(0, 65, z)).getBlock().getMaterial());
        }
    }

    @Test
    void leftClickHitsTheSheepInFrontRatherThanTheBlockBehindIt() {
        GameClient game = game();
        // Pitching down 30 degrees aims the ray at the lower row y = 64, through the sheep at z =
        // 1.5 before it reaches the ore at z = 2.
        game.player.rotationPitch = 30.0F;
        BlockPos behind = new BlockPos(0, 64, 2);
        game.world.setBlockState(behind, Blocks.COAL_ORE.getDefaultState());
        Sheep sheep = new Sheep(game.world);
        sheep.setPosition(0.5D, 64.0D, 1.5D);
        game.world.spawnEntity(sheep);
        float health = sheep.getHealth();

        game.runTick();
        // pointedEntity being the sheep shows that the entity was picked over the block.
        assertSame(sheep, game.pointedEntity);
        game.leftClick();
        assertTrue(sheep.getHealth() < health);
        assertSame(Blocks.COAL_ORE, game.world.getBlockState(behind).getBlock());
    }

    @Test
    void nothingBeyondTheReachIsHitNorBroken() {
        GameClient game = game();
        BlockPos pos = new BlockPos(0, 65, 4);
        game.world.setBlockState(pos, Blocks.COAL_ORE.getDefaultState());

        game.runTick();
        // The ore at z = 4 is out of reach, so the tick leaves objectMouseOver null and the click
        // changes nothing.
        assertNull(game.objectMouseOver);
        game.leftClick();
        assertSame(Blocks.COAL_ORE, game.world.getBlockState(pos).getBlock());
    }

    @Test
    void rightClickOnAnAnvilOrACraftingTableOpensItsMenuScreen() {
        GameClient game = game();
        BlockPos pos = new BlockPos(0, 65, 2);
        game.world.setBlockState(pos, Blocks.MACHINE.getDefaultState());
        game.runTick();
        game.rightClick();
        // Per these assertions, a MACHINE block opens an AnvilScreen whose container is a
        // MachineContainer2.
        assertInstanceOf(MachineContainer2.class, assertInstanceOf(AnvilScreen.class, game.currentScreen).inventorySlots);

        game.displayGuiScreen(null);
        // The same spot is reused for the crafting table once the anvil screen is closed.
        game.world.setBlockState(pos, Blocks.craftingTable.getDefaultState());
        game.runTick();
        game.rightClick();
        CraftingScreen table = assertInstanceOf(CraftingScreen.class, game.currentScreen);
        // 1 + 9 + 36 = 46 slots.
        assertEquals(1 + 9 + 36, table.inventorySlots.inventorySlots.size(), "a result slot, a grid of three by three, the player's inventory");
    }

    @Test
    void stairsFromTheHotbarGoOnTheClickedFaceAreSolidAndNothingGoesIntoAnOccupiedSpotOrOutOfTheWorld() {
        GameClient game = game();
        game.world.setBlockState(new BlockPos(0, 65, 2), Blocks.COAL_ORE.getDefaultState());
        game.player.inventory.setItem(0, new ItemStack(Blocks.oak_stairs, 3));
        game.runTick();
        // The click lands on the ore's face toward the player, so the stairs go into the block
        // before it at z = 1.
        game.rightClick();
        BlockPos placed = new BlockPos(0, 65, 1);
        assertSame(Blocks.oak_stairs, game.world.getBlockState(placed).getBlock());
        // One stair of the three is used.
        assertEquals(2, game.player.getHeldItem().stackSize);
        // The probe box sits inside the placed block, 0.2 in from each side.
        assertFalse(game.world.getCollidingBoundingBoxes(game.player, new BoundingBox(0.2, 65.2, 1.2, 0.8, 65.8, 1.8)).isEmpty(), "the stairs stop what walks into them");

        ItemStack held = game.player.getHeldItem();
        Sheep sheep = new Sheep(game.world);
        sheep.setPosition(5.5D, 64.0D, 5.5D);
        game.world.spawnEntity(sheep);
        game.world.setBlockState(new BlockPos(5, 63, 5), Blocks.STONE.getDefaultState());
        game.world.setBlockState(new BlockPos(5, 255, 5), Blocks.STONE.getDefaultState());
        // Calls the item's onUse directly on the top face of (5, 63, 5); the sheep stands in the
        // spot above, so the use fails.
        assertFalse(held.getItem().onUse(held, game.player, game.world, new BlockPos(5, 63, 5), Direction.UP, 0.5F, 1.0F, 0.5F), "the sheep stands there");
        // The spot above y = 255 would be y = 256, outside the world, so this use fails too.
        assertFalse(held.getItem().onUse(held, game.player, game.world, new BlockPos(5, 255, 5), Direction.UP, 0.5F, 1.0F, 0.5F), "above the world");
        assertTrue(game.world.isAirBlock(new BlockPos(5, 64, 5)));
        assertTrue(game.world.isAirBlock(new BlockPos(5, 256, 5)));
        // Neither failed use takes a stair from the stack.
        assertEquals(2, held.stackSize);
    }

    /** The stack that the program's recipe for the item makes. */
    private static ItemStack crafted(Item item) {
        // Scans the recipes for the first whose result is the item; orElseThrow fails the test
        // when none makes it, and the copy is what goes into the hotbar.
        return RecipeManager.getInstance().getRecipes().stream().map(Recipe::getRemainder)
                .filter(result -> result != null && result.getItem() == item).findFirst().orElseThrow().copy();
    }

    @Test
    void theCraftedAnvilPlacedHighUpFallsLandsDentedAsAnAnvilAndOpensTheAnvilScreen() {
        GameClient game = EntitiesTest.startedFlatWorld();
        // Loads chunks -2 to 2 on both axes, 25 in all.
        for (int cx = -2; cx <= 2; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                game.world.getChunk(cx, cz); // as the renderer reads the ground around the player
            }
        }
        // With the feet at y = 29 the eyes are in row 30, level with this ore, so the right-click
        // places the anvil against it at (0, 30, 1).
        game.world.setBlockState(new BlockPos(0, 30, 2), Blocks.COAL_ORE.getDefaultState());
        game.player.setPosition(0.5D, 29.0D, 0.5D);
        game.player.inventory.setItem(game.player.inventory.currentItem, crafted(Item.getItemFromBlock(Blocks.MACHINE)));
        game.getMouseOver();
        game.rightClick();
        // The anvil comes to rest at y = 4 on the flat ground; the loop stops once it is there, or
        // after 100 ticks.
        BlockPos landed = new BlockPos(0, 4, 1);
        for (int i = 0; i < 100 && game.world.isAirBlock(landed); i++) {
            game.runTick();
        }
        assertEquals(1, game.world.getBlockState(landed).getValue(DataKey.DAMAGE), "a fall of twenty-six blocks dents it");

        // Pitching down 45 degrees aims at the landed anvil ahead, so the next click opens its
        // screen.
        game.player.rotationPitch = 45.0F;
        game.runTick();
        game.rightClick();
        assertInstanceOf(AnvilScreen.class, game.currentScreen);
        game.leaveWorld();
    }

    /** The game in a started flat world with the block of the hotbar's stack put on the ground in front and its screen opened. */
    private static GameClient openedOnTheGroundInFront(ItemStack block) {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        game.player.inventory.setItem(game.player.inventory.currentItem, block);
        game.getMouseOver();
        game.rightClick();
        // getMouseOver runs again so the second click targets the placed block rather than the
        // ground it was placed on.
        game.getMouseOver();
        game.rightClick();
        return game;
    }

    @Test
    void theAnvilsScreenClosesWhenTheAnvilUsedUntilItBreaksIsGone() throws Exception {
        GameClient game = openedOnTheGroundInFront(crafted(Item.getItemFromBlock(Blocks.MACHINE)));
        AnvilScreen screen = assertInstanceOf(AnvilScreen.class, game.currentScreen);
        // Level 1000 keeps the repair costs affordable across all the passes.
        game.player.experienceLevel = 1000;
        for (int i = 0; i < 500 && game.currentScreen == screen; i++) {
            // Each pass sets up a repair: a sword with damage 1000 and a diamond.
            screen.inventorySlots.getSlot(0).putStack(new ItemStack(Items.diamondSword, 1, 1000));
            screen.inventorySlots.getSlot(1).putStack(new ItemStack(Items.DIAMOND));
            screen.mouseClicked(screen.guiLeft + 134, screen.guiTop + 47, 0); // takes the repaired sword
            // Clearing heldStack discards the taken sword, so each pass starts with nothing held.
            screen.heldStack = null;
            // The loop ends when the screen closes, or after 500 passes.
            game.runTick();
        }
        assertNull(game.currentScreen);
        // (0, 4, 1) is where openedOnTheGroundInFront put the anvil; it is now air.
        assertTrue(game.world.isAirBlock(new BlockPos(0, 4, 1)), "open while the anvil stood");
        game.leaveWorld();
    }

    @Test
    void aStackLeftInTheAnvilIsThrownOutWhenItsScreenClosesAndTakenBackOnlyAfterAWhile() {
        GameClient game = openedOnTheGroundInFront(crafted(Item.getItemFromBlock(Blocks.MACHINE)));
        AnvilScreen screen = assertInstanceOf(AnvilScreen.class, game.currentScreen);
        screen.inventorySlots.getSlot(0).putStack(new ItemStack(Items.DIAMOND));
        // Closing with the diamond still in the first slot throws it into the world.
        game.displayGuiScreen(null);
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        // After 20 ticks the diamond is still a dropped item, the only one in the world.
        assertFalse(game.player.inventory.hasItem(new ItemStack(Items.DIAMOND)), "not taken straight back");
        assertEquals(1, game.world.getEntities(DroppedItem.class, drop -> drop.getItem().getItem() == Items.DIAMOND).size());
        for (int tick = 0; tick < 40; tick++) {
            game.runTick();
        }
        // After 40 more ticks, 60 in all, the player has picked it up.
        assertTrue(game.player.inventory.hasItem(new ItemStack(Items.DIAMOND)));
        game.leaveWorld();
    }

    @Test
    void aHoppersScreenStaysOpenWithinReachAndClosesOutOfIt() {
        GameClient game = openedOnTheGroundInFront(new ItemStack(Blocks.HOPPER));
        // A hopper opens a FurnaceScreen2.
        BaseScreen screen = assertInstanceOf(FurnaceScreen2.class, game.currentScreen);
        // z = 6.5 is five blocks from the middle of the hopper's block at z = 1.5; z = 11.5 below
        // is ten.
        game.player.setPosition(0.5D, 4.0D, 6.5D);
        game.runTick();
        assertSame(screen, game.currentScreen, "five blocks off");
        game.player.setPosition(0.5D, 4.0D, 11.5D);
        game.runTick();
        assertNull(game.currentScreen, "ten blocks off");
        game.leaveWorld();
    }

    @Test
    void anEnchantingTablePlacedFromARenamedStackKeepsTheNameItsScreenShows() {
        ItemStack named = new ItemStack(Blocks.ENCHANTING_TABLE);
        named.setTag(new CompoundTag()); // the table asks for a tag before it takes the name
        named.setDisplayName("Desk");
        GameClient game = openedOnTheGroundInFront(named);
        assertInstanceOf(ProfileScreen.class, game.currentScreen);
        EnchantingTableEntity table = (EnchantingTableEntity) game.world.getTileEntity(new BlockPos(0, 4, 1));
        // The name set on the stack reaches the placed table's entity.
        assertEquals("Desk", table.getPlayer().getName(), "the title its screen draws");
        game.leaveWorld();
    }

    @Test
    void aCraftedDoorPlacedFromTheHotbarStopsThePlayerUntilARightClickOpensIt() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        game.player.inventory.setItem(game.player.inventory.currentItem, crafted(Items.OAK_DOOR));
        game.getMouseOver();
        game.rightClick();
        // (0, 4, 1) is the door's lower block.
        assertFalse(Sensor.canSeeSky(game.world, new BlockPos(0, 4, 1)), "a shut door");
        int forward = game.settings.keyForward.getKeyCode();
        // Holding forward for 10 ticks walks the player into the shut door.
        game.onKeyEvent(forward, true);
        for (int i = 0; i < 10; i++) {
            game.runTick();
        }
        assertEquals(0.7D, game.player.posZ, 1e-6, "stopped by the shut door");

        // The click opens the door the player is facing.
        game.rightClick();
        assertTrue(Sensor.canSeeSky(game.world, new BlockPos(0, 4, 1)), "open");
        for (int i = 0; i < 20; i++) {
            game.runTick();
        }
        // Forward is released after 20 more ticks.
        game.onKeyEvent(forward, false);
        assertTrue(game.player.posZ > 2.0D, "through the open door");
        game.leaveWorld();
    }

    @Test
    void pumpkinSeedsPlantedOnFarmlandGrowAStem() {
        GameClient game = game();
        game.player.rotationPitch = 30.0F;
        BlockPos soil = new BlockPos(0, 64, 1);
        game.world.setBlockState(soil, Blocks.FARMLAND.getDefaultState());
        game.player.inventory.setItem(0, new ItemStack(Items.pumpkinSeeds, 2));
        game.runTick();
        game.rightClick();
        assertSame(Blocks.PUMPKIN_STEM, game.world.getBlockState(soil.up()).getBlock());
        // The loop ends at the stem's first growth, or after a million world ticks.
        for (int i = 0; i < 1_000_000 && game.world.getBlockState(soil.up()).getValue(StemBlock.AGE) == 0; i++) {
            game.world.tick();
        }
        assertTrue(game.world.getBlockState(soil.up()).getValue(StemBlock.AGE) > 0);
    }

    @Test
    void aChestsLidOpensWhileItsScreenIsOpenAndShutsAfter() {
        GameClient game = game();
        BlockPos pos = new BlockPos(0, 65, 2);
        game.world.setBlockState(pos, Blocks.CHEST.getDefaultState());
        Door chest = (Door) game.world.getTileEntity(pos);
        game.runTick();
        game.rightClick();
        for (int i = 0; i < 10; i++) {
            game.runTick();
        }
        // Ten ticks with the screen open bring the lid angle to 1; ten more after closing bring it
        // back to 0.
        assertEquals(1.0F, chest.angle, 1e-6F);
        game.displayGuiScreen(null);
        for (int i = 0; i < 10; i++) {
            game.runTick();
        }
        assertEquals(0.0F, chest.angle, 1e-6F);
    }

    @Test
    void boneMealOnASaplingGrowsATree() {
        GameClient game = game();
        BlockPos sapling = new BlockPos(0, 65, 2);
        game.world.setBlockState(sapling.down(), Blocks.DIRT.getDefaultState());
        game.world.setBlockState(sapling, Blocks.SAPLING.getDefaultState());
        // Sixty-four of the dye item carrying white's damage value, the bone meal of the test
        // name.
        game.player.inventory.setItem(0, new ItemStack(Items.DYE, 64, DyeColor.WHITE.getDyeDamage()));
        // Each pass ticks and right-clicks once, for at most 30 uses, until the block is no longer
        // a sapling.
        for (int i = 0; i < 30 && game.world.getBlockState(sapling).getBlock() == Blocks.SAPLING; i++) {
            game.runTick();
            game.rightClick();
        }
        assertSame(Blocks.LOG, game.world.getBlockState(sapling).getBlock());
        // At least one use was spent.
        assertTrue(game.player.getHeldItem().stackSize < 64);
    }

    @Test
    void aHoeTillsTheDirtInFrontAndSeedsPlantedThereGrowIntoRipeWheat() {
        GameClient game = game();
        game.player.rotationPitch = 30.0F; // the top of the block below and in front
        BlockPos soil = new BlockPos(0, 64, 1);
        game.world.setBlockState(soil, Blocks.DIRT.getDefaultState());
        game.player.inventory.setItem(0, new ItemStack(Items.WOODEN_HOE));
        game.player.inventory.setItem(1, new ItemStack(Items.SIMPLE_RENDER_ITEM, 2));
        game.runTick();
        game.rightClick();
        assertSame(Blocks.FARMLAND, game.world.getBlockState(soil).getBlock());
        // Tilling costs the hoe one point of damage.
        assertEquals(1, game.player.getHeldItem().getDamage());

        // Slot 1 holds the seeds; the tick refreshes the target before planting.
        game.player.inventory.currentItem = 1;
        game.runTick();
        game.rightClick();
        assertSame(Blocks.WHEAT, game.world.getBlockState(soil.up()).getBlock());
        assertEquals(1, game.player.getHeldItem().stackSize);
        // Age 7 is the stage the loop waits for, capped at a million ticks.
        for (int i = 0; i < 1_000_000 && game.world.getBlockState(soil.up()).getValue(IconBlock.AGE) < 7; i++) {
            game.world.tick();
        }
        assertEquals(7, game.world.getBlockState(soil.up()).getValue(IconBlock.AGE));
    }

    @Test
    void oreWithPlanksAsItsOnlyFuelSmeltsInAFurnacePlacedFromTheHotbarAndWoodBurnsButSandstoneNot() throws Exception {
        // Planks are the only fuel given, so an ingot in output slot 2 means they burned.
        FurnaceBlockEntity furnace = smeltedInAFurnacePlacedFromTheHotbar(new ItemStack(Blocks.PLANKS));
        assertSame(Items.IRON_INGOT, furnace.getItem(2).getItem());
        // Log, chest and crafting table each have a burn time above 0.
        for (Block3 wood : new Block3[] {Blocks.LOG, Blocks.CHEST, Blocks.craftingTable}) {
            assertTrue(FurnaceBlockEntity.getBurnTime(new ItemStack(wood)) > 0);
        }
        assertEquals(0, FurnaceBlockEntity.getBurnTime(new ItemStack(Blocks.SANDSTONE)));
    }

    @Test
    void aFurnacePlacedFromTheHotbarShowsItsScreenWhereOreAndCoalPutInSmeltIntoAnIngot() throws Exception {
        FurnaceBlockEntity furnace = smeltedInAFurnacePlacedFromTheHotbar(new ItemStack(Items.COAL));
        assertSame(Items.IRON_INGOT, furnace.getItem(2).getItem());
        // Input slot 0 is empty once its one ore has smelted.
        assertNull(furnace.getItem(0));
    }

    /** A furnace placed from the hotbar, iron ore and the fuel put in through its screen, and 201 ticks run. */
    private static FurnaceBlockEntity smeltedInAFurnacePlacedFromTheHotbar(ItemStack fuel) throws Exception {
        GameClient game = game();
        // The ore at z = 2 is the face the furnace is placed against, so the furnace ends up at
        // (0, 65, 1).
        game.world.setBlockState(new BlockPos(0, 65, 2), Blocks.COAL_ORE.getDefaultState());
        game.player.inventory.setItem(0, new ItemStack(Blocks.FURNACE));
        game.player.inventory.setItem(1, new ItemStack(Blocks.IRON_ORE));
        game.player.inventory.setItem(2, fuel);
        game.runTick();
        game.rightClick();
        // A second tick retargets onto the placed furnace, and the click opens its screen.
        game.runTick();
        game.rightClick();
        FurnaceScreen screen = assertInstanceOf(FurnaceScreen.class, game.currentScreen);

        // hotbar slots at (8 + 18 i, 142); the furnace's input at (56, 17), its fuel at (56, 53)
        screen.mouseClicked(screen.guiLeft + 26, screen.guiTop + 142, 0);
        // Slot 1's ore, picked up at x = 8 + 18 = 26, goes into the input.
        screen.mouseClicked(screen.guiLeft + 56, screen.guiTop + 17, 0);
        screen.mouseClicked(screen.guiLeft + 44, screen.guiTop + 142, 0);
        // Slot 2's fuel, picked up at x = 44, goes into the fuel slot.
        screen.mouseClicked(screen.guiLeft + 56, screen.guiTop + 53, 0);
        // Both smelting tests rely on these 201 ticks to find an ingot in the output.
        for (int i = 0; i < 201; i++) {
            game.runTick();
        }
        // The furnace's entity is fetched from the world at the spot where it was placed.
        return (FurnaceBlockEntity) game.world.getTileEntity(new BlockPos(0, 65, 1));
    }
}
