package unnamed;

import java.awt.Dimension;

/** A parsed custom model: its texture size, whether the texture is forced to 64x32, and its layers. */
public class ModelInfo {
    private final Dimension textureSize;
    private final boolean force64x32;
    private final ModelLayer[] layers;

    public ModelInfo(Dimension textureSize, boolean force64x32, ModelLayer[] layers) {
        this.textureSize = textureSize;
        this.force64x32 = force64x32;
        this.layers = layers;
    }
}
