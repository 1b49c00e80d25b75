package unnamed;

import java.awt.Font;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The client's fonts: loads a TrueType font of the client's resources by name at a size, once, and keeps its
 * renderer. A font that the resources do not hold falls back to the system's sans-serif font.
 */
public class FontLoader {
    private static final Map<String, TextRenderer> fonts = new HashMap<>();

    public static TextRenderer getFont(String name, int size) {
        return getFont(name, size, true);
    }

    public static TextRenderer getFont(String name, int size, boolean antiAliased) {
        return fonts.computeIfAbsent(name + "/" + size + "/" + antiAliased, key -> new TextRenderer(loadAwtFont(name, size), antiAliased));
    }

    private static Font loadAwtFont(String name, int size) {
        try (InputStream in = FontLoader.class.getResourceAsStream("/assets/fonts/" + name + ".ttf")) {
            if (in != null) {
                return Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(Font.PLAIN, (float) size);
            }
        } catch (Exception e) {
            // a broken font file falls back like a missing one
        }
        return new Font(Font.SANS_SERIF, Font.PLAIN, size);
    }
}
