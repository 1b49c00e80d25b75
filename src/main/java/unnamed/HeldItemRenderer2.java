/*
 * Draws a head block item on a living entity, attached to the model's head when
 * ArmorLayer.getContextTag() returns a value and in the current frame otherwise, pushing one
 * matrix and popping it at the end.
 */
package unnamed;

public class HeldItemRenderer2 implements EntityRenderer<LivingEntity> {
    private final LivingRenderer unnamedOwner;

    public HeldItemRenderer2(LivingRenderer unnamedOwner) {
        this.unnamedOwner = unnamedOwner;
    }

    @Override
    public void render(LivingEntity unnamedEntity, float f1, float f2, float unnamedPartialTicks, float f3, float f4, float f5, float unnamedScale) {
        String unnamedContextTag = ArmorLayer.getContextTag();
        if(unnamedContextTag != null) {
            // Invisible entities return before the push, so no matrix is left without its pop.
            if(unnamedEntity.isInvisible()) return;

            GlStateManager.pushMatrix();

            // Attach to the model's head
            unnamedOwner.getModel().head.postRender(0.0625F);
        } else {
            GlStateManager.pushMatrix();
        }

        float unnamedSize = 0.625F;
        GlStateManager.translate(0.0F, -0.34375F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F); // Flip 180 degrees
        // The translate, rotate and scale each apply inside the previous transform, so reordering
        // them moves the item; negating Y and Z mirrors those axes while shrinking to 0.625.
        GlStateManager.scale(unnamedSize, -unnamedSize, -unnamedSize); // Scale down and flip

        // Render the item
        ItemStack unnamedStack = new ItemStack(Blocks.HEAD_BLOCK, 1);
        GameClient.getInstance().getRenderItem().renderItem(unnamedEntity, unnamedStack, ItemTransforms.TransformType.HEAD);

        GlStateManager.popMatrix();
    }

    @Override
    public boolean isAlwaysVisible() {
        return true;
    }
}
