// Stand-in for the game engine's world renderer: the grid of render chunks around the viewer, which of them
// are seen, their compiling when a block changes, and drawing them layer by layer.
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.lwjgl.opengl.GL11;

public class BlockLayerRenderer implements Renderer2 {
    /** The debug screen's line on the render chunks: the number seen in the last frame. */
    public String getDebugInfoRenders() {
        return String.valueOf(this.visibleChunks.size());
    }

    /** The debug screen's line on the entities: the number in the world. */
    public String getDebugInfoEntities() {
        return String.valueOf(this.world.getLoadedEntities().size());
    }

    /** A render chunk reached in the visibility search: the side it was entered from, and the search's count. */
    public static class RenderInfo {
        public final RenderChunk renderChunk;
        public final Direction facing;
        public final int counter;

        public RenderInfo(RenderChunk renderChunk, Direction facing, int counter) {
            this.renderChunk = renderChunk;
            this.facing = facing;
            this.counter = counter;
        }
    }

    /** Render chunks compiled in one frame at most, so that a frame stays short. */
    private static final int COMPILES_PER_FRAME = 16;

    private final World world;
    private final ChunkGrid chunkGrid;
    private final ModelTransform builders = new ModelTransform();
    /** Draws the listed chunks: from their vertex buffers where the GL has them, else from display lists. */
    private final OcclusionCuller renderList;
    private final List<RenderChunk> visibleChunks = new ArrayList<>();
    private double viewX;
    private double viewY;
    private double viewZ;

    public BlockLayerRenderer(World world, int renderDistance) {
        this.world = world;
        if (GlCapabilities.useVertexBuffers()) {
            this.renderList = new VboChunkList();
            this.chunkGrid = new ChunkGrid(world, renderDistance, this, RenderChunk::new);
        } else {
            this.renderList = new DisplayListRenderer();
            this.chunkGrid = new ChunkGrid(world, renderDistance, this, ListedRenderChunk::new);
        }
        world.addEventListener(this);
    }

    public RenderChunk getRenderChunk(BlockPos pos) {
        return this.chunkGrid.getChunk(pos);
    }

    /** Block entities drawn wherever they are seen; the block-entity dispatcher (Registry4) draws them from the loaded chunks, so none is kept here. */
    public void updateBlockEntities(Set<TileEntity> removed, Set<TileEntity> added) {
    }

    /**
     * Finds the render chunks seen from the eye: from the chunk of the eye outwards, through each chunk only
     * from a face to a face that its blocks leave open, and only chunks inside the camera's view. Then compiles
     * those that need it.
     */
    public void render(double eyeX, double eyeY, double eyeZ, MatrixStack camera, int frame) {
        this.viewX = eyeX;
        this.viewY = eyeY;
        this.viewZ = eyeZ;
        this.chunkGrid.setCenter(eyeX, eyeZ);
        camera.setOrigin(eyeX, eyeY, eyeZ);
        this.visibleChunks.clear();
        RenderChunk start = this.chunkGrid.getChunk(new BlockPos(eyeX, Math.max(0.0D, Math.min(255.0D, eyeY)), eyeZ));
        if (start == null) {
            return;
        }
        Set<RenderChunk> reached = new HashSet<>();
        ArrayDeque<RenderInfo> queue = new ArrayDeque<>();
        queue.add(new RenderInfo(start, null, 0));
        reached.add(start);
        while (!queue.isEmpty()) {
            RenderInfo info = queue.poll();
            RenderChunk chunk = info.renderChunk;
            this.visibleChunks.add(chunk);
            for (Direction side : Direction.VALUES) {
                if (info.facing != null && (side == info.facing.getOpposite() || !chunk.getRenderState().isVisible(info.facing.getOpposite(), side))) {
                    continue;
                }
                RenderChunk next = chunk.getNeighbor(this.chunkGrid, side);
                if (next != null && reached.add(next) && next.isVisibleIn(camera, frame)) {
                    queue.add(new RenderInfo(next, side, info.counter + 1));
                }
            }
        }
        int compiled = 0;
        for (RenderChunk chunk : this.visibleChunks) {
            // a chunk whose column the world has not loaded yet waits: compiled now it would stay empty
            if (chunk.getRebuildNeeded() && compiled < COMPILES_PER_FRAME && this.world.isBlockLoaded(chunk.getOrigin())) {
                this.compile(chunk);
                ++compiled;
            }
        }
    }

    /** Finds the render chunks seen from the view entity's eyes between the last tick and this one. */
    public void render(Entity2 view, double partialTicks, MatrixStack camera, int frame, boolean spectator) {
        this.render(view.prevPosX + (view.posX - view.prevPosX) * partialTicks, view.prevPosY + (view.posY - view.prevPosY) * partialTicks + view.getEyeHeight(), view.prevPosZ + (view.posZ - view.prevPosZ) * partialTicks, camera, frame);
    }

    /** The same for a pass that also has the world's entities at hand. */
    public void render(Entity2 view, double partialTicks, MatrixStack camera, int frame, List<Entity2> entities) {
        this.render(view, partialTicks, camera, frame, false);
    }

    /** Draws one layer of the visible render chunks for a pass of the shader pipeline. */
    public int renderBlockLayer(BlockRenderLayer layer, float partialTicks, int pass, Entity2 view) {
        return this.renderBlockLayer(layer);
    }

    /** Draws the world's entities that the camera sees, the view entity aside. */
    public void renderEntities(Entity2 view, MatrixStack camera, float partialTicks) {
        EntityRenderDispatcher dispatcher = GameClient.getInstance().renderManager;
        for (Entity2 entity : new ArrayList<>(this.world.getLoadedEntities())) {
            if ((entity != view || GameClient.getInstance().settings.thirdPersonView != 0) && dispatcher.isEntityInView(entity, camera, this.viewX, this.viewY, this.viewZ)) {
                dispatcher.renderEntity(entity, partialTicks);
            }
        }
    }

    /** Compiles a render chunk's blocks into its layer buffers now. */
    public void compile(RenderChunk chunk) {
        ChunkTask task = chunk.startRebuild();
        task.setBuilders(this.builders);
        task.setStatus(ChunkTask.Phase.COMPILING);
        chunk.compileChunk((float) this.viewX, (float) this.viewY, (float) this.viewZ, task);
        LayerState state = task.getCompiledChunk();
        for (BlockRenderLayer layer : BlockRenderLayer.values()) {
            LayerBuffer buffer = chunk.getLayerBuffer(layer.ordinal());
            if (!state.isLayerEmpty(layer) && buffer != null) {
                buffer.upload(this.builders.getBuilder(layer).getBuffer());
            } else if (!state.isLayerEmpty(layer) && chunk instanceof ListedRenderChunk) {
                ((ListedRenderChunk) chunk).upload(layer, this.builders.getBuilder(layer).getBuffer());
            }
        }
        chunk.setRenderState(state);
        chunk.setRebuildNeeded(false);
        task.finish();
    }

    /** Draws one layer of the visible render chunks; returns how many chunks drew it. */
    public int renderBlockLayer(BlockRenderLayer layer) {
        this.renderList.setOrigin(this.viewX, this.viewY, this.viewZ);
        int count = 0;
        for (RenderChunk chunk : this.visibleChunks) {
            if (!chunk.getRenderState().isLayerEmpty(layer) && (chunk.getLayerBuffer(layer.ordinal()) != null || chunk instanceof ListedRenderChunk)) {
                this.renderList.markVisible(chunk, layer);
                ++count;
            }
        }
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
        WorldRenderer.enableVertexArrays(layer);
        this.renderList.collectVisible(layer);
        WorldRenderer.disableVertexArrays(layer);
        GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        return count;
    }

    /** Frees the render chunks' buffers. */
    public void release() {
        this.chunkGrid.updateChunks();
    }

    /** A block changed: the render chunks holding it and its neighbours are compiled again. */
    @Override
    public void showLayer(BlockPos pos) {
        this.chunkGrid.markRangeDirty(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    @Override
    public void hideLayer(BlockPos pos) {
        this.showLayer(pos);
    }

    @Override
    public void fillRect(int x, int y, int z, int opacity, int color, int flags) {
    }

    @Override
    public void drawText(String text, double x, double y, double z, float rotX, float rotY) {
    }

    @Override
    public void drawLabel(EntityPlayer player, String text, double x, double y, double z, float rotX, float rotY) {
    }

    @Override
    public void drawPolygon(int id, boolean ignoreRange, double x, double y, double z, double dx, double dy, double dz, int... params) {
    }

    @Override
    public void bindTexture(Entity2 entity) {
    }

    @Override
    public void unbindTexture(Entity2 entity) {
    }

    @Override
    public void putLayer(String sound, BlockPos pos) {
    }

    @Override
    public void insertLayer(int type, BlockPos pos, int data) {
    }

    /** A world event at a position: a block broken (2001, the data its state's id) bursts into its dust. */
    @Override
    public void moveLayer(EntityPlayer player, int type, BlockPos pos, int data) {
        if (type == 2001 && this.world.particleManager != null) {
            this.world.particleManager.addBlockDestroyEffects(this.world, pos, Block3.getStateById(data));
        }
    }

    @Override
    public void removeLayerAt(int breakerId, BlockPos pos, int progress) {
    }
}
