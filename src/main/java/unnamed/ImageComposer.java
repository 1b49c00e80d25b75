package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ImageComposer extends ExportTask {
    private static final Logger logger = LogManager.getLogger();
    private final ResourceLocation location;
    private final List<String> layerPaths;
    private final List<DyeColor> tints;

    /**
     * Stores the lists as given; entry k of layerPaths and entry k of tints together describe one
     * layer.
     */
    public ImageComposer(ResourceLocation location, List<String> layerPaths, List<DyeColor> tints) {
        this.location = location;
        this.layerPaths = layerPaths;
        this.tints = tints;
    }

    @Override
    public void render(Listener listener) throws IOException {
        // Read once, this flag picks the image-type fallback and decides whether layering runs at
        // all.
        boolean flag1 = FlagChecker.isSet();
        reset();
        BufferedImage bufferedimage1;
        boolean upload;
        try {
            BufferedImage bufferedimage = ImageIoUtil.readImage(listener.getResource(this.location).getInputStream());
            int i = bufferedimage.getType();
            if (!flag1) {
                // Type 0 is TYPE_CUSTOM, which the constructor below rejects, so it becomes 6,
                // TYPE_INT_ARGB.
                if (i == 0) {
                    i = 6;
                }
            }
            bufferedimage1 = new BufferedImage(bufferedimage.getWidth(), bufferedimage.getHeight(), i);
            bufferedimage1.getGraphics().drawImage(bufferedimage, 0, 0, null);
            // When set, the method returns after the plain copy, and neither the upload nor the
            // store step runs.
            if (flag1) {
                return;
            }
            // Draws at most 17 layers and stops at the shorter list, so 20 paths with 3 tints use
            // only k = 0, 1, 2.
            for (int k = 0; k < 17 && k < this.layerPaths.size() && k < this.tints.size(); ++k) {
                String s = this.layerPaths.get(k);
                MapColor mapcolor = this.tints.get(k).getMapColor();
                if (s == null) continue;
                BufferedImage bufferedimage2 = ImageIoUtil.readImage(listener.getResource(new ResourceLocation(s)).getInputStream());
                // Layers that differ in size from the base, or are not TYPE_INT_ARGB, are skipped.
                if (bufferedimage2.getWidth() != bufferedimage1.getWidth() || bufferedimage2.getHeight() != bufferedimage1.getHeight() || bufferedimage2.getType() != 6) {
                    continue;
                }
                for (int k1 = 0; k1 < bufferedimage2.getHeight(); ++k1) {
                    for (int l = 0; l < bufferedimage2.getWidth(); ++l) {
                        int i1 = bufferedimage2.getRGB(l, k1);
                        // only opaque layer pixels are tinted from the base image
                        if ((i1 & 0xFF000000) != 0) {
                            // RGB is the base pixel multiplied by the tint, and alpha is taken
                            // from the layer pixel's red channel, so 0x80FF0000 gets alpha 0xFF.
                            bufferedimage2.setRGB(l, k1, MathUtil.multiplyColor(bufferedimage.getRGB(l, k1), mapcolor.argb) & 0xFFFFFF | (i1 & 0xFF0000) << 8 & 0xFF000000);
                        }
                    }
                }
                bufferedimage1.getGraphics().drawImage(bufferedimage2, 0, 0, null);
            }
            upload = ArrayUtils2.isActive();
        } catch (IOException ex) {
            logger.error(logMessage, ex);
            return;
        }
        if (upload) {
            TextureUtil.copyImageTexture(this.getId(), bufferedimage1, false, false, listener, this.location, this.getOptions());
        } else {
            ImageIoUtil.store(this.getId(), bufferedimage1);
        }
    }

    private static final String logMessage = "";
}
