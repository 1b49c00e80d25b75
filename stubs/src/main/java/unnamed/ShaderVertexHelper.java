// Stand-in for the graphics add-on's shader vertex helper: the shader pipeline's normals of a chunk layer's quads, which this build does not compute.
package unnamed;

public class ShaderVertexHelper {
    public static void calcNormals(VertexBuilder builder) {
    }
}
