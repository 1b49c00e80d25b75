/*
 * Stacks eight 8x1x8 slabs one unit apart around a small cube and pushes the slabs apart
 * vertically as a creeper swells. setLivingAnimations sets each slab's vertical pivot from the
 * swell, and render then draws the cube and the slabs, so the spread appears only after the
 * animation call.
 */
package unnamed;

/**
 * Stack of flat layers that spread apart as the creeper swells.
 */
public class ModelBlazeRods extends ArmorModel {

    ModelRenderer2[] rods;
    ModelRenderer2 head;

    public ModelBlazeRods() {
        rods = new ModelRenderer2[8];
        for (int i = 0; i < rods.length; i++) {
            // layers 2 and 3 take their texture from a different area
            int texU = 0;
            int texV = i;
            if (i == 2) {
                texU = 24;
                texV = 10;
            } else if (i == 3) {
                texU = 24;
                texV = 19;
            }
            rods[i] = new ModelRenderer2(this, texU, texV);
            rods[i].addBox(-4.0F, 16 + i, -4.0F, 8, 1, 8);
        }
        head = new ModelRenderer2(this, 0, 16);
        head.addBox(-2.0F, 18, -2.0F, 4, 4, 4);
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        // Any entity that is not a Creeper fails this cast.
        Creeper tamedEntity = (Creeper) entity;
        // Blends the previous and current ignition time by partialTicks, so the slabs move
        // smoothly between ticks.
        float swell = tamedEntity.lastActiveTime + (tamedEntity.timeSinceIgnited - tamedEntity.lastActiveTime) * partialTicks;

        if (swell < 0) {
            swell = 0;
        }

        for (int i = 0; i < rods.length; i++) {
            // Slab 4 stays put and each other slab moves in proportion to its distance from it;
            // with swell 1, slab 0 shifts by -6.8 and slab 7 by 5.1.
            rods[i].rotationPointY = -(4 - i) * swell * 1.7F;
        }
    }

    @Override
    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        head.render(scale);
        for (ModelRenderer2 rod : rods) {
            rod.render(scale);
        }
    }
}
