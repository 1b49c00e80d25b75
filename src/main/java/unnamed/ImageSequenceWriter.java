/*
 * Builds one texture from a list of resource names by reading each named image and drawing it onto
 * a shared canvas. The constructor stores the names and derives a resource location from the first
 * one. Render resets the task, composites the images in list order, and then uploads the result
 * through either TextureUtil or ImageIoUtil. A read failure is logged with logTag and ends the
 * render before anything is uploaded.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ImageSequenceWriter
extends ExportTask {
    private static final Logger logger;
    public final List<String> names;
    /**
     * Set only when the first name is non-null; it is used only on the TextureUtil upload path.
     */
    private ResourceLocation location;
    private static final String logTag;

    public ImageSequenceWriter(String ... stringArray) {
        boolean bl = FlagChecker.isSet();
        this.names = Lists.newArrayList(stringArray);
        if (!bl && stringArray.length <= 0) {
            return;
        }
        if (stringArray[0] != null) {
            this.location = new ResourceLocation(stringArray[0]);
        }
    }

    @Override
    public void render(Listener listener) throws IOException {
        boolean bl = FlagChecker.isSet();
        reset();
        BufferedImage bufferedImage = null;
        try {
            Iterator<String> iterator = this.names.iterator();
            while (iterator.hasNext()) {
                String string = iterator.next();
                // When the flag is set, the loop stops before reading any image, and the later
                // check returns without uploading.
                if (bl) break;
                if (string == null) continue;
                BufferedImage bufferedImage2 = ImageIoUtil.readImage(listener.getResource(new ResourceLocation(string)).getInputStream());
                if (bufferedImage == null) {
                    // The canvas takes the size of the first image read and the ARGB type
                    // (constant 2). Later images are drawn at the origin without resizing, so a
                    // 32x32 layer over a 16x16 base is clipped to 16x16.
                    bufferedImage = new BufferedImage(bufferedImage2.getWidth(), bufferedImage2.getHeight(), 2);
                }
                bufferedImage.getGraphics().drawImage(bufferedImage2, 0, 0, (ImageObserver)null);
            }
        }
        catch (IOException iOException) {
            logger.error(logTag, iOException);
            return;
        }
        boolean enabled = ArrayUtils2.isEnabled();
        if (bl) return;
        // This picks the upload route: TextureUtil with the location and texture data, otherwise
        // ImageIoUtil.store keyed by texture id.
        if (enabled) {
            TextureUtil.copyImageTexture(this.getTextureId(), bufferedImage, false, false, listener, this.location, this.getTextureData());
            return;
        }
        ImageIoUtil.store(this.getTextureId(), bufferedImage);
    }

    static {
        // decode the log message
        char[] chars = "".toCharArray();
        // Each character is XORed with 11 combined with a key that repeats every 7 positions, and
        // the result is interned as the log message.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 65;
                    break;
                case 4:
                    key = 73;
                    break;
                case 5:
                    key = 22;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (11 ^ key));
        }
        logTag = new String(chars).intern();
        logger = LogManager.getLogger();
    }
}
