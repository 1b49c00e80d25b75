// Stand-in for the graphics add-on's settings and helper class: hands out the game's texture manager and the render settings.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ArrayUtils2 {
    private static final RenderSettings renderSettings = new RenderSettings();
    private static final TextureMapStitcher textureMap = new TextureMapStitcher();

    public static TextureManager getTextureManager() {
        return GameClient.getInstance().getTextureManager();
    }

    public static RenderSettings getRenderSettings() {
        return renderSettings;
    }

    public static TextureMapStitcher getTextureMap() {
        return textureMap;
    }

    // The add-on's switches, as its options screen leaves them; all off by default.
    public static boolean enabled, active, customItems, shaders, chunkQueue, neighborCheck, customModels;
    public static boolean smoothFps, fastRender, anisotropicFiltering, antialiasing, renderRegions, batching, stateRestore, multiTexture, delegateSprites, spriteOverlays;
    /** Whether sprites load their overlay and underlay images. */
    public static boolean exportFrames, exportOverlay;
    private static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger("Config");
    private static final Listener RESOURCES = new ClasspathResources();
    private static int minFps;
    private static long minFpsTime;

    public static boolean isEnabled() { return enabled; }
    public static boolean isActive() { return active; }
    public static boolean isCustomItems() { return customItems; }
    public static boolean isShaders() { return shaders; }
    /** Whether dynamic lights (held torches) add to the light at the view. */
    public static boolean dynamicLighting;
    public static boolean isDynamicLighting() { return dynamicLighting; }
    /** Fancy graphics: leaves and other cutout blocks drawn with their mipmaps. */
    public static boolean fancyGraphics = true;
    public static boolean isFancyGraphics() { return fancyGraphics; }
    public static boolean isChunkQueueEnabled() { return chunkQueue; }
    public static boolean isNeighborCheckEnabled() { return neighborCheck; }
    public static boolean customModelsEnabled() { return customModels; }
    public static boolean isSmoothFps() { return smoothFps; }
    public static boolean isFastRender() { return fastRender; }
    public static boolean isAnisotropicFiltering() { return anisotropicFiltering; }
    public static boolean isAntialiasing() { return antialiasing; }
    public static boolean isRenderRegions() { return renderRegions; }
    public static boolean isBatchingEnabled() { return batching; }
    public static boolean isStateRestoreEnabled() { return stateRestore; }
    public static boolean isMultiTexture() { return multiTexture; }
    public static boolean useDelegate() { return delegateSprites; }
    public static boolean isOverlayEnabled() { return spriteOverlays; }

    /** The lowest frame rate seen in the last second. */
    public static int getMinFps() {
        long now = System.currentTimeMillis();
        int fps = GameClient.getFps();
        if (now - minFpsTime > 1000L) {
            minFps = fps;
            minFpsTime = now;
        } else {
            minFps = Math.min(minFps, fps);
        }
        return minFps;
    }

    public static void log(String message) { LOGGER.info(message); }
    public static void info(String message) { LOGGER.info(message); }
    public static void debug(String message) { LOGGER.debug(message); }
    public static void warn(String message) { LOGGER.warn(message); }
    public static void error(String message) { LOGGER.error(message); }

    /** Whether the two are equal, two nulls included. */
    public static boolean areEqual(Object a, Object b) { return a == null ? b == null : a.equals(b); }

    public static String readInputStream(InputStream in, String encoding) throws IOException {
        return new String(in.readAllBytes(), encoding);
    }

    /** Logs the pending GL error, if any, with where it was seen. */
    public static void checkError(String where) {
        int error = org.lwjgl.opengl.GL11.glGetError();
        if (error != 0) {
            LOGGER.error("OpenGL error " + error + " at " + where);
        }
    }

    public static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static float parseFloat(String text, float fallback) {
        try {
            return text == null ? fallback : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean parseBoolean(String text, boolean fallback) {
        return text == null ? fallback : Boolean.parseBoolean(text.trim());
    }

    public static int clamp(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    /** The parts of the text between any of the delimiter characters, empty parts left out. */
    public static String[] tokenize(String text, String delimiters) {
        java.util.StringTokenizer tokens = new java.util.StringTokenizer(text, delimiters);
        String[] parts = new String[tokens.countTokens()];
        for (int i = 0; i < parts.length; ++i) {
            parts[i] = tokens.nextToken();
        }
        return parts;
    }

    public static boolean contains(int value, int[] values) {
        for (int each : values) {
            if (each == value) {
                return true;
            }
        }
        return false;
    }

    public static int[] append(int[] values, int value) {
        int[] longer = java.util.Arrays.copyOf(values, values.length + 1);
        longer[values.length] = value;
        return longer;
    }

    public static Object[] addToArray(Object[] values, Object value) {
        Object[] longer = java.util.Arrays.copyOf(values, values.length + 1);
        longer[values.length] = value;
        return longer;
    }

    /** Whether the very object is in the array. */
    public static boolean containsIdentity(Object[] values, Object value) {
        for (Object each : values) {
            if (each == value) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(Object value, Object[] values) {
        return java.util.Arrays.asList(values).contains(value);
    }

    /** The whole-number average of the values, 0 for none. */
    public static int average(int[] values) {
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return values.length == 0 ? 0 : sum / values.length;
    }

    public static int[] toIntArray(Integer[] values) {
        int[] ints = new int[values.length];
        for (int i = 0; i < values.length; ++i) {
            ints[i] = values[i];
        }
        return ints;
    }

    /** The values joined by ", ". */
    public static String format(int[] values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            builder.append(i == 0 ? "" : ", ").append(values[i]);
        }
        return builder.toString();
    }

    public static String arrayToString(Object[] values) {
        return values == null ? "" : java.util.Arrays.toString(values);
    }

    public static int intHash(int x) {
        x = x ^ 61 ^ x >> 16;
        x = x + (x << 3);
        x = x ^ x >> 4;
        x = x * 668265261;
        return x ^ x >> 15;
    }

    public static java.nio.IntBuffer createIntBuffer(int size) {
        return org.lwjgl.BufferUtils.createIntBuffer(size);
    }

    /** The resource packs picked, the one that wins last; the game's own files lie under them all. */
    private static ResourcePack[] resourcePacks = new ResourcePack[0];
    /** The add-on's texture animation switch, on as its options screen leaves it. */
    public static boolean animation = true;

    public static ResourcePack[] getResourcePacks() {
        return resourcePacks;
    }

    /** The last picked pack that holds the resource, or null when only the game's own files do. */
    public static ResourcePack getDefiningPack(ResourceLocation location) {
        for (int i = resourcePacks.length - 1; i >= 0; --i) {
            if (resourcePacks[i].hasResource(location)) {
                return resourcePacks[i];
            }
        }
        return null;
    }

    /** The add-on's custom container screens switch, on as its options screen leaves it. */
    public static boolean containerRules = true;

    public static boolean isContainerRulesEnabled() {
        return containerRules;
    }

    public static boolean isAnimationEnabled() {
        return animation;
    }

    public static GameClient getGame() {
        return GameClient.getInstance();
    }

    public static GameContext getGameContext() {
        return GameClient.getInstance() == null ? null : GameClient.getInstance().settings;
    }

    public static InputStream getResourceStream(ResourceLocation location) throws IOException {
        ResourcePack pack = getDefiningPack(location);
        if (pack != null) {
            return pack.getResourceStream(location);
        }
        return RESOURCES.getResource(location).getInputStream();
    }

    public static boolean hasResource(ResourceLocation location) {
        try (InputStream stream = getResourceStream(location)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether the resource comes from the game's own files (this stand-in has no other pack). */
    public static boolean isDefaultResource(ResourceLocation location) {
        return hasResource(location);
    }
}
