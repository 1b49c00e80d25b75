/*
 * Draws an arrow entity as textured quads. It binds the texture from getEntityTexture, moves the
 * matrix to the render position and turns it to the arrow's interpolated yaw and pitch. It then
 * draws two fin quads and four shaft quads, each shaft quad rotated a further 90 degrees about X.
 * Texture coordinates come from one row of a sheet 32 units high. On the full path the matrix push
 * is undone before the superclass render is called.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
* Renderer for arrow entities.  
*/
public class ArrowRenderer extends EntityRendererBase<EntityArrow> {

  /**
   * Built once in the static block below and returned for every arrow by getEntityTexture.
   */
  private static final ResourceLocation arrowTexture;

  static {
    // Decodes the texture location: each char is XORed with 14 ^ key[index % 7]
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    if (index < length)
    do {
      int key;
      switch (index % 7) {
        case 0:
          key = 106;
          break;
        case 1:
          key = 10;
          break;
        case 2:
          key = 38;
          break;
        case 3:
          key = 74;
          break;
        case 4:
          key = 65;
          break;
        case 5:
          key = 33;
          break;
        default:
          key = 36;
          break;
      }
      chars[index] = (char) (chars[index] ^ (14 ^ key));
      index++;
    } while (index < length);
    // intern() makes the location string the canonical shared instance for equal strings.
    arrowTexture = new ResourceLocation(new String(chars).intern());
  }

  public ArrowRenderer(EntityRenderDispatcher dispatcher) {
    super(dispatcher);
  }

  @Override
  public void doRender(EntityArrow arrow, double x, double y, double z, float entityYaw, float partialTicks) {
    this.bindEntityTexture(arrow);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.pushMatrix();
    GlStateManager.translate((float)x, (float)y, (float)z);
    String token = EntityRendererBase.getToken();
    // Yaw and pitch are interpolated between the previous and current tick by partialTicks. For
    // example, previous 10, current 20 and partialTicks 0.5 give 15, and the yaw then has 90
    // degrees taken off, giving -75.
    GlStateManager.rotate(arrow.prevRotationYaw + (arrow.rotationYaw - arrow.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
    GlStateManager.rotate(arrow.prevRotationPitch + (arrow.rotationPitch - arrow.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
    Tessellator tessellator = Tessellator.getInstance();
    VertexBuilder buffer = tessellator.getBuffer();
    int textureRow = 0;
    float shaftMinU = 0.0F;
    float shaftMaxU = 0.5F;
    // Each texture row is 10 units of a 32-unit-high sheet. With row 0 the shaft spans V 0 to 5/32
    // and the fins span 5/32 to 10/32.
    float shaftMinV = (0 + textureRow * 10) / 32.0F;
    float shaftMaxV = (5 + textureRow * 10) / 32.0F;
    float finMinU = 0.0F;
    float finMaxU = 0.15625F;
    float finMinV = (5 + textureRow * 10) / 32.0F;
    float finMaxV = (10 + textureRow * 10) / 32.0F;
    float scale = 0.05625F;
    GlStateManager.enableRescaleNormal();
    float shake = arrow.arrowShake - partialTicks;
    // shake is positive only while arrowShake exceeds partialTicks, and side keeps just its sign
    // as 1, 0 or -1.
    int side = shake > 0.0F ? 1 : shake == 0.0F ? 0 : -1;
    // Without the token the fins are skipped and the shaft loop starts at the shake sign
    if (token != null) {
      if (side > 0) {
        // The wobble angle is -sin(3 * shake) * shake degrees, so its size shrinks as shake falls
        // toward 0.
        GlStateManager.rotate(-MathUtil.sin(shake * 3.0F) * shake, 0.0F, 0.0F, 1.0F);
      }
      GlStateManager.rotate(45.0F, 1.0F, 0.0F, 0.0F);
      // Model units are 0.05625 of a block, so the shaft, which runs 16 units from -8 to 8, is 0.9
      // blocks long.
      GlStateManager.scale(scale, scale, scale);
      GlStateManager.translate(-4.0F, 0.0F, 0.0F);
      GL11.glNormal3f(scale, 0.0F, 0.0F);
      // Mode 7 is GL_QUADS. The fin quad at x = -7 is drawn twice, with opposite normals and
      // reversed vertex order, so both faces show.
      buffer.begin(7, RenderState.particleMesh);
      buffer.setPosition(-7.0D, -2.0D, -2.0D).tex(finMinU, finMinV).nextVertex();
      buffer.setPosition(-7.0D, -2.0D, 2.0D).tex(finMaxU, finMinV).nextVertex();
      buffer.setPosition(-7.0D, 2.0D, 2.0D).tex(finMaxU, finMaxV).nextVertex();
      buffer.setPosition(-7.0D, 2.0D, -2.0D).tex(finMinU, finMaxV).nextVertex();
      tessellator.draw();
      GL11.glNormal3f(-scale, 0.0F, 0.0F);
      buffer.begin(7, RenderState.particleMesh);
      buffer.setPosition(-7.0D, 2.0D, -2.0D).tex(finMinU, finMinV).nextVertex();
      buffer.setPosition(-7.0D, 2.0D, 2.0D).tex(finMaxU, finMinV).nextVertex();
      buffer.setPosition(-7.0D, -2.0D, 2.0D).tex(finMaxU, finMaxV).nextVertex();
      buffer.setPosition(-7.0D, -2.0D, -2.0D).tex(finMinU, finMaxV).nextVertex();
      tessellator.draw();
      // Resetting side to 0 makes the loop below draw all four shaft faces.
      side = 0;
    }
    while (side < 4) {
      // The rotation accumulates, so the flat shaft quad lands at four angles 90 degrees apart on
      // top of the earlier 45-degree turn, forming a cross.
      GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
      GL11.glNormal3f(0.0F, 0.0F, scale);
      buffer.begin(7, RenderState.particleMesh);
      buffer.setPosition(-8.0D, -2.0D, 0.0D).tex(shaftMinU, shaftMinV).nextVertex();
      buffer.setPosition(8.0D, -2.0D, 0.0D).tex(shaftMaxU, shaftMinV).nextVertex();
      buffer.setPosition(8.0D, 2.0D, 0.0D).tex(shaftMaxU, shaftMaxV).nextVertex();
      buffer.setPosition(-8.0D, 2.0D, 0.0D).tex(shaftMinU, shaftMaxV).nextVertex();
      tessellator.draw();
      side++;
      if (token == null) {
        return;
      }
    }
    // Undoes the rescale-normal enable and the matrix push made at the start of this method.
    GlStateManager.disableRescaleNormal();
    GlStateManager.popMatrix();
    super.doRender(arrow, x, y, z, entityYaw, partialTicks);
  }

  @Override
  protected ResourceLocation getEntityTexture(EntityArrow arrow) {
    return arrowTexture;
  }

}
