// Stand-in for the game engine's enderman held-block layer: the engine's block drawing is not rebuilt, so it draws nothing.
package unnamed;

public class ElytraLayer implements EntityRenderer<EntityEnderman> {
    public ElytraLayer(LivingRenderer<EntityEnderman> renderer) {
    }

    @Override
    public void render(EntityEnderman entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    @Override
    public boolean isAlwaysVisible() {
        return false;
    }
}
