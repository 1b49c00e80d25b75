/*
 * Renders a flat textured box with depth. The constructor stores a texture offset, position, size
 * and inflate value for a ModelRenderer2 owner and derives UV bounds from the owner's texture
 * size. render shifts to the box position, orients U and V from the owner's flags and then calls
 * drawBox, which emits front and back quads plus thin slices along each side. The shared EntryList
 * marker is read at each call and selects between two drawing paths.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ModelBox2 {

   private ModelRenderer2 owner = null;
   private int texOffsetU = 0;
   private int texOffsetV = 0;
   private float posX = 0.0F;
   private float posY = 0.0F;
   private float posZ = 0.0F;
   private int width = 0;
   private int height = 0;
   private int depth = 0;
   private float scale = 0.0F;
   private float minU = 0.0F;
   private float minV = 0.0F;
   private float maxU = 0.0F;
   private float maxV = 0.0F;


   public ModelBox2(ModelRenderer2 owner, int texOffsetU, int texOffsetV, float offsetX, float offsetY, float offsetZ, int width, int height, int depth, float inflate) {
      String marker = EntryList.getMarker();
      this.owner = owner;
      this.texOffsetU = texOffsetU;
      this.texOffsetV = texOffsetV;
      this.posX = offsetX;
      this.posY = offsetY;
      this.posZ = offsetZ;
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.scale = inflate;
      // UV bounds cover the rectangle from the texture offset to the offset plus width or height,
      // divided by the owner's texture dimensions.
      this.minU = texOffsetU / owner.textureWidth;
      this.minV = texOffsetV / owner.textureHeight;
      this.maxU = (texOffsetU + width) / owner.textureWidth;
      this.maxV = (texOffsetV + height) / owner.textureHeight;
      // A nonzero Entity2 flag sets the shared marker, which later render and drawBox calls read
      // to choose their branch.
      if(Entity2.getFlag() != 0) {
         EntryList.setMarker("fnobhc");
      }

   }

   public void render(Tessellator tessellator, float scale) {
      String marker = EntryList.getMarker();
      // The offset is scaled like the geometry and is undone after drawing, so the caller's
      // transform is restored.
      GlStateManager.translate(this.posX * scale, this.posY * scale, this.posZ * scale);
      float minU = this.minU;
      float maxU = this.maxU;
      float minV = this.minV;
      float maxV = this.maxV;
      boolean flipV;
      // With a marker, mirror swaps the U bounds and dirty swaps the V bounds.
      if(marker != null) {
         if(this.owner.mirror) {
            float tmp = minU;
            minU = maxU;
            maxU = tmp;
         }

         flipV = this.owner.dirty;
      } else {
         // without a marker the mirror flag flips V instead of U
         flipV = this.owner.mirror;
      }

      if(flipV) {
         float tmp = minV;
         minV = maxV;
         maxV = tmp;
      }

      // Width and height become the slice counts along U and V, and depth is multiplied by scale.
      drawBox(tessellator, minU, minV, maxU, maxV, this.width, this.height, scale * this.depth, this.owner.textureWidth, this.owner.textureHeight);
      GlStateManager.translate(-this.posX * scale, -this.posY * scale, -this.posZ * scale);
   }

   public static void drawBox(Tessellator tessellator, float minU, float minV, float maxU, float maxV, int divU, int divV, float depth, float fullTextureWidth, float fullTextureHeight) {
      String marker = EntryList.getMarker();
      float uWidth = depth - 0.000625F;
      // With a marker, depth is raised to at least 0.000625 so the back face never lies on the
      // front face, and uWidth becomes the UV span.
      if(marker != null) {
         if(depth < 0.000625F) {
            depth = 0.000625F;
         }

         uWidth = maxU - minU;
      }

      float vWidth = maxV - minV;
      // Mesh size is the UV span times texture size over 16. For example, a span of 0.25 on a
      // 64-wide texture gives mu = 1.0.
      double mu = MathUtil.abs(uWidth) * (fullTextureWidth / 16.0F);
      double mv = MathUtil.abs(vWidth) * (fullTextureHeight / 16.0F);
      VertexBuilder hBuilder = tessellator.getBuffer();
      GL11.glNormal3f(0.0F, 0.0F, -1.0F);
      // Mode 7 is GL_QUADS, so every four vertices form one quad; the front face lies at z = 0 and
      // faces -Z.
      hBuilder.begin(7, RenderState.particleMesh);
      hBuilder.setPosition(0.0D, mv, 0.0D).tex(minU, maxV).nextVertex();
      hBuilder.setPosition(mu, mv, 0.0D).tex(maxU, maxV).nextVertex();
      hBuilder.setPosition(mu, 0.0D, 0.0D).tex(maxU, minV).nextVertex();
      hBuilder.setPosition(0.0D, 0.0D, 0.0D).tex(minU, minV).nextVertex();
      tessellator.draw();
      GL11.glNormal3f(0.0F, 0.0F, 1.0F);
      hBuilder.begin(7, RenderState.particleMesh);
      hBuilder.setPosition(0.0D, 0.0D, depth).tex(minU, minV).nextVertex();
      hBuilder.setPosition(mu, 0.0D, depth).tex(maxU, minV).nextVertex();
      hBuilder.setPosition(mu, mv, depth).tex(maxU, maxV).nextVertex();
      hBuilder.setPosition(0.0D, mv, depth).tex(minU, maxV).nextVertex();
      tessellator.draw();
      // This is half of one column or row in UV units, added so each slice samples its column's
      // center: a span of 0.25 over 16 columns gives 0.0078125.
      float divUWidth = 0.5F * uWidth / divU;
      float divVWidth = 0.5F * vWidth / divV;
      GL11.glNormal3f(-1.0F, 0.0F, 0.0F);
      hBuilder.begin(7, RenderState.particleMesh);

      // without a marker each side stops after its first slice
      int column = 0;
      while(true) {
         if(column < divU) {
            float progress = (float)column / divU;
            // Column 3 of 16 with a span of 0.25 gives progress 0.1875 and u = minU + 0.0546875;
            // the quad spans the full height and depth at x = progress * mu.
            float u = minU + uWidth * progress + divUWidth;
            hBuilder.setPosition(progress * mu, mv, depth).tex(u, maxV).nextVertex();
            hBuilder.setPosition(progress * mu, mv, 0.0D).tex(u, maxV).nextVertex();
            hBuilder.setPosition(progress * mu, 0.0D, 0.0D).tex(u, minV).nextVertex();
            hBuilder.setPosition(progress * mu, 0.0D, depth).tex(u, minV).nextVertex();
            ++column;
            if(marker == null) {
               // Breaking here skips the draw and normal change after the loop, so the next loop's
               // vertices join this open batch.
               break;
            }

            continue;
         }

         tessellator.draw();
         GL11.glNormal3f(1.0F, 0.0F, 0.0F);
         hBuilder.begin(7, RenderState.particleMesh);
         break;
      }

      column = 0;
      while(true) {
         if(column < divU) {
            float progress = (float)column / divU;
            float u = minU + uWidth * progress + divUWidth;
            float nextProgress = progress + 1.0F / divU;
            // The +X faces sit on each column's far edge at nextProgress, opposite the -X faces
            // placed at progress.
            hBuilder.setPosition(nextProgress * mu, 0.0D, depth).tex(u, minV).nextVertex();
            hBuilder.setPosition(nextProgress * mu, 0.0D, 0.0D).tex(u, minV).nextVertex();
            hBuilder.setPosition(nextProgress * mu, mv, 0.0D).tex(u, maxV).nextVertex();
            hBuilder.setPosition(nextProgress * mu, mv, depth).tex(u, maxV).nextVertex();
            ++column;
            if(marker == null) {
               break;
            }

            continue;
         }

         tessellator.draw();
         GL11.glNormal3f(0.0F, 1.0F, 0.0F);
         hBuilder.begin(7, RenderState.particleMesh);
         break;
      }

      int row = 0;
      while(true) {
         if(row < divV) {
            float progress = (float)row / divV;
            float u = minV + vWidth * progress + divVWidth;
            float nextProgress = progress + 1.0F / divV;
            // Row faces follow the same pattern on Y: +Y faces here at nextProgress, and -Y faces
            // below at progress.
            hBuilder.setPosition(0.0D, nextProgress * mv, depth).tex(minU, u).nextVertex();
            hBuilder.setPosition(mu, nextProgress * mv, depth).tex(maxU, u).nextVertex();
            hBuilder.setPosition(mu, nextProgress * mv, 0.0D).tex(maxU, u).nextVertex();
            hBuilder.setPosition(0.0D, nextProgress * mv, 0.0D).tex(minU, u).nextVertex();
            ++row;
            if(marker == null) {
               break;
            }

            continue;
         }

         tessellator.draw();
         GL11.glNormal3f(0.0F, -1.0F, 0.0F);
         hBuilder.begin(7, RenderState.particleMesh);
         break;
      }

      for(row = 0; row < divV; ++row) {
         float progress = (float)row / divV;
         float u = minV + vWidth * progress + divVWidth;
         hBuilder.setPosition(mu, progress * mv, depth).tex(maxU, u).nextVertex();
         hBuilder.setPosition(0.0D, progress * mv, depth).tex(minU, u).nextVertex();
         hBuilder.setPosition(0.0D, progress * mv, 0.0D).tex(minU, u).nextVertex();
         hBuilder.setPosition(mu, progress * mv, 0.0D).tex(maxU, u).nextVertex();
         if(marker == null) {
            // Returning here leaves the last batch without the closing draw.
            return;
         }
      }

      tessellator.draw();
   }
}
