package unnamed;

/**
 * A face's texture rectangle in 0–16 sprite units {minU, minV, maxU, maxV} and its rotation in
 * degrees. Vertex 0 takes (minU, minV), 1 (minU, maxV), 2 (maxU, maxV), 3 (maxU, minV); a rotation
 * of 90 moves each vertex one corner on.
 */
public class UvTable {
    public float[] uvs;
    public final int rotation;

    public UvTable(float[] uvs, int rotation) {
        this.uvs = uvs;
        this.rotation = rotation;
    }

    /** Gives the face the element's own rectangle, unless the model named one. */
    public void setUvs(float[] uvs) {
        if (this.uvs == null) {
            this.uvs = uvs;
        }
    }

    public float getU(int vertex) {
        int i = this.getIndex(vertex);
        return this.uvs[i == 0 || i == 1 ? 0 : 2];
    }

    public float getV(int vertex) {
        int i = this.getIndex(vertex);
        return this.uvs[i == 0 || i == 3 ? 1 : 3];
    }

    public int getIndex(int vertex) {
        return (vertex + this.rotation / 90) % 4;
    }
}
