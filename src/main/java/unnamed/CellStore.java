/*
 * Declares player-keyed operations over segment lists, pages and items, plus a selection and a
 * TreeNode view.
 */
package unnamed;

public interface CellStore {

    void remove(EntityPlayer player);

    EntityPlayer getSelection();

    SegmentList find(EntityPlayer player);

    void insert(SegmentList list);

    void update(Page page);

    void put(ItemStack item);

    TreeNode createView();

}
