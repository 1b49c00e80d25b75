/*
 * Draws a burst of translucent shards for a Shard whose age is above zero, and the burst grows
 * over 200 ticks of age. render turns age plus partialTicks into progress and derives fade from
 * it. It then enables blending and turns off texturing, culling, depth writes and alpha testing
 * before drawing one triangle fan per shard. The shards come from a Random with a fixed seed, so
 * every frame repeats the same directions and sizes and only progress changes them.
 */
package unnamed;

import java.util.Random;

public class ShardRenderer implements EntityRenderer<Shard>
{
    @Override
    public void render(Shard shard, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        String contextTag = ArmorLayer.getContextTag();

        if (shard.age > 0)
        {
            Tessellator tessellator = Tessellator.getInstance();
            VertexBuilder buffer = tessellator.getBuffer();
            RenderHelper.enableItemLighting();
            float progress = ((float)shard.age + partialTicks) / 200.0F;
            float fade = 0.0F;

            // Without a context tag, fade rises steadily with progress (0.4 gives 0.5); with one,
            // fade stays 0 until progress passes 0.8 and then reaches 1 at progress 1 (0.9 gives
            // 0.5).
            if (contextTag == null)
            {
                fade = progress / 0.8F;
            }
            else if (progress > 0.8F)
            {
                fade = (progress - 0.8F) / 0.2F;
            }

            Random random = new Random(432L);
            GlStateManager.pushMatrix();
            GlStateManager.shadeModel(7425);
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(770, 1);
            GlStateManager.disableTexture2D();
            GlStateManager.disableCull();
            GlStateManager.depthMask(false);
            GlStateManager.disableAlpha();
            GlStateManager.translate(0.0F, -1.0F, -2.0F);
            int count = 0;

            drawing:
            {
                // The limit grows faster than progress: at 0.5 it is (0.5 + 0.25) / 2 * 60 = 22.5,
                // allowing 23 shards, and at 1.0 it is 60.
                while (count < (progress + progress * progress) / 2.0F * 60.0F)
                {
                    GlStateManager.rotate(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
                    GlStateManager.rotate(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
                    GlStateManager.rotate(random.nextFloat() * 360.0F, 0.0F, 0.0F, 1.0F);
                    GlStateManager.rotate(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
                    GlStateManager.rotate(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
                    // The random rotations set each shard's direction, and the progress term turns
                    // every shard further about z as the burst ages.
                    GlStateManager.rotate(random.nextFloat() * 360.0F + progress * 90.0F, 0.0F, 0.0F, 1.0F);
                    float length = random.nextFloat() * 20.0F + 5.0F + fade * 10.0F;
                    float width = random.nextFloat() * 2.0F + 1.0F + fade * 2.0F;
                    buffer.begin(6, RenderState.foliageMesh);
                    // The apex sits at the origin with alpha falling as fade rises. Three rim
                    // points at height length are spaced 120 degrees apart at radius width (0.866
                    // and -0.5 are the sine and cosine offsets), each with alpha 0. The fifth
                    // vertex repeats the first rim point to close the fan.
                    buffer.setPosition(0.0D, 0.0D, 0.0D).setColorBytes(255, 255, 255, (int)(255.0F * (1.0F - fade))).nextVertex();
                    buffer.setPosition(-0.866D * (double)width, (double)length, (double)(-0.5F * width)).setColorBytes(255, 0, 255, 0).nextVertex();
                    buffer.setPosition(0.866D * (double)width, (double)length, (double)(-0.5F * width)).setColorBytes(255, 0, 255, 0).nextVertex();
                    buffer.setPosition(0.0D, (double)length, (double)(1.0F * width)).setColorBytes(255, 0, 255, 0).nextVertex();
                    buffer.setPosition(-0.866D * (double)width, (double)length, (double)(-0.5F * width)).setColorBytes(255, 0, 255, 0).nextVertex();
                    tessellator.draw();
                    ++count;

                    if (contextTag == null)
                    {
                        break drawing;
                    }
                }

                GlStateManager.popMatrix();
                GlStateManager.depthMask(true);
                GlStateManager.disableBlend();
                GlStateManager.enableTexture2D();
                GlStateManager.shadeModel(7424);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager.enableCull();
                GlStateManager.enableAlpha();
            }

            RenderHelper.disableItemLighting();
        }
    }

    @Override
    public boolean isAlwaysVisible()
    {
        return false;
    }
}
