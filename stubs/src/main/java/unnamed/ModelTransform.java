// Stand-in for the game engine's per-chunk set of vertex builders: one builder for each block render layer.
package unnamed;

public class ModelTransform {
    private final VertexBuilder[] builders = new VertexBuilder[BlockRenderLayer.values().length];

    public ModelTransform() {
        for (int i = 0; i < this.builders.length; ++i) {
            this.builders[i] = new VertexBuilder(0x20000);
        }
    }

    public VertexBuilder getBuilderById(int layer) {
        return this.builders[layer];
    }

    public VertexBuilder getBuilder(BlockRenderLayer layer) {
        return this.builders[layer.ordinal()];
    }
}
