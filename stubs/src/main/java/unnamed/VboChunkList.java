// Stand-in for the game engine's vertex-buffer chunk render list: draws each listed render chunk's layer buffer.
package unnamed;

import org.lwjgl.opengl.GL11;

public class VboChunkList extends OcclusionCuller {
    @Override
    public void collectVisible(BlockRenderLayer layer) {
        if (!this.dirty) {
            return;
        }
        int stride = RenderState.current.getStride();
        for (RenderChunk chunk : this.entries) {
            LayerBuffer buffer = chunk.getLayerBuffer(layer.ordinal());
            GL11.glPushMatrix();
            this.renderOffset(chunk);
            buffer.bind();
            if (GlConstants.isActive()) {
                WorldRenderer.setupVertexPointers();
            } else {
                // Only position and colour pointers are set; the engine's list also points texture
                // and lightmap coordinates.
                GL11.glVertexPointer(3, GL11.GL_FLOAT, stride, 0L);
                GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, stride, 12L);
            }
            buffer.draw(GL11.GL_QUADS);
            buffer.unbind();
            GL11.glPopMatrix();
        }
        this.entries.clear();
    }
}
