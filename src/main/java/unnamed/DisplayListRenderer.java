/*
 * Draws the chunk display lists collected for one render layer, then clears the collection.
 * Without batching, each chunk gets its own matrix push, translation and glCallList. With
 * batching, list ids of consecutive chunks that share a base X/Z are gathered in a reusable int
 * buffer and drawn by one callLists under one translation. setOrigin stores the origin that every
 * translation is made relative to.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

public class DisplayListRenderer extends OcclusionCuller {
	private double offsetX;
	private double offsetY;
	private double offsetZ;
	/**
	 * Starts at 16 ids and doubles whenever it is full; it is cleared after each flush and reused
	 * across calls.
	 */
	IntBuffer vertexBuffer = BufferUtil.createIntBuffer(16);

	public DisplayListRenderer() {
	}

	@Override
	public void collectVisible(BlockRenderLayer layer) {
		// When this returns non-null nothing is drawn; only the restore choice is made before the
		// entries are dropped.
		String[] strings = VertexBuilder.getStrings();
		boolean restore;
		if (strings != null) {
			if (this.entries.iterator().hasNext()) {
				restore = this.dirty;
			} else {
				restore = this.vertexBuffer.position() != 0;
			}
		} else {
			if (!this.dirty) {
				// Returns before the entries are cleared, so they stay collected.
				return;
			}

			if (!ArrayUtils2.isBatchingEnabled()) {
				for (RenderChunk renderChunk : this.entries) {
					ListedRenderChunk listedChunk = (ListedRenderChunk) renderChunk;
					GlStateManager.pushMatrix();
					this.renderOffset(renderChunk);
					GL11.glCallList(listedChunk.getDisplayList(layer, listedChunk.getCompiledChunk()));
					GlStateManager.popMatrix();
				}
			} else {
				// display lists sharing a base position are drawn with one call
				int x = Integer.MIN_VALUE;
				// MIN_VALUE makes the first chunk always start a group; the buffer is empty then,
				// so nothing is flushed.
				int z = Integer.MIN_VALUE;
				for (RenderChunk renderChunk : this.entries) {
					ListedRenderChunk listedChunk = (ListedRenderChunk) renderChunk;
					// Only consecutive chunks are grouped, so a base seen again after a different
					// one starts a new draw call.
					if (x != renderChunk.baseX || z != renderChunk.baseZ) {
						if (this.vertexBuffer.position() > 0) {
							this.flushBuffer(x, z, this.vertexBuffer);
						}

						x = renderChunk.baseX;
						z = renderChunk.baseZ;
					}

					if (this.vertexBuffer.position() >= this.vertexBuffer.capacity()) {
						// Example: a full 16-id buffer is flipped and copied into a 32-id buffer,
						// leaving position 16 for the next put.
						IntBuffer grown = BufferUtil.createIntBuffer(this.vertexBuffer.capacity() * 2);
						this.vertexBuffer.flip();
						grown.put(this.vertexBuffer);
						this.vertexBuffer = grown;
					}

					this.vertexBuffer.put(listedChunk.getDisplayList(layer, listedChunk.getCompiledChunk()));
				}

				// Draws the final group, which no base change triggered.
				if (this.vertexBuffer.position() > 0) {
					this.flushBuffer(x, z, this.vertexBuffer);
				}
			}

			restore = ArrayUtils2.isStateRestoreEnabled();
		}

		if (restore) {
			GlStateManager.resetState();
		}

		GlStateManager.resetColor();
		this.entries.clear();
	}

	@Override
	public void setOrigin(double x, double y, double z) {
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
		super.setOrigin(x, y, z);
	}

	/**
	 * The second parameter is applied as the Z translation.
	 */
	private void flushBuffer(int x, int y, IntBuffer buffer) {
		GlStateManager.pushMatrix();
		this.translate(x, 0, y);
		// flip sets the limit to the ids written, so callLists reads only those; clear then resets
		// the buffer for the next group.
		buffer.flip();
		GlStateManager.callLists(buffer);
		buffer.clear();
		GlStateManager.popMatrix();
	}

	public void translate(int x, int y, int z) {
		// Example: x 32 with offsetX 30.5 translates by 1.5.
		GlStateManager.translate((float) (x - this.offsetX), (float) (y - this.offsetY), (float) (z - this.offsetZ));
	}
}
