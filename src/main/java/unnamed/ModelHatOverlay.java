/*
 * Draws a single hat cube, inflated slightly over an 8-unit head, whose yaw and pitch follow the
 * parent model's biped head.
 */
package unnamed;

/**
 * Overlay which just contains a hat
 */
public class ModelHatOverlay extends ModelBase2 {
    /** The model of the hat. */
    private final ModelRenderer2 hat = new ModelRenderer2(this, 32, 0);

    public ModelHatOverlay() {
        super(0, 0, 64, 64);
        this.hat.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.25F);
        this.hat.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                       float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // The hat is drawn after the parent model's own parts, using the angles it last received.
        this.hat.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Only yaw and pitch are copied, so the hat does not follow any roll of the head.
        this.hat.rotateAngleY = this.bipedHead.rotateAngleY;
        this.hat.rotateAngleX = this.bipedHead.rotateAngleX;
    }

}
