// Stand-in for the graphics add-on's custom block layers: the layer a resource pack moves a block to; none is loaded here.
package unnamed;

public class Config3 {
    public static boolean isActive() {
        return false;
    }

    public static BlockRenderLayer getRenderLayer(BlockState state) {
        return null;
    }
}
