/*
 * Inventory that is also Interactable, adding a readiness check and attachable Material options.
 */
package unnamed;

public interface DataHolder extends Inventory, Interactable
{
	boolean isReady();
	
	void attach(Material data);
	
	Material getOptions();
}
