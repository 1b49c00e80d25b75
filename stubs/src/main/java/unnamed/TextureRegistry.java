// Stand-in for the graphics add-on's texture helpers: the sprite whose quads a vertex builder draws last.
package unnamed;

public class TextureRegistry {
    /** Set by the add-on when it loads its overlay sprite; none here. */
    public static AnimatedSprite deferredSprite;

    /** The texture loaded under the location, or null when none is. */
    public static Controller getTexture(ResourceLocation location) {
        return ArrayUtils2.getTextureManager().getTexture(location);
    }

    /** A path from a properties file, with a leading "./" taken as the folder given. */
    public static String resolve(String path, String folder) {
        return path.startsWith("./") ? folder + path.substring(2) : path;
    }

    /** The folder of a path, with its closing "/", or "" when it has none. */
    public static String getBasePath(String path) {
        return path.substring(0, path.lastIndexOf('/') + 1);
    }
}
