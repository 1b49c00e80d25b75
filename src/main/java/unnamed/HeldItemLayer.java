/*
 * Renders the entity's held item at its arm in third person. It adjusts the transform for child
 * models, for block items of render type 2 and for sneaking. A player with a fishing entity is
 * drawn holding a fishing rod.
 */
package unnamed;

public class HeldItemLayer implements EntityRenderer<LivingEntity> {
    private final LivingRenderer<?> model;

    public HeldItemLayer(LivingRenderer<?> model) {
        this.model = model;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float swingAmount, float age, float yaw, float pitch, float scaleFactor, float partialTicks) {
        ItemStack heldItem = entity.getHeldItem();
        if (heldItem != null) {
            // Each transform below is undone by the matching popMatrix, so nothing carries into
            // later rendering; an entity with no held item skips both.
            GlStateManager.pushMatrix();

            // Child models are shifted, tilted and then scaled by half before the arm transform is
            // applied.
            if (model.getModel().isChild) {
                float scale = 0.5F;
                GlStateManager.translate(0.0F, 0.625F, 0.0F);
                GlStateManager.rotate(-20.0F, -1.0F, 0.0F, 0.0F);
                GlStateManager.scale(scale, scale, scale);
            }

            ((HumanoidModel) model.getModel()).postRenderArm(0.0625F);
            GlStateManager.translate(-0.0625F, 0.4375F, 0.0625F);

            // The substitution changes only what is drawn; the entity's actual held item is left
            // untouched.
            if (entity instanceof EntityPlayer && ((EntityPlayer) entity).fishEntity != null) {
                heldItem = new ItemStack(Items.FISHING_ROD, 0);
            }

            Item block = heldItem.getItem();
            GameClient minecraft = GameClient.getInstance();

            if (block instanceof ItemBlock && Block3.byItem(block).getRenderType() == 2) {
                GlStateManager.translate(0.0F, 0.1875F, -0.3125F);
                GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
                float scale2 = 0.375F;
                GlStateManager.scale(-scale2, -scale2, scale2);
            }

            boolean sneaking = entity.isSneaking();

            if (sneaking) {
                GlStateManager.translate(0.0F, 0.203125F, 0.0F);
            }

            minecraft.getRenderItem().renderItem(entity, heldItem, ItemTransforms.TransformType.THIRD_PERSON);
            GlStateManager.popMatrix();
        }
    }

    @Override
    public boolean isAlwaysVisible() {
        return false;
    }
}
