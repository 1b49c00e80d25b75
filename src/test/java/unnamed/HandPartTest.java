/*
 * Checks that the held-item renderer's private equipProgress rises to full over a few updates and
 * falls when the selected hotbar slot changes. The field is read by reflection. The test borrows
 * the shared client instance and swaps in its own player, then restores the previous player in the
 * finally block so later tests keep theirs.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HandPartTest {
    private static float equipProgress(HeldItemRenderer hand) throws ReflectiveOperationException {
        java.lang.reflect.Field field = HeldItemRenderer.class.getDeclaredField("equipProgress");
        field.setAccessible(true);
        return field.getFloat(hand);
    }

    @Test
    void theHandRisesWithTheHeldItemAndDropsWhenTheSlotChanges() throws ReflectiveOperationException {
        // Reuses a client another test may have made, creating one only when none exists.
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", java.net.Proxy.NO_PROXY);
        }
        GameClient game = GameClient.getInstance();
        ClientPlayer before = game.player;
        ClientPlayer player = new ClientPlayer(new World(), new com.mojang.authlib.GameProfile(null, "p"));
        player.inventory.mainInventory[0] = new ItemStack(Items.APPLE);
        player.inventory.mainInventory[1] = new ItemStack(Items.MAP);
        game.player = player;
        try {
            HeldItemRenderer hand = new HeldItemRenderer(game);
            for (int i = 0; i < 4; i++) {
                hand.updateEquipProgress();
            }
            assertEquals(1.0F, equipProgress(hand), 1e-6F);
            player.inventory.currentItem = 1;
            hand.updateEquipProgress();
            // One update after switching to the slot holding the map drops the progress from 1.0
            // to 0.6.
            assertEquals(0.6F, equipProgress(hand), 1e-6F);
        } finally {
            game.player = before;
        }
    }
}
