/*
 * Tests that right-clicking the entity the player points at opens that entity's screen. A villager
 * with one offer of two wheat for a diamond is traded with through slot clicks, and a horse's
 * saddle slot takes a saddle from the hotbar. Both tests place the entity at (0.5, 64, 1.5) and
 * tick once so pointedEntity is set before rightClick is called.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TraderPartTest {

    @Test
    void rightClickOnTheVillagerInFrontOpensTheTradingScreenWhereATradePaysAndGivesItsResult() throws Exception {
        GameClient game = InteractPartTest.game();
        Villager villager = new Villager(game.world);
        SegmentList offers = new SegmentList();
        // One offer: two wheat and no second input for one diamond.
        offers.add(new Page(new ItemStack(Items.WHEAT, 2), null, new ItemStack(Items.DIAMOND, 1), 0, 5));
        villager.insert(offers);
        villager.setPosition(0.5D, 64.0D, 1.5D);
        game.world.spawnEntity(villager);
        game.player.inventory.setItem(0, new ItemStack(Items.WHEAT, 5));

        // The tick sets pointedEntity to the villager in front of the player.
        game.runTick();
        assertSame(villager, game.pointedEntity);
        game.rightClick();
        BookScreen screen = assertInstanceOf(BookScreen.class, game.currentScreen);
        // Opening the trade makes the player the villager's selection.
        assertSame(game.player, villager.getSelection());

        // hotbar at (8, 142); the first input at (36, 53), the result at (120, 53)
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 142, 0);
        // Dropping the five wheat into the first input shows the diamond as the result in slot 2.
        screen.mouseClicked(screen.guiLeft + 36, screen.guiTop + 53, 0);
        assertEquals(Items.DIAMOND, screen.inventorySlots.getSlot(2).getStack().getItem());
        screen.mouseClicked(screen.guiLeft + 120, screen.guiTop + 53, 0);
        // Taking the result pays two wheat, leaving 5 - 2 = 3 in the input slot.
        assertEquals(3, screen.inventorySlots.getSlot(0).getStack().stackSize, "the offer's two wheat are paid");
        // getPriority on the player's first offer reads 1 after this one trade.
        assertEquals(1, villager.find(game.player).get(0).getPriority());
        // Clicking the hotbar slot puts the held diamond into inventory slot 0.
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 142, 0);
        assertEquals(Items.DIAMOND, game.player.inventory.getItem(0).getItem());

        game.displayGuiScreen(null);
        assertNull(villager.getSelection(), "closing the screen ends the trade");
    }

    @Test
    void rightClickOnTheHorseInFrontOpensItsScreenWhereASaddleMovesIntoItsSlot() throws Exception {
        GameClient game = InteractPartTest.game();
        Horse horse = new Horse(game.world);
        horse.setPosition(0.5D, 64.0D, 1.5D);
        game.world.spawnEntity(horse);
        game.player.inventory.setItem(0, new ItemStack(Items.SADDLE, 1));

        game.runTick();
        assertSame(horse, game.pointedEntity);
        game.rightClick();
        PlayerGui screen = assertInstanceOf(PlayerGui.class, game.currentScreen);

        // hotbar slot 0 at (8, 142); the saddle slot at (8, 18)
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 142, 0);
        // The held saddle goes into the horse's slot 0, leaving hotbar slot 0 empty.
        screen.mouseClicked(screen.guiLeft + 8, screen.guiTop + 18, 0);
        assertNull(game.player.inventory.getItem(0));
        assertSame(Items.SADDLE, screen.inventorySlots.getSlot(0).getStack().getItem());
    }
}
