// Stand-in for the graphics helper's mesh: vertex positions (x, y, z each) and the indices of its triangles, drawn over GL11; a mesh without indices is drawn as a line loop through its vertices.
package unnamed;

import org.lwjgl.opengl.GL11;

public class ModelData {
    private final float[] vertices;
    private final int[] indices;

    public ModelData(float[] vertices, int[] indices) {
        this.vertices = vertices;
        this.indices = indices;
    }

    /** Draws the mesh at the current transform. */
    public void update() {
        if (this.indices.length == 0) {
            GL11.glBegin(GL11.GL_LINE_LOOP);
            for (int i = 0; i + 2 < this.vertices.length; i += 3) {
                GL11.glVertex3f(this.vertices[i], this.vertices[i + 1], this.vertices[i + 2]);
            }
        } else {
            GL11.glBegin(GL11.GL_TRIANGLES);
            for (int index : this.indices) {
                GL11.glVertex3f(this.vertices[index * 3], this.vertices[index * 3 + 1], this.vertices[index * 3 + 2]);
            }
        }
        GL11.glEnd();
    }
}
