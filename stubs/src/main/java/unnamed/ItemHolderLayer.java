// Stand-in for the game engine's witch held-item layer: the engine's item drawing is not rebuilt, so it draws nothing.
package unnamed;

public class ItemHolderLayer implements EntityRenderer<WitchEntity> {
    public ItemHolderLayer(LivingRenderer<WitchEntity> renderer) {
    }

    @Override
    public void render(WitchEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    @Override
    public boolean isAlwaysVisible() {
        return false;
    }
}
