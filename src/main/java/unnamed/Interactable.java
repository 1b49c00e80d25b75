package unnamed;

/** Something a player opens: it names its screen and builds the menu that the player works in. */
public interface Interactable
{
	String getName2();

	AbstractContainerMenu createContainer(PlayerInventory inventoryPlayer, EntityPlayer player);
}
