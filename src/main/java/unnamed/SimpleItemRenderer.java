/*
 * Draws PlayerTask entities as playerTaskItem and takes the third ItemStack argument from each
 * task's metadata, so different tasks show different item variants.
 */
package unnamed;

public class SimpleItemRenderer extends ItemEntityRenderer<PlayerTask> {
    public SimpleItemRenderer(final EntityRenderDispatcher dispatcher, final ItemRenderModel itemRenderer) {
        super(dispatcher, Items.playerTaskItem, itemRenderer);
    }
    
    @Override
    public ItemStack getItemStack(final PlayerTask task) {
        return new ItemStack(this.itemModel, 1, task.getMetadata());
    }
}
