/*
 * Draws a painting-like entity as a slab one unit deep, built from 16-unit cells, and lights each
 * cell from the world light at the cell's centre. doRender translates, applies the yaw turn and
 * scales by 1/16; drawBox then emits six quads per cell and calls setLightmapCoords before each
 * cell. super.doRender runs only after the matrix has been popped. The texture name is unpacked
 * once by a static XOR decode.
 */
package unnamed;

/**
 * Renders a flat box split into 16x16 cells, each lit by the light at its position.
 */
public class ChestRenderer extends EntityRendererBase<Painting> {
   private static final ResourceLocation texture = new ResourceLocation(decode(""));

   public ChestRenderer(EntityRenderDispatcher renderManager) {
      super(renderManager);
   }

   /**
    * Unpacks the obfuscated texture name.
    */
   private static String decode(String text) {
      // Each char is XORed with 16 ^ a key that repeats every 7 positions, and the result is
      // interned.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 119;
               break;
            case 1:
               key = 116;
               break;
            case 2:
               key = 11;
               break;
            case 3:
               key = 33;
               break;
            case 4:
               key = 103;
               break;
            case 5:
               key = 33;
               break;
            default:
               key = 35;
               break;
         }
         chars[i] = (char) (chars[i] ^ (16 ^ key));
      }
      return new String(chars).intern();
   }

   @Override
   public void doRender(Painting entity, double x, double y, double z, float entityYaw, float partialTicks) {
      GlStateManager.pushMatrix();
      GlStateManager.translate(x, y, z);
      // 180 minus the yaw turns the model to face along the entity's facing.
      GlStateManager.rotate(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
      GlStateManager.enableRescaleNormal();
      this.bindEntityTexture(entity);

      // scale down box to 1/16
      Painting.Bounds bounds = entity.bounds;
      // At 1/16 scale, 16 model units equal one block.
      float scale = 1f / 16f;
      GlStateManager.scale(scale, scale, scale);
      drawBox(entity, bounds.sizeX, bounds.sizeY, bounds.offsetX, bounds.offsetY);

      GlStateManager.disableRescaleNormal();
      GlStateManager.popMatrix();
      super.doRender(entity, x, y, z, entityYaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Painting entity) {
      return texture;
   }

   private void drawBox(Painting entity, int sizeX, int sizeY, int offsetX, int offsetY) {
      String marker = EntityRendererBase.getMarker();
      // Centres the slab on the origin; for sizeX 32, x is -16, so the cells span -16..0 and
      // 0..16.
      float x = -(sizeX / 2f), y = -(sizeY / 2f);
      // One model unit deep, which is 1/16 of a block after scaling.
      float z0 = -0.5f, z1 = 0.5f;

      // texture coordinates of the back face
      float fx0 = 0.75f;
      // The back face uses a fixed 16-texel-wide patch: 0.8125 - 0.75 = 16/256.
      float fx1 = 0.8125f;
      float fy0 = 0.0f;
      float fy1 = 0.0625f;

      // texture coordinates of the top and bottom faces
      float sx0 = 0.75f;
      float sx1 = 0.8125f;
      float sy0 = 0.001953125f;
      // sy0 equals sy1, so the top and bottom faces sample a single texel row.
      float sy1 = 0.001953125f;

      // texture coordinates of the left and right faces
      float ex0 = 0.7519531f;
      // ex0 equals ex1, so the side faces sample a single texel column.
      float ex1 = 0.7519531f;
      float ey0 = 0.0f;
      float ey1 = 0.0625f;

      // Integer division drops any remainder under 16, so a size below 16 draws no cells.
      for (int col = 0; col < (sizeX / 16) ; ++col) {
         for (int row = 0; row < (sizeY / 16); ++row) {
            float ox0 = x + (col + 0) * 16;
            float ox1 = x + (col + 1) * 16;
            float oy0 = y + (row + 0) * 16;
            float oy1 = y + (row + 1) * 16;

            // Light is sampled at the cell centre in model units, and setLightmapCoords converts
            // it to blocks.
            this.setLightmapCoords(entity, (ox0 + ox1) / 2f, (oy0 + oy1) / 2f);

            // u runs from the right edge backwards; for offsetX 0 and sizeX 32, column 0 maps from
            // 32/256 to 16/256, and column 1 from 16/256 to 0.
            float tx0 = (offsetX + sizeX - col * 16) / 256f;
            float tx1 = (offsetX + sizeX - (col + 1) * 16) / 256f;
            float ty0 = (offsetY + sizeY - row * 16) / 256f;
            float ty1 = (offsetY + sizeY - (row + 1) * 16) / 256f;

            Tessellator tessellator = Tessellator.getInstance();
            VertexBuilder worldRenderer = tessellator.getBuffer();

            // Mode 7 draws quads; each begin/draw pair holds one cell's 24 vertices.
            worldRenderer.begin(7, RenderState.terrainMesh);

            // Front face at z0, normal facing -z, textured with this cell's region.
            worldRenderer.setPosition(ox1, oy0, z0).tex(tx1, ty0).setFloat3(0f, 0f, -1f).nextVertex();
            worldRenderer.setPosition(ox0, oy0, z0).tex(tx0, ty0).setFloat3(0f, 0f, -1f).nextVertex();
            worldRenderer.setPosition(ox0, oy1, z0).tex(tx0, ty1).setFloat3(0f, 0f, -1f).nextVertex();
            worldRenderer.setPosition(ox1, oy1, z0).tex(tx1, ty1).setFloat3(0f, 0f, -1f).nextVertex();

            // Back face at z1, with the fixed back texture.
            worldRenderer.setPosition(ox1, oy1, z1).tex(fx0, fy0).setFloat3(0f, 0f, 1f).nextVertex();
            worldRenderer.setPosition(ox0, oy1, z1).tex(fx1, fy0).setFloat3(0f, 0f, 1f).nextVertex();
            worldRenderer.setPosition(ox0, oy0, z1).tex(fx1, fy1).setFloat3(0f, 0f, 1f).nextVertex();
            worldRenderer.setPosition(ox1, oy0, z1).tex(fx0, fy1).setFloat3(0f, 0f, 1f).nextVertex();

            // Top face at oy1, followed by the bottom face at oy0.
            worldRenderer.setPosition(ox1, oy1, z0).tex(sx0, sy0).setFloat3(0f, 1f, 0f).nextVertex();
            worldRenderer.setPosition(ox0, oy1, z0).tex(sx1, sy0).setFloat3(0f, 1f, 0f).nextVertex();
            worldRenderer.setPosition(ox0, oy1, z1).tex(sx1, sy1).setFloat3(0f, 1f, 0f).nextVertex();
            worldRenderer.setPosition(ox1, oy1, z1).tex(sx0, sy1).setFloat3(0f, 1f, 0f).nextVertex();

            worldRenderer.setPosition(ox1, oy0, z1).tex(sx0, sy0).setFloat3(0f, -1f, 0f).nextVertex();
            worldRenderer.setPosition(ox0, oy0, z1).tex(sx1, sy0).setFloat3(0f, -1f, 0f).nextVertex();
            worldRenderer.setPosition(ox0, oy0, z0).tex(sx1, sy1).setFloat3(0f, -1f, 0f).nextVertex();
            worldRenderer.setPosition(ox1, oy0, z0).tex(sx0, sy1).setFloat3(0f, -1f, 0f).nextVertex();

            // The two side faces at ox1 and ox0 use the single-column side texture.
            worldRenderer.setPosition(ox1, oy1, z1).tex(ex0, ey0).setFloat3(-1f, 0f, 0f).nextVertex();
            worldRenderer.setPosition(ox1, oy0, z1).tex(ex0, ey1).setFloat3(-1f, 0f, 0f).nextVertex();
            worldRenderer.setPosition(ox1, oy0, z0).tex(ex1, ey1).setFloat3(-1f, 0f, 0f).nextVertex();
            worldRenderer.setPosition(ox1, oy1, z0).tex(ex1, ey0).setFloat3(-1f, 0f, 0f).nextVertex();

            worldRenderer.setPosition(ox0, oy1, z0).tex(ex0, ey0).setFloat3(1f, 0f, 0f).nextVertex();
            worldRenderer.setPosition(ox0, oy0, z0).tex(ex0, ey1).setFloat3(1f, 0f, 0f).nextVertex();
            worldRenderer.setPosition(ox0, oy0, z1).tex(ex1, ey1).setFloat3(1f, 0f, 0f).nextVertex();
            worldRenderer.setPosition(ox0, oy1, z1).tex(ex1, ey0).setFloat3(1f, 0f, 0f).nextVertex();

            tessellator.draw();
            // Without a marker, drawing stops after the first cell.
            if (marker == null) {
               return;
            }
         }
         if (marker == null) {
            return;
         }
      }
   }

   private void setLightmapCoords(Painting entity, float centerX, float centerY) {
      int x = MathUtil.floor(entity.posX);
      // Every cell's y is offset by its centre divided by 16, which converts model units to
      // blocks.
      int y = MathUtil.floor(entity.posY + centerY / 16f);
      int z = MathUtil.floor(entity.posZ);

      Direction facing = entity.facing;

      // With a marker, the cell's horizontal offset moves x or z depending on facing, with the
      // sign flipped for SOUTH and WEST. Without one, only NORTH shifts the position, and it
      // shifts z.
      if (EntityRendererBase.getMarker() != null) {
         if(facing == Direction.NORTH) x = MathUtil.floor(entity.posX + centerX / 16f);
         if(facing == Direction.WEST) z = MathUtil.floor(entity.posZ - centerX / 16f);
         if(facing == Direction.SOUTH) x = MathUtil.floor(entity.posX - centerX / 16f);
         if(facing == Direction.EAST) z = MathUtil.floor(entity.posZ + centerX / 16f);
      } else if (facing == Direction.NORTH) {
         z = MathUtil.floor(entity.posZ + centerX / 16f);
      }

      BlockPos localBlockPos = new BlockPos(x, y, z);
      int light = this.dispatcher.world.getLight(localBlockPos, 0);
      // The packed light keeps block light in the low 16 bits and sky light above them; 15728880
      // splits into U 240 and V 240.
      int lightU = light % 65536;
      int lightV = light / 65536;
      GlConstants.setLightmapCoords(GlConstants.LIGHTMAP, (float) lightU, (float) lightV);
      // Resets the colour to white so the lightmap alone tints the cell.
      GlStateManager.color(1.0F, 1.0F, 1.0F);
   }
}
