// Stand-in for the game engine's item renderer: draws an item stack held, on the ground or at a screen position, with
// its count; items have no models here, so a blank quad stands for each stack.
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemRenderModel {
    public float zLevel;
    private final ItemModelMesher modelMesher = new ItemModelMesher();

    public ItemModelMesher getModelMesher() {
        return this.modelMesher;
    }

    /** Draws a stack as seen in a transform (on the ground, held): a blank quad a block wide about the origin. */
    public void renderItem(ItemStack stack, ItemTransforms.TransformType transform) {
        if (stack != null) {
            this.drawQuad(-0.5F, -0.5F, 0.5F, 0.5F, 0.0F);
        }
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType transform) {
        this.renderItem(stack, transform);
    }

    public void renderItem(ItemStack stack, LivingEntity entity, ItemTransforms.TransformType transform) {
        this.renderItem(entity, stack, transform);
    }

    /** Whether the stack is drawn as a block: it is when its item places a block. */
    public boolean isBlockModel(ItemStack stack) {
        return Block3.byItem(stack.getItem()) != Blocks.AIR;
    }

    /** Draws a block state at the given brightness; block models are the engine's, so nothing is drawn. */
    public void renderBlock(BlockState state, float brightness) {
    }

    /** Draws a stack's icon: a blank quad over the 16 by 16 slot at the position. */
    public void renderItemIntoGui(ItemStack stack, int x, int y) {
        if (stack != null) {
            this.drawQuad(x, y, x + 16, y + 16, this.zLevel);
        }
    }

    /** Missing art: the blank quad of a stack, drawn untextured on both sides. */
    private void drawQuad(float left, float top, float right, float bottom, float z) {
        Tessellator tessellator = Tessellator.getInstance();
        putQuad(tessellator.getBuffer(), left, top, right, bottom, z);
        tessellator.drawBlank();
    }

    /** Puts the blank quad of a stack, from (left, top) to (right, bottom) at depth z, into the buffer. */
    public static void putQuad(VertexBuilder buffer, float left, float top, float right, float bottom, float z) {
        buffer.begin(GL11.GL_QUADS, RenderState.foliageMesh);
        buffer.setPosition(left, bottom, z).setColorBytes(224, 224, 224, 255).nextVertex();
        buffer.setPosition(right, bottom, z).setColorBytes(224, 224, 224, 255).nextVertex();
        buffer.setPosition(right, top, z).setColorBytes(224, 224, 224, 255).nextVertex();
        buffer.setPosition(left, top, z).setColorBytes(224, 224, 224, 255).nextVertex();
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
