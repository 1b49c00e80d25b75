/*
 * Pairs a registrant named by namespace plus key with an Item, also recording its criterion under
 * namespace plus id when the id is nonzero.
 */
package unnamed;

public class RegistryEntry extends Registrant {

	private final Item type;
	
	public RegistryEntry(String namespace, String key, TreeNode Left, Item right) {
		super(namespace + key, Left);
		this.type = right;
		int id = Item.getId(this.type);
		if (id != 0) {
			EntryType.REGISTRY.put(namespace + id, this.getCriterion() );
		}
	}
	public Item getType() {
		return this.type;
	}
}
