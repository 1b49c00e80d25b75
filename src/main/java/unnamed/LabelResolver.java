/*
 * Session that resolves a container menu for a player and supplies a label.
 */
package unnamed;

public interface LabelResolver extends Session {

	public AbstractContainerMenu resolve(PlayerInventory playerInv, EntityPlayer entity);

    public String getLabel();
}
