// Stand-in for the game engine's worn-head layer: keeps the model's head part; the engine's drawing of a worn head block is not rebuilt, so it draws nothing.
package unnamed;

public class HeadLayer implements EntityRenderer<LivingEntity> {
    private final ModelRenderer2 head;

    public HeadLayer(ModelRenderer2 head) {
        this.head = head;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    @Override
    public boolean isAlwaysVisible() {
        return true;
    }
}
