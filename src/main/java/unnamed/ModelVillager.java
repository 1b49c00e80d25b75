/*
 * Extends a humanoid model on a 64x128 texture with a small nose on the head and a four-part
 * stepped hat attached to the body, and replaces the head's look angles with a slow per-entity
 * sway. setRotationAngles lets the humanoid model pose first, then clears the head offsets,
 * applies the sway, and applies the holding pose when that flag is set.
 */
package unnamed;

public class ModelVillager extends HumanoidModel
{
    /**
     * If true, the head is tilted forward and shifted
     */
    public boolean holding;

    private ModelRenderer2 nose = (new ModelRenderer2(this)).setTextureSize(64, 128);
    private ModelRenderer2 brim;

    public ModelVillager() {
        this(0.0F);
    }

    public ModelVillager(float scale)
    {
        super(scale, 0.0F, 64, 128);
        this.nose.setRotationPoint(0.0F, -2.0F, 0.0F);
        this.nose.setTextureOffset(0, 0).addInflatedBox(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
        // As a child of the head, the nose turns with it.
        this.head.addChild(this.nose);
        this.brim = (new ModelRenderer2(this)).setTextureSize(64, 128);
        this.brim.setRotationPoint(-5.0F, -10.03125F, -5.0F);
        this.brim.setTextureOffset(0, 64).addBox(0.0F, 0.0F, 0.0F, 10, 2, 10);
        // The brim hangs from the body rather than the head, so neither the sway nor the holding
        // tilt moves it.
        this.body.addChild(brim);

        ModelRenderer2 brimSide = (new ModelRenderer2(this)).setTextureSize(64, 128);
        brimSide.setRotationPoint(1.75F, -4.0F, 2.0F);
        brimSide.setTextureOffset(0, 76).addBox(0.0F, 0.0F, 0.0F, 7, 4, 7);
        // Each deeper hat piece doubles the X and Z tilt of the piece above it.
        brimSide.rotateAngleX = -0.05235988F;
        brimSide.rotateAngleZ = 0.02617994F;
        this.brim.addChild(brimSide);

        ModelRenderer2 brimSideTip = (new ModelRenderer2(this)).setTextureSize(64, 128);
        brimSideTip.setRotationPoint(1.75F, -4.0F, 2.0F);
        brimSideTip.setTextureOffset(0, 87).addBox(0.0F, 0.0F, 0.0F, 4, 4, 4);
        brimSideTip.rotateAngleX = -0.10471976F;
        brimSideTip.rotateAngleZ = 0.05235988F;
        brimSide.addChild(brimSideTip);

        ModelRenderer2 brimSideEnd = (new ModelRenderer2(this)).setTextureSize(64, 128);
        brimSideEnd.setRotationPoint(1.75F, -2.0F, 2.0F);
        brimSideEnd.setTextureOffset(0, 95).addInflatedBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25F);
        brimSideEnd.rotateAngleX = -0.20943952F;
        brimSideEnd.rotateAngleZ = 0.10471976F;
        brimSideTip.addChild(brimSideEnd);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity)
    {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Clearing the offsets on every call lets the holding shift disappear once the flag turns
        // false.
        this.head.offsetY = this.head.offsetX = this.head.offsetZ = 0.0F;

        // head sway speed differs per entity
        float amp = 0.01F * (entity.getEntityId() % 10);
        head.rotateAngleX = MathUtil.sin(entity.ticksExisted * amp) * 4.5F * (float) Math.PI / 180.0F;
        // Overwrites whatever yaw the humanoid model set, so the head does not turn to look
        // around.
        head.rotateAngleY = 0.0F;
        head.rotateAngleZ = MathUtil.cos(entity.ticksExisted * amp) * 2.5F * (float) Math.PI / 180.0F;

        if (this.holding)
        {
            // Pitch and offsets are replaced, but roll keeps its sway value.
            this.head.rotateAngleX = -0.9F;
            this.head.offsetZ = -0.09375F;
            this.head.offsetY = 0.1875F;
        }
    }

}
