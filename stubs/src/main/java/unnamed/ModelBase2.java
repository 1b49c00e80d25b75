// Stand-in for the game engine's skull model: one head box at a texture offset, turned by the head yaw and pitch.
package unnamed;

public class ModelBase2 extends ArmorModel {
    public ModelRenderer2 bipedHead;

    public ModelBase2(int texOffX, int texOffY, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.bipedHead = new ModelRenderer2(this, texOffX, texOffY);
        this.bipedHead.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        this.bipedHead.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.bipedHead.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        this.bipedHead.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.bipedHead.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
    }
}
