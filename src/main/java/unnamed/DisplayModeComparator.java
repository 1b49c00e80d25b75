/*
 * When Counter.get() returns non-zero, orders LWJGL display modes by width, then height, then bits
 * per pixel, then frequency. Each key is a plain subtraction, so smaller values sort first.
 */
package unnamed;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator
        implements Comparator {
    @Override
    public int compare(final Object o, final Object o2) {
        final int flag = Counter.get();
        final DisplayMode displayMode = (DisplayMode) o;
        final DisplayMode displayMode2 = (DisplayMode) o2;
        try {
            // With a zero flag only the widths are compared.
            if (flag == 0 || displayMode.getWidth() != displayMode2.getWidth()) {
                // Example: widths 1280 and 1920 give -640, so the 1280-wide mode sorts first.
                return displayMode.getWidth() - displayMode2.getWidth();
            }
            if (displayMode.getHeight() != displayMode2.getHeight()) {
                return displayMode.getHeight() - displayMode2.getHeight();
            }
            if (displayMode.getBitsPerPixel() != displayMode2.getBitsPerPixel()) {
                return displayMode.getBitsPerPixel() - displayMode2.getBitsPerPixel();
            }
            if (displayMode.getFrequency() == displayMode2.getFrequency()) {
                return 0;
            }
            // Reached only when width, height and bit depth all match; 60 Hz against 75 Hz gives
            // -15.
            return displayMode.getFrequency() - displayMode2.getFrequency();
        } catch (WrappedException ex) {
            throw rethrow(ex);
        }
    }
    
    private static WrappedException rethrow(final WrappedException ex) {
        return ex;
    }
}
