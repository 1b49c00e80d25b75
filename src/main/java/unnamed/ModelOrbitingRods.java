/*
 * Draws a 12x16x12 cube with eight thin rods spaced evenly on a circle of radius 5 around its
 * vertical axis, each rod spinning on its own pitch axis. The constructor fixes positions and
 * yaws, setRotationAngles changes only the spin, and render calls it before drawing.
 */
package unnamed;

/**
 * Head cube with a ring of rods circling around it.
 */
public class ModelOrbitingRods extends ArmorModel {

    ModelRenderer2 head;
    ModelRenderer2[] rods = new ModelRenderer2[8];

    public ModelOrbitingRods() {
        int yShift = -16;

        head = new ModelRenderer2(this, 0, 0);
        head.addBox(-6, -8, -6, 12, 16, 12);
        head.rotationPointY += 24 + yShift;

        for (int i = 0; i < rods.length; i++) {

            rods[i] = new ModelRenderer2(this, 48, 0);

            // Placement angle in radians, 45 degrees apart; rod 2 lands at x 0, z 5.
            double circular = i * Math.PI * 2 / rods.length;
            float x = (float) Math.cos(circular) * 5.0F;
            float z = (float) Math.sin(circular) * 5.0F;

            rods[i].addBox(-1, 0, -1, 2, 18, 2);
            // rotation points of rods
            rods[i].rotationPointX = x;
            rods[i].rotationPointZ = z;
            rods[i].rotationPointY = 31 + yShift;

            // Yaw runs opposite to the placement angle, shifted by a quarter turn: rod 0 at x 5
            // gets π/2 and rod 2 gets 0.
            double reverse = i * Math.PI * -2 / rods.length + Math.PI / 2;
            rods[i].rotateAngleY = (float) reverse;
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        for (ModelRenderer2 rod : rods) {
            // Pitch equals the tick count in radians, so the rods turn about one radian per tick
            // with no wrapping.
            rod.rotateAngleX = ageInTicks;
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
