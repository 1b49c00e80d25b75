// Stand-in for the game engine's compiled chunk: what compiling a render chunk found, layer by layer.
package unnamed;

import java.util.BitSet;

public class LayerState {
    /** A chunk not compiled yet: every layer empty, every face sees every other. */
    public static final LayerState EMPTY = new LayerState();

    static {
        EMPTY.visibility.setAllBits(true);
    }

    private final boolean[] layersUsed = new boolean[BlockRenderLayer.values().length];
    private final boolean[] layersStarted = new boolean[BlockRenderLayer.values().length];
    private final BitSet[] animatedSprites = new BitSet[BlockRenderLayer.values().length];
    private ConnectionGraph visibility = new ConnectionGraph();
    private VertexBuilder.Snapshot savedState;

    public boolean isEmpty() {
        for (boolean used : this.layersUsed) {
            if (used) {
                return false;
            }
        }
        return true;
    }

    public void setLayerUsed(BlockRenderLayer layer) {
        this.layersUsed[layer.ordinal()] = true;
    }

    public boolean isLayerEmpty(BlockRenderLayer layer) {
        return !this.layersUsed[layer.ordinal()];
    }

    public void setLayerStarted(BlockRenderLayer layer) {
        this.layersStarted[layer.ordinal()] = true;
    }

    public boolean isLayerStarted(BlockRenderLayer layer) {
        return this.layersStarted[layer.ordinal()];
    }

    /** A block entity the chunk holds; the block-entity dispatcher (Registry4) draws them from the loaded chunks, so none is kept here. */
    public void addBlockEntity(TileEntity entity) {
    }

    public void setVisibility(ConnectionGraph visibility) {
        this.visibility = visibility;
    }

    /** Whether one can see out through face to from face from. */
    public boolean isVisible(Direction from, Direction to) {
        return this.visibility.isConnected(from, to);
    }

    public VertexBuilder.Snapshot getSavedState() {
        return this.savedState;
    }

    public void setSavedState(VertexBuilder.Snapshot state) {
        this.savedState = state;
    }

    public void setAnimatedSprites(BlockRenderLayer layer, BitSet sprites) {
        this.animatedSprites[layer.ordinal()] = sprites;
    }

    /** The animated sprites that the layer draws, or null. */
    public BitSet getAnimatedSprites(BlockRenderLayer layer) {
        return this.animatedSprites[layer.ordinal()];
    }
}
