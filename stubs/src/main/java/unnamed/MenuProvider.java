// Stand-in for the game engine's container that a player opens as a menu: its menu id and the menu it makes.
package unnamed;

public interface MenuProvider extends Inventory {

    // The id of the menu's screen.
    String getDefaultName();

    // Makes the menu that shows this container beside the player's inventory.
    AbstractContainerMenu createMenu(PlayerInventory inventory, EntityPlayer player);

    // A given name as literal text; otherwise the name is passed to ChatMessage.
    @Override
    default TreeNode getDisplayName() {
        return hasCustomName() ? new LiteralNode(getName()) : new ChatMessage(getName());
    }
}
