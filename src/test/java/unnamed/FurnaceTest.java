/*
 * Checks a furnace block entity's smelting by ticking it directly against a fresh World, and
 * checks how its menu routes shift-clicked stacks from a player's inventory. The helper puts two
 * input items in slot 0 and one fuel in slot 1, so each test can read slots 0, 1 and 2 to see what
 * the ticks moved.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class FurnaceTest {

    private static FurnaceBlockEntity furnace(World world, Item input, Item fuel) {
        FurnaceBlockEntity furnace = new FurnaceBlockEntity();
        // The world and position are set so the first test can read the block state at the same
        // position back from the world.
        furnace.setWorld(world);
        furnace.setPos(new BlockPos(1, 64, 1));
        furnace.setItem(0, new ItemStack(input, 2));
        furnace.setItem(1, new ItemStack(fuel));
        return furnace;
    }

    @Test
    void smeltsInputIntoResultOverItsCookTime() {
        World world = new World();
        FurnaceBlockEntity furnace = furnace(world, Item.getItemFromBlock(Blocks.IRON_ORE), Items.COAL);
        // After 199 ticks the first item is one tick short of done: there is no result yet, the
        // single coal has been used to light the furnace, and the block shows as lit.
        for (int i = 0; i < 199; i++) {
            furnace.tick();
        }
        assertNull(furnace.getItem(2));
        assertNull(furnace.getItem(1));
        assertEquals(Blocks.litFurnace, world.getBlockState(new BlockPos(1, 64, 1)).getBlock());
        // The 200th tick finishes one smelt, giving one ingot and leaving one of the two ores in
        // slot 0.
        furnace.tick();
        assertEquals(Items.IRON_INGOT, furnace.getItem(2).getItem());
        assertEquals(1, furnace.getItem(2).stackSize);
        assertEquals(1, furnace.getItem(0).stackSize);
    }

    @Test
    void burnsNoFuelWithoutARecipe() {
        FurnaceBlockEntity furnace = furnace(new World(), Items.IRON_INGOT, Items.COAL);
        // An ingot has no smelting result here, so a tick neither lights the furnace nor uses the
        // coal.
        furnace.tick();
        assertFalse(furnace.isBurning());
        assertEquals(1, furnace.getItem(1).stackSize);
    }

    @Test
    void menuShiftClickSendsSmeltableToInputAndFuelToFuelSlot() {
        World world = new World();
        EntityPlayer player = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
        FurnaceBlockEntity furnace = new FurnaceBlockEntity();
        AbstractContainerMenu menu = furnace.createMenu(player.inventory, player);
        player.inventory.setItem(9, new ItemStack(Items.mutton, 3));
        player.inventory.setItem(10, new ItemStack(Items.COAL, 2));
        // Menu slots 3 and 4 are used for the stacks put in inventory slots 9 and 10; the asserts
        // show mutton going to input slot 0 and coal to fuel slot 1.
        menu.getStackInSlot(player, 3);
        menu.getStackInSlot(player, 4);
        assertEquals(Items.mutton, furnace.getItem(0).getItem());
        assertEquals(3, furnace.getItem(0).stackSize);
        assertEquals(Items.COAL, furnace.getItem(1).getItem());
    }
}
