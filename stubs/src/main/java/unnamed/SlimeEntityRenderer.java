// Stand-in for the game engine's slime renderer: draws its model with the outer-gel layer over it.
package unnamed;

public class SlimeEntityRenderer extends LivingRenderer<SlimeEntity> {
    public SlimeEntityRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
        this.addLayer(new EntityOutlineRenderer(this));
    }

    @Override
    protected ResourceLocation getEntityTexture(SlimeEntity entity) {
        return null;
    }
}
