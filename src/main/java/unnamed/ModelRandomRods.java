/*
 * Draws a 16-unit cube with nine thin spikes of repeatable pseudo-random length, pivoted on a
 * staggered 3x3 grid and swaying on their pitch axis. Positions and lengths are set once in the
 * constructor; render updates the sway and draws everything shifted 0.6 along Y.
 */
package unnamed;

import java.util.Random;

/**
 * Cube base with spikes of random length placed in a grid.
 */
public class ModelRandomRods extends ArmorModel {

    ModelRenderer2 base;
    ModelRenderer2[] spikes = new ModelRenderer2[9];

    public ModelRandomRods() {
        int yShift = -16;

        base = new ModelRenderer2(this, 0, 0);
        base.addBox(-8, -8, -8, 16, 16, 16);
        base.rotationPointY += 24 + yShift;

        // fixed seed so the spike lengths are the same every time
        Random random = new Random(1660);
        for (int i = 0; i < spikes.length; i++) {
            spikes[i] = new ModelRenderer2(this, 0, 0);

            // Reduces to column minus 0.75, minus a further 0.5 on the middle row; after scaling,
            // rows 0 and 2 sit at -3.75, 1.25 and 6.25, and row 1 at -6.25, -1.25 and 3.75.
            float x = (i % 3 - i / 3 % 2 * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F;
            // Row index minus one, so z becomes -5, 0 or 5 after scaling.
            float z = (i / 3 / 2.0F * 2.0F - 1.0F);

            x *= 5.0f;
            z *= 5.0f;

            // Lengths range from 8 to 14.
            int length = random.nextInt(7) + 8;
            spikes[i].addBox(-1, 0, -1, 2, length, 2);

            // rotation points of rods
            spikes[i].rotationPointX = x;
            spikes[i].rotationPointZ = z;
            spikes[i].rotationPointY = 31 + yShift;
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        for (int i = 0; i < spikes.length; i++) {
            // Pitch swings between 0.2 and 0.6 radians; adding the index shifts each spike's phase
            // so they do not move in step.
            spikes[i].rotateAngleX = 0.2f * MathUtil.sin(ageInTicks * 0.3f + i) + 0.4f;
        }
    }

    @Override
    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        // The push and pop pair keeps the 0.6 shift out of later rendering.
        GlStateManager.pushMatrix();
        GlStateManager.translate(0, 0.6f, 0);

        base.render(scale);

        for (ModelRenderer2 spike : spikes) {
            spike.render(scale);
        }

        GlStateManager.popMatrix();
    }
}
