/*
 * Collects render chunks for a pass and translates each relative to a camera origin. setOrigin
 * starts each pass by clearing the list, storing the origin and resetting the sprite bits;
 * subclasses fill the list in collectVisible via markVisible, and renderOffset moves drawing to
 * each chunk's position.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.BitSet;
import java.util.List;

public abstract class OcclusionCuller {
	private double originX;
	private double originY;
	private double originZ;
	 
	protected List<RenderChunk> entries;
	protected boolean dirty;
	private BitSet visited;
	private final BitSet emptyBits;

	public OcclusionCuller() {
		this.entries = Lists.newArrayListWithCapacity(17424);
		this.emptyBits = new BitSet();
	}

	public void setOrigin(final double x, final double y, final double z) {
		this.dirty = true;
		this.entries.clear();
		this.originX = x;
		this.originY = y;
		this.originZ = z;
		// When enabled, the single emptyBits instance is reused; the previous pass's bits are
		// handed to markSpritesDrawn before clearing.
		if (GlCaps.isEnabled()) {
			if (this.visited == null) {
				this.visited = this.emptyBits;
			} else {
				GlCaps.markSpritesDrawn(this.visited);
			}
			this.visited.clear();
		} else if (this.visited != null) {
			GlCaps.markSpritesDrawn(this.visited);
			this.visited = null;
		}
	}

	public void renderOffset(final RenderChunk builtChunk) {
		final BlockPos offsetPos = builtChunk.getOrigin();
		// Subtracting in double before the float cast keeps the offset small, e.g. chunk x 1000016
		// minus origin 1000000.5 gives 15.5.
		GlStateManager.translate((float)(offsetPos.getX() - this.originX), (float)(offsetPos.getY() - this.originY),	(float)(offsetPos.getZ() - this.originZ));
	}

	public abstract void collectVisible(final BlockRenderLayer blockRenderLayer);

	public void markVisible(final RenderChunk builtChunk, final BlockRenderLayer blockRenderLayer) {
		this.entries.add(builtChunk);
		if (this.visited != null) {
			BitSet layerBits = builtChunk.renderState.getAnimatedSprites(blockRenderLayer);
			if(layerBits != null) {
				// Merging with OR accumulates every visible chunk's sprites for this layer.
				this.visited.or(layerBits);
			}
		}
	}
}
