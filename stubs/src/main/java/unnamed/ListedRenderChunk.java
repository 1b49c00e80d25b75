// Stand-in for the game engine's display-list render chunk: a render chunk whose layers are compiled into GL display lists.
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class ListedRenderChunk extends RenderChunk {
    private final int baseDisplayList = GL11.glGenLists(BlockRenderLayer.values().length);

    public ListedRenderChunk(World world, BlockLayerRenderer renderer, BlockPos pos, int index) {
        super(world, renderer, pos, index);
    }

    /** The display list of the layer, or -1 where the compiled chunk leaves the layer empty. */
    public int getDisplayList(BlockRenderLayer layer, LayerState compiled) {
        return compiled.isLayerEmpty(layer) ? -1 : this.baseDisplayList + layer.ordinal();
    }

    public LayerState getCompiledChunk() {
        return this.getRenderState();
    }

    /** Compiles the vertices of a layer (in the block vertex format) into its display list. */
    public void upload(BlockRenderLayer layer, ByteBuffer vertices) {
        int stride = RenderState.current.getStride();
        GL11.glNewList(this.baseDisplayList + layer.ordinal(), GL11.GL_COMPILE);
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
        vertices.position(0);
        GL11.glVertexPointer(3, GL11.GL_FLOAT, stride, vertices);
        vertices.position(12);
        GL11.glColorPointer(4, true, stride, vertices);
        GL11.glDrawArrays(GL11.GL_QUADS, 0, vertices.limit() / stride);
        GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEndList();
        vertices.position(0);
    }
}
