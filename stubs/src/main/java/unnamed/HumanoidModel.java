// Stand-in for the game engine's biped (humanoid) model: head, body, two arms and two legs that follow the head angles and the limb swing.
package unnamed;

public class HumanoidModel extends ArmorModel {
    public ModelRenderer2 body;
    public ModelRenderer2 rightArm;
    public ModelRenderer2 leftArm;
    public ModelRenderer2 rightLeg;
    public ModelRenderer2 leftLeg;
    public boolean isSneak;

    public HumanoidModel(float scale) {
        this(scale, 0.0F, 64, 32);
    }

    /** The six parts, empty: the engine's box sizes are not rebuilt here, a subclass adds the boxes it draws. */
    public HumanoidModel(float scale, float yOffset, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.head = new ModelRenderer2(this);
        this.body = new ModelRenderer2(this);
        this.rightArm = new ModelRenderer2(this);
        this.leftArm = new ModelRenderer2(this);
        this.rightLeg = new ModelRenderer2(this);
        this.leftLeg = new ModelRenderer2(this);
    }

    @Override
    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
        this.renderPlaceholder(entity, scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        this.head.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
        // One cosine of limbSwing drives all four limbs, with none of the engine's phase scaling
        // or amplitude factors, so the limbs swing differently here.
        float swing = (float) Math.cos(limbSwing) * limbSwingAmount;
        this.rightArm.rotateAngleX = -swing;
        this.leftArm.rotateAngleX = swing;
        this.rightLeg.rotateAngleX = swing;
        this.leftLeg.rotateAngleX = -swing;
    }

    public void setVisible(boolean visible) {
        this.head.visible = visible;
        this.body.visible = visible;
        this.rightArm.visible = visible;
        this.leftArm.visible = visible;
        this.rightLeg.visible = visible;
        this.leftLeg.visible = visible;
    }

    /** Moves the drawing origin to the arm that holds an item. */
    public void postRenderArm(float scale) {
        // This stub moves to the left arm, unlike the engine's one-argument version, which uses
        // the right arm.
        this.leftArm.postRender(scale);
    }

    public static void copyModelAngles(ModelRenderer2 source, ModelRenderer2 dest) {
        dest.rotateAngleX = source.rotateAngleX;
        dest.rotateAngleY = source.rotateAngleY;
        dest.rotateAngleZ = source.rotateAngleZ;
        dest.rotationPointX = source.rotationPointX;
        dest.rotationPointY = source.rotationPointY;
        dest.rotationPointZ = source.rotationPointZ;
    }
}
