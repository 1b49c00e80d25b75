package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.util.HashMap;
import org.junit.jupiter.api.Test;

class InteractPartTest {

    /** A game in a fresh world, its player at (0.5, 64, 0.5) looking along +z with its eyes in the row y = 65. */
    static GameClient game() {
        TextUtil.setBackend(new Backend(new HashMap<>()));
        GameClient game = new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        game.world = new World();
        game.player = new ClientPlayer(game.world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "player"));
        game.player.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        return game;
    }

    @Test
    void rightClickOnAChestInFrontOpensItsScreenWhereAClickMovesAStackAndTheBrokenChestSpillsIt() throws Exception {
        GameClient game = game();
        BlockPos pos = new BlockPos(0, 65, 2);
        game.world.setBlockState(pos, Blocks.CHEST.getDefaultState());
        Door chest = (Door) game.world.getTileEntity(pos); // the world made the chest's block entity
        game.player.inventory.setItem(0, new ItemStack(Items.COAL, 3));

        game.runTick();
        assertEquals(pos, game.objectMouseOver.getBlockPos());
        game.rightClick();
        ChestGui screen = assertInstanceOf(ChestGui.class, game.currentScreen);

        // hotbar slot 0 at (8, 144) under the chest's three rows; the chest's first slot at (8, 18)
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 144, 0);
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 18, 0);
        assertNull(game.player.inventory.getItem(0));
        assertEquals(3, chest.getItem(0).stackSize);

        game.displayGuiScreen(null);
        game.leftClick();
        assertNull(game.world.getTileEntity(pos));
        java.util.List<DroppedItem> drops = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(-1, 64, 1, 2, 67, 4));
        assertTrue(drops.stream().anyMatch(drop -> drop.getItem().getItem() == Items.COAL && drop.getItem().stackSize == 3), "the chest's coal spills");
    }

    @Test
    void rightClickWithASignOnTheBlockInFrontPlacesItOnThatFace() {
        GameClient game = game();
        game.world.setBlockState(new BlockPos(0, 65, 2), Blocks.COAL_ORE.getDefaultState());
        game.player.inventory.setItem(0, new ItemStack(Items.sign, 2));

        game.runTick();
        game.rightClick();
        assertSame(Blocks.WALL_SIGN, game.world.getBlockState(new BlockPos(0, 65, 1)).getBlock());
        assertEquals(1, game.player.getHeldItem().stackSize);
    }

    @Test
    void leftClickBreaksTheBlockInFrontAndDropsItsItem() {
        GameClient game = game();
        BlockPos pos = new BlockPos(0, 65, 2);
        game.world.setBlockState(pos, Blocks.COAL_ORE.getDefaultState());

        game.runTick();
        game.leftClick();
        assertTrue(game.world.isAirBlock(pos));
        java.util.List<DroppedItem> drops = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(-1, 64, 1, 2, 67, 4));
        assertEquals(1, drops.size());
        assertSame(Items.COAL, drops.get(0).getItem().getItem());
    }

    @Test
    void leftClickHitsTheSheepInFrontRatherThanTheBlockBehindIt() {
        GameClient game = game();
        game.player.rotationPitch = 30.0F;
        BlockPos behind = new BlockPos(0, 64, 2);
        game.world.setBlockState(behind, Blocks.COAL_ORE.getDefaultState());
        Sheep sheep = new Sheep(game.world);
        sheep.setPosition(0.5D, 64.0D, 1.5D);
        game.world.spawnEntity(sheep);
        float health = sheep.getHealth();

        game.runTick();
        assertSame(sheep, game.pointedEntity);
        int sent = game.getNetHandler().getSent().size();
        game.leftClick();
        assertEquals(sent + 1, game.getNetHandler().getSent().size(), "the attack is sent to the server");
        assertTrue(sheep.getHealth() < health);
        assertSame(Blocks.COAL_ORE, game.world.getBlockState(behind).getBlock());
    }

    @Test
    void nothingBeyondTheReachIsHitNorBroken() {
        GameClient game = game();
        BlockPos pos = new BlockPos(0, 65, 4);
        game.world.setBlockState(pos, Blocks.COAL_ORE.getDefaultState());

        game.runTick();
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
        assertInstanceOf(MachineContainer2.class, assertInstanceOf(AnvilScreen.class, game.currentScreen).inventorySlots);

        game.displayGuiScreen(null);
        game.world.setBlockState(pos, Blocks.craftingTable.getDefaultState());
        game.runTick();
        game.rightClick();
        CraftingScreen table = assertInstanceOf(CraftingScreen.class, game.currentScreen);
        assertEquals(1 + 9 + 36, table.inventorySlots.inventorySlots.size(), "a result slot, a grid of three by three, the player's inventory");
    }
}
