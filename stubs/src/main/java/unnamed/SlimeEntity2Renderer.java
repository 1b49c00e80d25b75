// Stand-in for the game engine's experience orb renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class SlimeEntity2Renderer extends EntityRendererBase<SlimeEntity2> {
    public SlimeEntity2Renderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(SlimeEntity2 entity) {
        return null;
    }
}
