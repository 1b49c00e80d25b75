// Stand-in for the game engine's TNT minecart renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class TntMinecartRenderer extends EntityRendererBase<TntMinecart> {
    public TntMinecartRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(TntMinecart entity) {
        return null;
    }
}
