// Stand-in for the game engine's spawner minecart renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class SpawnerMinecartRenderer extends EntityRendererBase<SpawnerMinecart> {
    public SpawnerMinecartRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(SpawnerMinecart entity) {
        return null;
    }
}
