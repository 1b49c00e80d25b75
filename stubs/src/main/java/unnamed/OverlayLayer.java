// Stand-in for the game engine's pig overlay (saddle) layer: draws the renderer's model once more over the pig.
package unnamed;

public class OverlayLayer implements EntityRenderer<EntityPig> {
    private final LivingRenderer<EntityPig> renderer;

    public OverlayLayer(LivingRenderer<EntityPig> renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(EntityPig pig, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderer.getModel().render(pig, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isAlwaysVisible() {
        return false;
    }
}
