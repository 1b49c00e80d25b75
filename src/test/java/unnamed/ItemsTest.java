package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class ItemsTest {

    private static EntityPlayer player(World world) {
        return new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
    }

    @Test
    void fireStarterSetsFireOnTheClickedFaceAndUsesOneItem() {
        World world = new World();
        EntityPlayer player = player(world);
        ItemStack stack = new ItemStack(new PlaceSoundAction(), 2);
        BlockPos clicked = new BlockPos(0, 64, 0);

        assertTrue(stack.getItem().onUse(stack, player, world, clicked, Direction.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.FIRE, world.getBlockState(clicked.offset(Direction.UP)).getBlock());
        assertEquals(1, stack.stackSize);
    }

    @Test
    void fireStarterDoesNothingWhereThePlayerMayNotEdit() {
        World world = new World();
        EntityPlayer player = player(world);
        player.capabilities.allowEdit = false;
        ItemStack stack = new ItemStack(new PlaceSoundAction(), 2);
        BlockPos clicked = new BlockPos(0, 64, 0);

        assertFalse(stack.getItem().onUse(stack, player, world, clicked, Direction.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.AIR, world.getBlockState(clicked.offset(Direction.UP)).getBlock());
        assertEquals(2, stack.stackSize);
    }

    @Test
    void shiftClickInATransferMenuMovesAContainerStackToThePlayer() {
        World world = new World();
        EntityPlayer player = player(world);
        Inventory container = new PlayerInventory(player(world));
        container.setItem(0, new ItemStack(Items.ARROW, 5));
        ItemTransferMenu menu = new ItemTransferMenu(player.inventory, container, player);

        ItemStack moved = menu.getStackInSlot(player, 0);

        assertEquals(5, moved.stackSize);
        assertNull(container.getItem(0));
        assertEquals(5, player.inventory.getItem(8).stackSize); // filled from the hotbar's end
    }
}
