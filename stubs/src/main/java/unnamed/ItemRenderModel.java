// Stand-in for the game engine's item renderer for screens: draws an item stack's icon and its count at a
// screen position; items have no models here, so only the count is drawn.
package unnamed;

public class ItemRenderModel {
    public float zLevel;
    private final ItemModelMesher modelMesher = new ItemModelMesher();

    public ItemModelMesher getModelMesher() {
        return this.modelMesher;
    }

    /** Draws a stack as seen in a transform (on the ground, held); items have no models here, so nothing is drawn. */
    public void renderItem(ItemStack stack, ItemTransforms.TransformType transform) {
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType transform) {
    }

    public void renderItem(ItemStack stack, LivingEntity entity, ItemTransforms.TransformType transform) {
        this.renderItem(entity, stack, transform);
    }

    /** Whether the stack is drawn as a block: it is when its item places a block. */
    public boolean isBlockModel(ItemStack stack) {
        return Block3.byItem(stack.getItem()) != null;
    }

    /** Draws a block state at the given brightness; block models are the engine's, so nothing is drawn. */
    public void renderBlock(BlockState state, float brightness) {
    }

    public void renderItemIntoGui(ItemStack stack, int x, int y) {
    }

    /** The stack's overlay with the given text in place of its count, when there is one. */
    public void renderItemOverlay(FontRenderer font, ItemStack stack, int x, int y, String text) {
        if (text == null || text.isEmpty()) {
            this.renderItemOverlays(font, stack, x, y);
        } else {
            font.drawStringWithShadow(text, x + 17 - font.getStringWidth(text), y + 9, 0xFFFFFF);
        }
    }

    public void renderItemOverlays(FontRenderer font, ItemStack stack, int x, int y) {
        if (stack != null && stack.stackSize != 1) {
            String count = String.valueOf(stack.stackSize);
            font.drawStringWithShadow(count, x + 17 - font.getStringWidth(count), y + 9, 0xFFFFFF);
        }
    }
}
