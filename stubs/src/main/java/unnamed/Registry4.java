// Stand-in for the game engine's block-entity render dispatcher: the renderer of each block-entity class, and the drawing of the block entities near the viewer.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Registry4 {
    public static final Registry4 instance = new Registry4();

    public final Map<Class, AbstractRenderer> renderers = new HashMap<>();
    public TextureManager checker;
    public World world;
    private FontRenderer fontRenderer;

    private Registry4() {
        this.renderers.put(EnchantingTableEntity.class, new BookRenderer());
        this.renderers.put(Door.class, new PistonRenderer());
        this.renderers.put(TileEntity2.class, new SkullRenderer());
        for (AbstractRenderer renderer : this.renderers.values()) {
            renderer.setContext(this);
        }
    }

    /** The renderer of the class, or of its nearest superclass that has one. */
    public AbstractRenderer getRenderer(Class type) {
        AbstractRenderer renderer = this.renderers.get(type);
        if (renderer == null && type != TileEntity.class && type.getSuperclass() != null) {
            renderer = this.getRenderer(type.getSuperclass());
            this.renderers.put(type, renderer);
        }
        return renderer;
    }

    public AbstractRenderer getRenderer(TileEntity tileEntity) {
        return tileEntity == null ? null : this.getRenderer(tileEntity.getClass());
    }

    public void setWorld(World world, TextureManager textures, FontRenderer fontRenderer) {
        this.world = world;
        this.checker = textures;
        this.fontRenderer = fontRenderer;
    }

    public FontRenderer getFontRenderer() {
        return this.fontRenderer;
    }

    /** The block entities with a renderer in the loaded chunks within the distance (in chunks) of the viewer. */
    public List<TileEntity> getTileEntitiesInView(Entity2 view, int chunkDistance) {
        List<TileEntity> list = new ArrayList<>();
        int cx = MathUtil.floor(view.posX) >> 4;
        int cz = MathUtil.floor(view.posZ) >> 4;
        for (int x = cx - chunkDistance; x <= cx + chunkDistance; ++x) {
            for (int z = cz - chunkDistance; z <= cz + chunkDistance; ++z) {
                BlockPos corner = new BlockPos(x << 4, 0, z << 4);
                if (this.world.isBlockLoaded(corner)) {
                    for (TileEntity tileEntity : this.world.getChunk(corner).getTileEntityMap().values()) {
                        if (this.getRenderer(tileEntity) != null) {
                            list.add(tileEntity);
                        }
                    }
                }
            }
        }
        return list;
    }

    /** Draws each block entity near the viewer with its renderer, placed relative to the viewer's eyes. */
    public void renderTileEntities(Entity2 view, float partialTicks) {
        double vx = view.prevPosX + (view.posX - view.prevPosX) * partialTicks;
        double vy = view.prevPosY + (view.posY - view.prevPosY) * partialTicks + view.getEyeHeight();
        double vz = view.prevPosZ + (view.posZ - view.prevPosZ) * partialTicks;
        for (TileEntity tileEntity : this.getTileEntitiesInView(view, 4)) {
            BlockPos pos = tileEntity.getPos();
            this.getRenderer(tileEntity).render(tileEntity, pos.getX() - vx, pos.getY() - vy, pos.getZ() - vz, partialTicks, -1);
        }
    }
}
