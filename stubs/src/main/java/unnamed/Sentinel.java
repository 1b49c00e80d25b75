// Stand-in for the game engine's baked quad: four vertices packed as ints, a tint index and the face it lies on.
package unnamed;

public class Sentinel {
    protected final int[] vertexData;
    protected final int tintIndex;
    protected final Direction face;

    public Sentinel(int[] vertexData, int tintIndex, Direction face) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
    }

    public int[] getVertexData() {
        return vertexData;
    }

    /** Called after the vertex data was rewritten; the stand-in caches nothing derived from it. */
    protected void refresh() {
    }
}
