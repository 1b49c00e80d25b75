/*
 * Finds sheet descriptor files in each resource pack, reads the images they name and builds
 * AnimatedTexture objects from them, keeping one static array of loaded sheets. reload rebuilds
 * that array through loadSources, loadFromSource and createSheet; createSheet checks the pixel
 * data from loadPixels and readPixels against the descriptor's frame size. refreshState then
 * advances each sheet and publishes how many are ready, at most once per game tick. Log and lookup
 * strings come from a static table of masked chunks that decode reverses on demand and caches.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * Scans the resource packs for sheet descriptors, decodes the referenced
 * images, and caches them as {@link AnimatedTexture} instances.
 */
public class SpriteSheetLoader {

    /**
     * Null until reload finishes loadSources, which returns a possibly empty array rather than
     * null; clear resets it to null, and then refreshState reports zero active sheets.
     */
    private static AnimatedTexture[] sheets = null;
    /**
     * Ready-sheet count from the last tick in which refreshState published a value; it is reset to
     * zero when sheets are missing or animation is disabled.
     */
    private static int activeCount = 0;
    /**
     * Tick value at the last publish; it starts at 0, so a refresh made while the game timer still
     * reads 0 does not update activeCount.
     */
    private static int lastTick = 0;
    /**
     * Seventeen masked entries filled by the static initializer; a null entry makes decode return
     * an empty string for that index.
     */
    private static final String[] packedStrings;
    /**
     * Decoded-string cache, parallel to packedStrings by index, filled lazily by decode.
     */
    private static final String[] decodedStrings;

    static {
        // Seventeen slots, one for each index that decode can reach.
        String[] table = new String[17];
        int count = 0;
        // Each block is a run of length-prefixed chunks: the first chunk has the fixed length set
        // below, and the character after each chunk gives, as its char code, the length of the
        // next one.
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 9;
        int pos = -1;
        // XOR key for the first block; the second block uses 67, which also marks that the last
        // block has been read.
        int key = 109;
        // The loop runs only when the first block has characters; otherwise every table entry
        // stays null.
        if (packedLength > 0)
        while (true) {
            // Steps over the length character, or from -1 onto index 0 on the first pass of a
            // block.
            pos++;
            // Stores chunks in order, so table index n holds the n-th chunk across both blocks.
            table[count++] = unmask(packed.substring(pos, pos + chunkLength), key);
            pos += chunkLength;
            // More data remains, so the character at pos is the length of the next chunk.
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // The current block is exhausted: stop after the second block, or else switch to it
            // with its own starting chunk length, reset position and key.
            if (key == 67) {
                break;
            }
            // second packed block
            packed = "";
            packedLength = packed.length();
            chunkLength = ',';
            pos = -1;
            key = 67;
        }
        packedStrings = table;
        decodedStrings = new String[17];
    }

    /** Clears loaded sheets. */
    public static void clear() {
        // Drops only the array reference; activeCount keeps its last value until the next
        // refreshState.
        sheets = null;
    }

    /**
     * Reloads all sheets from the current resource packs and refreshes their state.
     */
    public static void reload() {
        // Clearing first means countSheets reports 0 while the packs are being scanned.
        sheets = null;
        activeCount = 0;
        ResourcePack[] sources = ArrayUtils2.getResourcePacks();
        // Sheets are gathered in pack order, and refreshState then runs once so activeCount
        // reflects the new set right away.
        sheets = loadSources(sources);
        refreshState();
    }

    /**
     * Updates every loaded sheet and recounts the ready ones when the
     * game's tick counter has changed.
     */
    public static void refreshState() {
        // Reads the field once so that a concurrent clear or reload cannot swap the array in the
        // middle of the loop.
        AnimatedTexture[] current = sheets;
        if (current == null || !ArrayUtils2.isAnimationEnabled()) {
            activeCount = 0;
            return;
        }

        // Despite its name, this counts the sheets whose isReady returns true after their
        // updateTexture call.
        int totalTick = 0;
        for (int i = 0; i < current.length; i++) {
            current[i].updateTexture();
            if (current[i].isReady()) {
                totalTick++;
            }
        }

        // The count is published only when the game's tick has moved, so repeated calls within one
        // tick still update textures but leave activeCount unchanged.
        int currentTick = ArrayUtils2.getGame().timer.ticks;
        if (currentTick != lastTick) {
            activeCount = totalTick;
            lastTick = currentTick;
        }
        // Reached only when sheets exist and animation is enabled; a pending GlCaps update is
        // applied after all textures have been updated.
        if (GlCaps.isUpdatePending()) {
            GlCaps.applyUpdate();
        }
    }

    /**
     * Concatenates the sheets from every pack in array order, skipping packs that yield null, so
     * the result is never null and is empty when nothing loads.
     */
    private static AnimatedTexture[] loadSources(ResourcePack[] sources) {
        List all = new ArrayList();
        for (int i = 0; i < sources.length; ++i) {
            AnimatedTexture[] loaded = loadFromSource(sources[i]);
            if (loaded != null) {
                all.addAll(Arrays.asList(loaded));
            }
        }
        return (AnimatedTexture[]) all.toArray(new AnimatedTexture[all.size()]);
    }

    /**
     * Returns null when the pack has no matching descriptor files, and otherwise an array that can
     * still be empty if every descriptor fails or is rejected.
     */
    private static AnimatedTexture[] loadFromSource(ResourcePack source) {
        // The two decoded arguments select which files in the pack are treated as descriptors.
        String[] files = ResourceUtils.collectFiles(source, decode(21786, 6592), decode(21789, -9113), (String[]) null);
        if (files.length <= 0) {
            return null;
        }

        List result = new ArrayList();
        for (int i = 0; i < files.length; ++i) {
            String file = files[i];
            ArrayUtils2.debug(decode(21784, -2266) + file);
            try {
                ResourceLocation fileLoc = new ResourceLocation(file);
                InputStream in = source.getResourceStream(fileLoc);
                // OrderedProperties keeps the properties in the order they were read; the
                // properties object is later handed to AnimatedTexture.
                Properties props = new OrderedProperties();
                props.load(in);
                in.close();

                AnimatedTexture sheet = createSheet(props, fileLoc);
                if (sheet != null) {
                    ResourceLocation sourceLoc = new ResourceLocation(sheet.getLocation());
                    // A sheet is kept only when the pack that defines its location is this same
                    // pack, so a descriptor cannot pair with a resource that a different pack
                    // supplies.
                    if (ArrayUtils2.getDefiningPack(sourceLoc) != source) {
                        ArrayUtils2.debug(decode(21777, 6269) + file + decode(21785, 22141));
                    } else {
                        result.add(sheet);
                    }
                }
            } catch (FileNotFoundException ex) {
                // A missing file is only logged; the loop moves on to the next descriptor, and
                // other IO errors likewise skip just that file.
                ArrayUtils2.warn(decode(21787, 31674) + ex.getMessage());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return (AnimatedTexture[]) result.toArray(new AnimatedTexture[result.size()]);
    }

    /**
     * Returns null, after a warning, on the first failed check: missing keys, negative geometry,
     * unreadable pixels, a pixel count that is not whole frames, a missing or too small region
     * image, or an IO error.
     */
    private static AnimatedTexture createSheet(Properties props, ResourceLocation descriptor) {
        String textures = props.getProperty(decode(21791, -27908));
        String names = props.getProperty(decode(21781, -7443));
        // -1 is passed as the fallback to parseInt, and the check below rejects any negative
        // result.
        int offsetX = ArrayUtils2.parseInt(props.getProperty(""), -1);
        int offsetY = ArrayUtils2.parseInt(props.getProperty(""), -1);
        int width = ArrayUtils2.parseInt(props.getProperty(""), -1);
        int height = ArrayUtils2.parseInt(props.getProperty(""), -1);

        if (textures == null || names == null) {
            ArrayUtils2.warn(decode(21788, -31967));
            return null;
        }
        if (offsetX < 0 || offsetY < 0 || width < 0 || height < 0) {
            ArrayUtils2.warn(decode(21776, 30902));
            return null;
        }

        String textureName = textures.trim();
        String nameName = names.trim();
        // Both image paths are resolved against the base path of the descriptor's own location, so
        // relative names point next to the descriptor.
        String candidate = TextureRegistry.getBasePath(descriptor.getPath());
        String imagePath = TextureRegistry.resolve(textureName, candidate);
        String namePath = TextureRegistry.resolve(nameName, candidate);

        // The frame width is passed as the target width, so the image is scaled to exactly one
        // frame wide before its bytes are counted.
        byte[] images = loadPixels(imagePath, width);
        if (images == null) {
            ArrayUtils2.warn(decode(21779, -14416) + namePath);
            return null;
        }

        // Four bytes per pixel come from readPixels. cap rounds the pixel count down to whole
        // frames: with a 16 by 16 frame, 768 pixels give 3 frames and cap 768, so it passes; 640
        // pixels give cap 512, which fails and logs a ratio of 2.5.
        int pixels = images.length / 4;
        int cap = pixels / (width * height) * width * height;
        if (pixels != cap) {
            ArrayUtils2.warn(decode(21761, 5478) + imagePath + decode(21783, 2182) + (float) pixels / (width * height));
            return null;
        }

        ResourceLocation nameLoc = new ResourceLocation(namePath);
        try {
            InputStream nameIn = ArrayUtils2.getResourceStream(nameLoc);
            if (nameIn == null) {
                ArrayUtils2.warn(decode(21778, 31582) + namePath);
                return null;
            }

            BufferedImage nameImage = readImage(nameIn);
            // The frame rectangle must lie inside the second image: with offsetX 32 and width 16,
            // that image must be at least 48 pixels wide.
            if (offsetX + width > nameImage.getWidth() || offsetY + height > nameImage.getHeight()) {
                ArrayUtils2.warn(decode(21780, 7464) + namePath);
                return null;
            }

            return new AnimatedTexture(imagePath, images, namePath, nameLoc, offsetX, offsetY, width, height, props);
        } catch (IOException ex) {
            ArrayUtils2.warn(decode(21790, -14417) + namePath);
            return null;
        }
    }

    /**
     * If the path as given yields no data, a second attempt is made with a decoded prefix in front
     * of it; the second result is returned even when it is null.
     */
    private static byte[] loadPixels(String location, int targetWidth) {
        byte[] data = readPixels(location, targetWidth);
        if (data == null) {
            data = readPixels(decode(21782, 23721) + location, targetWidth);
        }
        return data;
    }

    /**
     * Converts an image to RGBA bytes, four per pixel in row-major order, and returns null when
     * the resource is absent, cannot be decoded or throws.
     */
    private static byte[] readPixels(String location, int targetWidth) {
        // Fetched once before the pixel loop so that the anaglyph flag is read only once for the
        // whole image.
        GameContext runner = ArrayUtils2.getGameContext();
        try {
            ResourceLocation loc = new ResourceLocation(location);
            InputStream in = ArrayUtils2.getResourceStream(loc);
            if (in == null) {
                return null;
            }

            BufferedImage img = readImage(in);
            in.close();
            if (img == null) {
                return null;
            }

            // Scaling keeps the aspect ratio with the height truncated: a 32 by 96 image with
            // target 16 becomes 16 by 48. A target of zero or less leaves the size alone.
            if (targetWidth > 0 && img.getWidth() != targetWidth) {
                img = resizeImage(img, targetWidth, (int) ((double) targetWidth * ((double) img.getHeight() / (double) img.getWidth())));
            }

            int texWidth = img.getWidth();
            int texHeight = img.getHeight();
            int[] ints = new int[texWidth * texHeight];
            byte[] data = new byte[texWidth * texHeight * 4];
            // getRGB returns packed ARGB ints, which the loop below reorders into R, G, B, A
            // bytes.
            img.getRGB(0, 0, texWidth, texHeight, ints, 0, texWidth);

            for (int i = 0; i < ints.length; ++i) {
                int a = ints[i] >> 24 & 0xff;
                int r = ints[i] >> 16 & 0xff;
                int g = ints[i] >> 8 & 0xff;
                int b = ints[i] & 0xff;

                // The green and blue mixes use the original red, because gray is assigned to r
                // only after all three values are computed. For r 200, g 100, b 50 the result is r
                // 124, g 130 and b 95; each weight set sums to 100, so results stay within 0 to
                // 255.
                if (runner != null && runner.anaglyph) {
                    int gray = (r * 30 + g * 59 + b * 11) / 100;
                    int green = (r * 30 + g * 70) / 100;
                    int blue = (r * 30 + b * 70) / 100;
                    r = gray;
                    g = green;
                    b = blue;
                }

                data[i * 4 + 0] = (byte) r;
                data[i * 4 + 1] = (byte) g;
                data[i * 4 + 2] = (byte) b;
                // Alpha is copied unchanged, even in anaglyph mode.
                data[i * 4 + 3] = (byte) a;
            }
            return data;
        } catch (FileNotFoundException ex) {
            // A missing file returns null quietly, so loadPixels can try its fallback path; other
            // failures also return null, but print a stack trace first.
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * ImageIO.read returns null when no reader accepts the data; the stream is closed here either
     * way, so callers must not reuse it.
     */
    private static BufferedImage readImage(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        in.close();
        return img;
    }

    /**
     * Draws the whole source into a new ARGB image of the given size with bilinear interpolation,
     * returning a new image and leaving the original unchanged.
     */
    private static BufferedImage resizeImage(BufferedImage original, int width, int height) {
        BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = resized.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(original, 0, 0, width, height, null);
        return resized;
    }

    /**
     * Counts loaded sheets, ready or not; it returns 0 both before the first reload and while
     * reload is running.
     */
    public static int countSheets() {
        AnimatedTexture[] current = sheets;
        return current == null ? 0 : current.length;
    }

    /**
     * Returns the last published ready count, which can trail the current state by up to one tick.
     */
    public static int getActiveCount() {
        return activeCount;
    }

    /** Reverses the per-chunk masking applied to the packed string table. */
    private static String unmask(String chunk, int key) {
        // Each character is XORed with the key combined with a salt that repeats every seven
        // positions, so the same chunk unmasks differently under each block's key. The do-while
        // touches index 0 before testing the length.
        char[] chars = chunk.toCharArray();
        int j = 0;
        do {
            int salt;
            switch (j % 7) {
                case 0: salt = 77; break;
                case 1: salt = 13; break;
                case 2: salt = 36; break;
                case 3: salt = 82; break;
                case 4: salt = 49; break;
                case 5: salt = 90; break;
                default: salt = 71; break;
            }
            chars[j] = (char) (chars[j] ^ (key ^ salt));
            j++;
        } while (j < chars.length);
        return new String(chars).intern();
    }

    /** Decodes a string constant by id, caching the result. */
    private static String decode(int id, int seed) {
        // Ids are folded with 0x5511 into a table index: 21777 maps to 0 and 21761 to 16, and each
        // id used in this class lands between 0 and 16.
        int index = (id ^ 0x5511) & 0xffff;
        if (packedStrings[index] == null) return "";
        if (decodedStrings[index] == null) {
            char[] chars = packedStrings[index].toCharArray();
            int shift;
            // A fixed lookup on the low byte of the entry's first character chooses a shift, and
            // both starting keys are taken relative to it.
            switch (chars[0] & 0xff) {
                case 0: shift = 176; break;
                case 1: shift = 128; break;
                case 2: shift = 55; break;
                case 3: shift = 65; break;
                case 4: shift = 123; break;
                case 5: shift = 196; break;
                case 6: shift = 108; break;
                case 7: shift = 232; break;
                case 8: shift = 82; break;
                case 9: shift = 203; break;
                case 10: shift = 190; break;
                case 11: shift = 13; break;
                case 12: shift = 209; break;
                case 13: shift = 192; break;
                case 14: shift = 185; break;
                case 15: shift = 40; break;
                case 16: shift = 44; break;
                case 17: shift = 133; break;
                case 18: shift = 28; break;
                case 19: shift = 86; break;
                case 20: shift = 130; break;
                case 21: shift = 249; break;
                case 22: shift = 200; break;
                case 23: shift = 202; break;
                case 24: shift = 100; break;
                case 25: shift = 104; break;
                case 26: shift = 11; break;
                case 27: shift = 224; break;
                case 28: shift = 94; break;
                case 29: shift = 175; break;
                case 30: shift = 47; break;
                case 31: shift = 97; break;
                case 32: shift = 2; break;
                case 33: shift = 211; break;
                case 34: shift = 122; break;
                case 35: shift = 231; break;
                case 36: shift = 142; break;
                case 37: shift = 85; break;
                case 38: shift = 8; break;
                case 39: shift = 155; break;
                case 40: shift = 251; break;
                case 41: shift = 29; break;
                case 42: shift = 31; break;
                case 43: shift = 39; break;
                case 44: shift = 12; break;
                case 45: shift = 183; break;
                case 46: shift = 135; break;
                case 47: shift = 45; break;
                case 48: shift = 206; break;
                case 49: shift = 167; break;
                case 50: shift = 15; break;
                case 51: shift = 41; break;
                case 52: shift = 6; break;
                case 53: shift = 78; break;
                case 54: shift = 154; break;
                case 55: shift = 62; break;
                case 56: shift = 109; break;
                case 57: shift = 33; break;
                case 58: shift = 152; break;
                case 59: shift = 186; break;
                case 60: shift = 66; break;
                case 61: shift = 245; break;
                case 62: shift = 0; break;
                case 63: shift = 174; break;
                case 64: shift = 216; break;
                case 65: shift = 212; break;
                case 66: shift = 19; break;
                case 67: shift = 49; break;
                case 68: shift = 254; break;
                case 69: shift = 246; break;
                case 70: shift = 150; break;
                case 71: shift = 61; break;
                case 72: shift = 56; break;
                case 73: shift = 110; break;
                case 74: shift = 38; break;
                case 75: shift = 34; break;
                case 76: shift = 30; break;
                case 77: shift = 95; break;
                case 78: shift = 184; break;
                case 79: shift = 208; break;
                case 80: shift = 187; break;
                case 81: shift = 17; break;
                case 82: shift = 229; break;
                case 83: shift = 114; break;
                case 84: shift = 137; break;
                case 85: shift = 204; break;
                case 86: shift = 180; break;
                case 87: shift = 223; break;
                case 88: shift = 235; break;
                case 89: shift = 160; break;
                case 90: shift = 218; break;
                case 91: shift = 120; break;
                case 92: shift = 247; break;
                case 93: shift = 74; break;
                case 94: shift = 166; break;
                case 95: shift = 60; break;
                case 96: shift = 213; break;
                case 97: shift = 171; break;
                case 98: shift = 219; break;
                case 99: shift = 14; break;
                case 100: shift = 255; break;
                case 101: shift = 10; break;
                case 102: shift = 115; break;
                case 103: shift = 141; break;
                case 104: shift = 126; break;
                case 105: shift = 233; break;
                case 106: shift = 199; break;
                case 107: shift = 250; break;
                case 108: shift = 238; break;
                case 109: shift = 145; break;
                case 110: shift = 149; break;
                case 111: shift = 46; break;
                case 112: shift = 220; break;
                case 113: shift = 99; break;
                case 114: shift = 23; break;
                case 115: shift = 80; break;
                case 116: shift = 118; break;
                case 117: shift = 158; break;
                case 118: shift = 7; break;
                case 119: shift = 197; break;
                case 120: shift = 9; break;
                case 121: shift = 181; break;
                case 122: shift = 84; break;
                case 123: shift = 24; break;
                case 124: shift = 52; break;
                case 125: shift = 1; break;
                case 126: shift = 172; break;
                case 127: shift = 105; break;
                case 128: shift = 240; break;
                case 129: shift = 162; break;
                case 130: shift = 234; break;
                case 131: shift = 102; break;
                case 132: shift = 169; break;
                case 133: shift = 112; break;
                case 134: shift = 113; break;
                case 135: shift = 59; break;
                case 136: shift = 239; break;
                case 137: shift = 68; break;
                case 138: shift = 72; break;
                case 139: shift = 73; break;
                case 140: shift = 148; break;
                case 141: shift = 217; break;
                case 142: shift = 228; break;
                case 143: shift = 144; break;
                case 144: shift = 90; break;
                case 145: shift = 21; break;
                case 146: shift = 227; break;
                case 147: shift = 164; break;
                case 148: shift = 205; break;
                case 149: shift = 191; break;
                case 150: shift = 188; break;
                case 151: shift = 70; break;
                case 152: shift = 83; break;
                case 153: shift = 226; break;
                case 154: shift = 140; break;
                case 155: shift = 48; break;
                case 156: shift = 107; break;
                case 157: shift = 230; break;
                case 158: shift = 147; break;
                case 159: shift = 161; break;
                case 160: shift = 195; break;
                case 161: shift = 121; break;
                case 162: shift = 177; break;
                case 163: shift = 42; break;
                case 164: shift = 159; break;
                case 165: shift = 244; break;
                case 166: shift = 198; break;
                case 167: shift = 157; break;
                case 168: shift = 53; break;
                case 169: shift = 103; break;
                case 170: shift = 248; break;
                case 171: shift = 43; break;
                case 172: shift = 57; break;
                case 173: shift = 92; break;
                case 174: shift = 91; break;
                case 175: shift = 194; break;
                case 176: shift = 210; break;
                case 177: shift = 71; break;
                case 178: shift = 134; break;
                case 179: shift = 37; break;
                case 180: shift = 96; break;
                case 181: shift = 243; break;
                case 182: shift = 179; break;
                case 183: shift = 18; break;
                case 184: shift = 77; break;
                case 185: shift = 76; break;
                case 186: shift = 50; break;
                case 187: shift = 127; break;
                case 188: shift = 143; break;
                case 189: shift = 146; break;
                case 190: shift = 132; break;
                case 191: shift = 153; break;
                case 192: shift = 93; break;
                case 193: shift = 207; break;
                case 194: shift = 5; break;
                case 195: shift = 201; break;
                case 196: shift = 4; break;
                case 197: shift = 129; break;
                case 198: shift = 117; break;
                case 199: shift = 182; break;
                case 200: shift = 156; break;
                case 201: shift = 215; break;
                case 202: shift = 124; break;
                case 203: shift = 88; break;
                case 204: shift = 67; break;
                case 205: shift = 241; break;
                case 206: shift = 222; break;
                case 207: shift = 173; break;
                case 208: shift = 87; break;
                case 209: shift = 168; break;
                case 210: shift = 36; break;
                case 211: shift = 237; break;
                case 212: shift = 98; break;
                case 213: shift = 242; break;
                case 214: shift = 111; break;
                case 215: shift = 193; break;
                case 216: shift = 27; break;
                case 217: shift = 151; break;
                case 218: shift = 26; break;
                case 219: shift = 69; break;
                case 220: shift = 236; break;
                case 221: shift = 178; break;
                case 222: shift = 51; break;
                case 223: shift = 165; break;
                case 224: shift = 20; break;
                case 225: shift = 131; break;
                case 226: shift = 101; break;
                case 227: shift = 139; break;
                case 228: shift = 32; break;
                case 229: shift = 163; break;
                case 230: shift = 25; break;
                case 231: shift = 125; break;
                case 232: shift = 63; break;
                case 233: shift = 75; break;
                case 234: shift = 225; break;
                case 235: shift = 22; break;
                case 236: shift = 170; break;
                case 237: shift = 64; break;
                case 238: shift = 116; break;
                case 239: shift = 3; break;
                case 240: shift = 35; break;
                case 241: shift = 106; break;
                case 242: shift = 253; break;
                case 243: shift = 214; break;
                case 244: shift = 58; break;
                case 245: shift = 89; break;
                case 246: shift = 221; break;
                case 247: shift = 79; break;
                case 248: shift = 138; break;
                case 249: shift = 81; break;
                case 250: shift = 189; break;
                case 251: shift = 252; break;
                case 252: shift = 119; break;
                case 253: shift = 54; break;
                case 254: shift = 16; break;
                default: shift = 136; break;
            }
            // Both keys come from the seed minus the shift, wrapped into 0 to 255. For seed -9113,
            // the low 16 bits are 56423, so the seed's low byte is 103 and its high byte is 220,
            // before the shift is subtracted.
            int low = (seed & 0xff) - shift;
            if (low < 0) {
                low += 256;
            }
            int high = ((seed & 0xffff) >>> 8) - shift;
            if (high < 0) {
                high += 256;
            }
            // Even positions use one running key and odd positions the other. After each XOR the
            // key is rotated right by 3 within 8 bits and mixed with the decoded character, so
            // every character depends on all earlier ones of the same parity.
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[j]) & 0xff;
                }
            }
            // The result is cached per index, so an entry is decoded only once and the seed passed
            // on the first call for an index fixes its text; later calls with another seed get the
            // cached string.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
