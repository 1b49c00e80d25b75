package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageColorMap implements Sampling.ColorSampler {
    public String name = null, baseName = null;
    private int mode = -1;
    private Flags3[] stops = null;
    private String imagePath = null;
    private int cachedColor = -1, jitter = 0, offset = 0, width = 0, height = 0;
    private int[] pixels = null;
    private float[][] normalizedColors = null;
    private static final int MODE_NONE = -1;
    private static final int MODE_OFF = 0;
    private static final int MODE_ON = 1;
    private static final int MODE_FIXED = 2;

    public ImageColorMap(Properties props, String name, int defaultWidth, int defaultHeight, String defaultMode) {
        ConfigFactory configFactory = new ConfigFactory(decrypt(-19231, -22878));
        this.name = configFactory.getName(name);
        this.baseName = configFactory.getBasePath(name);
        this.mode = parseMode(props.getProperty(decrypt(-19222, -13583), defaultMode));
        this.stops = configFactory.parseFlags(props.getProperty(decrypt(-19227, -20358)));
        this.imagePath = resolvePath(props.getProperty(decrypt(-19217, 16036)), name, this.baseName);
        this.cachedColor = ConfigFactory.parseColor(props.getProperty(decrypt(-19233, -32380)), MODE_NONE);
        this.jitter = configFactory.parseInt(props.getProperty(decrypt(-19244, -10540)), MODE_OFF);
        this.offset = configFactory.parseInt(props.getProperty(decrypt(-19247, -10710)), MODE_OFF);
        this.width = defaultWidth;
        this.height = defaultHeight;
    }

    private int parseMode(String modeStr) {
        if (modeStr == null) return MODE_OFF;
        modeStr = modeStr.trim();
        if (modeStr.equals(decrypt(-19243, -20891))) return MODE_OFF;
        if (modeStr.equals(decrypt(-19206, -14377))) return MODE_ON;
        if (modeStr.equals(decrypt(-19228, -30828))) return MODE_FIXED;
        logWarning(decrypt(-19245, -32439) + modeStr);
        return MODE_NONE;
    }

    public boolean prepare(String path) {
        if (this.mode != MODE_OFF && this.mode != MODE_ON) {
            if (this.mode != MODE_FIXED) return false;
            if (this.cachedColor < 0) this.cachedColor = 0xFFFFFF;
            return true;
        }
        if (this.imagePath == null) {
            logWarning(decrypt(-19205, 31512) + path);
            return false;
        }
        loadPixels();
        if (this.pixels == null) return false;
        if (this.cachedColor >= 0) return true;
        if (this.mode == MODE_OFF) this.cachedColor = colorAtXY(127, 127);

        if (this.mode == MODE_ON) this.cachedColor = jitteredColor(Display2.DEFAULT, new BlockPos(0, 64, 0));

        return true;
    }

    public boolean hasStops(String name) {
        if (this.stops == null) this.stops = parseStops();
        if (this.stops == null) {
            logWarning(decrypt(-19212, -23658) + name);
            return false;
        }
        return true;
    }

    private Flags3[] parseStops() {
        Block3 block = Block3.fromName(this.name);
        if (block != null) return new Flags3[]{new Flags3(Block3.getIdFromBlock(block))};
        Matcher matcher = Pattern.compile(decrypt(-19224, -10785)).matcher(this.name);

        if (matcher.matches()) {
            int color = ArrayUtils2.parseInt(matcher.group(1), MODE_NONE);
            if (color >= 0) return new Flags3[]{new Flags3(color)};
        }

        ConfigFactory configFactory = new ConfigFactory(decrypt(-19202, -10730));

        Flags3[] parsedStops = configFactory.parseFlags(this.name);

        return parsedStops != null ? parsedStops : null;
    }

    private void loadPixels() {
        this.pixels = null;
        if (this.imagePath == null) return;
        String resolved = this.imagePath + decrypt(-19204, -21486);

        try {
            InputStream input = ArrayUtils2.getResourceStream(new ResourceLocation(resolved));
            if (input == null) return;
            BufferedImage image = ImageIoUtil.readImage(input);
            if (image == null) return;
            int imgWidth = image.getWidth(), imgHeight = image.getHeight();
            boolean widthMatch = (this.width < 0 || this.width == imgWidth), heightMatch = (this.height < 0 || this.height == imgHeight);

            if (!widthMatch || !heightMatch)
                logDebug(decrypt(-19219, -25688) + imgWidth + "" + imgHeight + decrypt(-19246, -12865) + this.width + "" + this.height + decrypt(-19230, -5345) + resolved);


            this.width = imgWidth;
            this.height = imgHeight;
            if (this.width > 0 && this.height > 0)
                this.pixels = new int[imgWidth * imgHeight];
            else {
                logWarning(decrypt(-19207, 14661) + imgWidth + "" + imgHeight + decrypt(-19214, 31172) + resolved);
                return;
            }
            image.getRGB(0, 0, imgWidth, imgHeight, this.pixels, 0, imgWidth);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void logDebug(String msg) {
        ArrayUtils2.debug(decrypt(-19229, -15462) + msg);
    }

    private static void logWarning(String msg) {
        ArrayUtils2.warn(decrypt(-19216, 20411) + msg);
    }

    private static String resolvePath(String configPath, String resourcePath, String baseName) {
        if (configPath != null) {
            String result = configPath.trim();
            String suffix = decrypt(-19210, 25308);
            if (result.endsWith(suffix))
                result = result.substring(0, result.length() - suffix.length());
            return resolveName(result, baseName);
        }

        String result = resourcePath;
        int slash = resourcePath.lastIndexOf('/');
        if (slash >= 0) result = resourcePath.substring(slash + 1);

        int dot = result.lastIndexOf('.');
        if (dot >= 0) result = result.substring(0, dot);

        return resolveName(result, baseName);
    }

    private static String resolveName(String result, String baseName) {
        result = TextureRegistry.resolve(result, baseName);
        if (!result.startsWith(baseName) && !result.startsWith(decrypt(-19203, -7243)) && !result.startsWith(decrypt(-19209, 32574)))
            result = baseName + "" + result;

        if (result.endsWith(decrypt(-19204, -21486))) result = result.substring(MODE_OFF, result.length() - 4);

        String suffix = decrypt(-19208, -29872);
        if (result.startsWith(suffix)) result = result.substring(suffix.length());

        if (result.startsWith("")) result = result.substring(MODE_ON);
        return result;
    }

    public boolean accepts(BlockState vertexSource) {
        return Matches.matches(vertexSource, this.stops);
    }

    public int randomColor() {
        if (this.mode == MODE_FIXED) return this.cachedColor;
        int index = Sampling.RANDOM.nextInt(this.pixels.length);
        return this.pixels[index];
    }

    public int colorAt(int index) {
        index = ArrayUtils2.clamp(index, MODE_OFF, this.pixels.length - MODE_ON);
        return this.pixels[index] & 0xFFFFFF;
    }

    public int colorAtXY(int x, int y) {
        x = ArrayUtils2.clamp(x, MODE_OFF, this.width - MODE_ON);
        y = ArrayUtils2.clamp(y, MODE_OFF, this.height - MODE_ON);
        return this.pixels[y * this.width + x] & 0xFFFFFF;
    }

    public float[][] getNormalizedColors() {
        if (this.normalizedColors == null) this.normalizedColors = toFloats(this.pixels);
        return this.normalizedColors;
    }

    @Override
    public int sample(BlockState blockState, PropertyAccess propertyAccess, BlockPos blockPos) {
        return sampleRay(propertyAccess, blockPos);
    }

    public int sampleRay(PropertyAccess access, BlockPos blockPos) {
        return colorFor(Sampling.getDisplay(access, blockPos), blockPos);
    }

    @Override
    public boolean isFixed() {
        return this.mode == MODE_FIXED;
    }

    public int colorFor(Display2 world, BlockPos pos) {
        if (this.mode == MODE_OFF) return indexFor(world, pos);
        else if (this.mode == MODE_ON) return jitteredColor(world, pos);

        return this.cachedColor;
    }

    public int averageColor(PropertyAccess propertyAccess, double x, double y, double z, int width) {
        if (this.mode == MODE_FIXED) return this.cachedColor;

        int blockX = MathUtil.floor(x), blockY = MathUtil.floor(y), blockZ = MathUtil.floor(z), rAvg = MODE_OFF, gAvg = MODE_OFF, bAvg = MODE_OFF, count = MODE_OFF;
        BlockPosCache pos = new BlockPosCache(MODE_OFF, MODE_OFF, MODE_OFF);

        for (int i = blockX - width; i <= blockX + width; i++) {
            for (int j = blockZ - width; j <= blockZ + width; j++) {
                pos.setPosition(i, blockY, j);
                int color = sampleRay(propertyAccess, pos);
                rAvg += color >> 16 & 0xFF;
                gAvg += color >> 8 & 0xFF;
                bAvg += color & 0xFF;
                count += MODE_ON;
            }
        }

        if (count == MODE_OFF) {
            NotificationManager.addNotification(decrypt(-19220, 18466), decrypt(-19248, 25729), 10000, Severity.Level.WARNING);
            count = MODE_ON;
        }

        rAvg /= count;
        gAvg /= count;
        bAvg /= count;
        return rAvg << 16 | gAvg << 8 | bAvg;
    }

    private int indexFor(Display2 display2, BlockPos pos) {
        double u = MathUtil.clamp(display2.temperature, 0.0F, 1.0F);
        double v = u * MathUtil.clamp(display2.getRainfall(), 0.0F, 1.0F);
        return colorAtXY((int) (((double) MODE_ON - u) * (this.width - MODE_ON)), (int) (((double) MODE_ON - v) * (this.height - MODE_ON)));
    }

    private int jitteredColor(Display2 display2, BlockPos pos) {
        int x = display2.id;
        int y = pos.getY() - this.offset;
        if (this.jitter > MODE_OFF) {
            int bits = ArrayUtils2.intHash(pos.getX() << 16 + pos.getZ()) & 0xFF;
            y += bits % (this.jitter * 2 + MODE_ON) - this.jitter;
        }
        return colorAtXY(x, y);
    }

    public int pixelCount() {
        return (this.mode == MODE_FIXED) ? 1 : this.pixels.length;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    private static float[][] toFloats(int[] pixels) {
        float[][] colors = new float[pixels.length][3];
        for (int i = MODE_OFF; i < pixels.length; i++) {
            int c = pixels[i];
            float r = (c >> 16 & 0xFF) / 255.0F;
            float g = (c >> 8 & 0xFF) / 255.0F;
            float b = (c & 0xFF) / 255.0F;
            float[] color = colors[i];
            color[MODE_OFF] = r;
            color[MODE_ON] = g;
            color[2] = b;
        }

        return colors;
    }

    public void addStop(Flags3 stop) {
        if (this.stops == null) this.stops = new Flags3[MODE_OFF];
        this.stops = (Flags3[]) ArrayUtils2.addToArray(this.stops, stop);
    }

    public void setStop(int index, int color) {
        Flags3 stop = findStop(index);
        if (stop == null) {
            addStop(new Flags3(index, color));
        } else if (color >= 0) {
            stop.addValue(color);
        }
    }

    private Flags3 findStop(int index) {
        if (this.stops == null) return null;
        for (Flags3 stop : this.stops) {
            if (stop.getBase() != index) continue;

            return stop;
        }

        return null;
    }

    public int[] getStopIndices() {
        if (this.stops == null) return null;
        Set<Integer> indices = new HashSet<>();

        for (int i = MODE_OFF; i < this.stops.length; i++) {
            Flags3 stop = this.stops[i];
            if (stop.getBase() < 0) continue;
            indices.add(Integer.valueOf(stop.getBase()));
        }
        Integer[] boxed = indices.toArray(new Integer[indices.size()]);
        int[] values = new int[boxed.length];
        for (int j = MODE_OFF; j < boxed.length; j++) values[j] = boxed[j].intValue();
        return values;
    }

    @Override
    public String toString() {
        return String.valueOf(this.baseName) + "" + this.name + decrypt(-19201, -7295) + ArrayUtils2.arrayToString((Object[]) this.stops) + decrypt(-19232, 21593) + this.imagePath;
    }

    public static final String TEXT_ALPHA;
    public static final String TEXT_BETA;
    public static final String TEXT_GAMMA;
    public static final String[] TEXT_GROUP;
    public static final String TEXT_DELTA;
    public static final String TEXT_EPSILON;
    public static final String TEXT_ZETA;
    public static final String TEXT_ETA;
    public static final String TEXT_THETA;
    public static final String TEXT_IOTA;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        // unpacks the length-prefixed string table; each character is xored with a key and a 7-step mask
        String[] collector = new String[43];
        int count = 0;
        String encryptedSource = "";
        int encryptedSourceLength = "".length();
        char partLength = '\n';
        int nextPos = -1;
        int seed = 94;
        boolean secondSource = false;

        if (encryptedSourceLength > 0)
        while (true) {
            nextPos++;
            char[] collected = encryptedSource.substring(nextPos, nextPos + partLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 81;
                        break;
                    case 1:
                        mask = 63;
                        break;
                    case 2:
                        mask = 111;
                        break;
                    case 3:
                        mask = 42;
                        break;
                    case 4:
                        mask = 22;
                        break;
                    case 5:
                        mask = 91;
                        break;
                    default:
                        mask = 110;
                        break;
                }
                collected[i] = (char) (collected[i] ^ (seed ^ mask));
                i++;
            } while (i < collected.length);
            collector[count++] = new String(collected).intern();

            if ((nextPos += partLength) < encryptedSourceLength) {
                partLength = encryptedSource.charAt(nextPos);
                continue;
            }
            if (secondSource) break;

            encryptedSource = "";
            encryptedSourceLength = "".length();
            partLength = '\u0005';
            nextPos = -1;
            seed = 124;
            secondSource = true;
        }

        encodedStrings = collector;
        decodedStrings = new String[43];
        TEXT_ETA = decrypt(-19213, -10321);
        TEXT_IOTA = decrypt(-19211, 29325);
        TEXT_DELTA = decrypt(-19226, 7393);
        TEXT_GAMMA = decrypt(-19234, 3272);
        TEXT_ALPHA = decrypt(-19223, 26853);
        TEXT_BETA = decrypt(-19225, -6561);
        TEXT_ZETA = decrypt(-19215, 7671);
        TEXT_EPSILON = decrypt(-19235, 12544);
        TEXT_THETA = decrypt(-19242, -3689);
        TEXT_GROUP = new String[]{
                decrypt(-19241, 29782),
                decrypt(-19221, 24714),
                decrypt(-19218, -20258)};
    }

    // decodes one entry of the string table on first use and caches it
    private static String decrypt(int slotKey, int cipherKey) {
        int slot = (slotKey ^ 0xffffb4f7) & 0xffff;
        if (encodedStrings[slot] == null) return "";
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 188;
                    break;
                case 1:
                    seed = 155;
                    break;
                case 2:
                    seed = 6;
                    break;
                case 3:
                    seed = 135;
                    break;
                case 4:
                    seed = 138;
                    break;
                case 5:
                    seed = 90;
                    break;
                case 6:
                    seed = 214;
                    break;
                case 7:
                    seed = 168;
                    break;
                case 8:
                    seed = 230;
                    break;
                case 9:
                    seed = 149;
                    break;
                case 10:
                    seed = 242;
                    break;
                case 11:
                    seed = 204;
                    break;
                case 12:
                    seed = 95;
                    break;
                case 13:
                    seed = 86;
                    break;
                case 14:
                    seed = 187;
                    break;
                case 15:
                    seed = 77;
                    break;
                case 16:
                    seed = 220;
                    break;
                case 17:
                    seed = 254;
                    break;
                case 18:
                    seed = 160;
                    break;
                case 19:
                    seed = 74;
                    break;
                case 20:
                    seed = 58;
                    break;
                case 21:
                    seed = 126;
                    break;
                case 22:
                    seed = 40;
                    break;
                case 23:
                    seed = 27;
                    break;
                case 24:
                    seed = 162;
                    break;
                case 25:
                    seed = 219;
                    break;
                case 26:
                    seed = 5;
                    break;
                case 27:
                    seed = 104;
                    break;
                case 28:
                    seed = 189;
                    break;
                case 29:
                    seed = 16;
                    break;
                case 30:
                    seed = 236;
                    break;
                case 31:
                    seed = 224;
                    break;
                case 32:
                    seed = 96;
                    break;
                case 33:
                    seed = 56;
                    break;
                case 34:
                    seed = 177;
                    break;
                case 35:
                    seed = 64;
                    break;
                case 36:
                    seed = 67;
                    break;
                case 37:
                    seed = 253;
                    break;
                case 38:
                    seed = 140;
                    break;
                case 39:
                    seed = 174;
                    break;
                case 40:
                    seed = 13;
                    break;
                case 41:
                    seed = 127;
                    break;
                case 42:
                    seed = 209;
                    break;
                case 43:
                    seed = 35;
                    break;
                case 44:
                    seed = 190;
                    break;
                case 45:
                    seed = 78;
                    break;
                case 46:
                    seed = 19;
                    break;
                case 47:
                    seed = 183;
                    break;
                case 48:
                    seed = 82;
                    break;
                case 49:
                    seed = 22;
                    break;
                case 50:
                    seed = 201;
                    break;
                case 51:
                    seed = 247;
                    break;
                case 52:
                    seed = 238;
                    break;
                case 53:
                    seed = 12;
                    break;
                case 54:
                    seed = 173;
                    break;
                case 55:
                    seed = 131;
                    break;
                case 56:
                    seed = 0;
                    break;
                case 57:
                    seed = 49;
                    break;
                case 58:
                    seed = 80;
                    break;
                case 59:
                    seed = 2;
                    break;
                case 60:
                    seed = 226;
                    break;
                case 61:
                    seed = 9;
                    break;
                case 62:
                    seed = 170;
                    break;
                case 63:
                    seed = 117;
                    break;
                case 64:
                    seed = 147;
                    break;
                case 65:
                    seed = 79;
                    break;
                case 66:
                    seed = 25;
                    break;
                case 67:
                    seed = 234;
                    break;
                case 68:
                    seed = 207;
                    break;
                case 69:
                    seed = 156;
                    break;
                case 70:
                    seed = 120;
                    break;
                case 71:
                    seed = 55;
                    break;
                case 72:
                    seed = 229;
                    break;
                case 73:
                    seed = 216;
                    break;
                case 74:
                    seed = 26;
                    break;
                case 75:
                    seed = 184;
                    break;
                case 76:
                    seed = 227;
                    break;
                case 77:
                    seed = 225;
                    break;
                case 78:
                    seed = 30;
                    break;
                case 79:
                    seed = 17;
                    break;
                case 80:
                    seed = 205;
                    break;
                case 81:
                    seed = 255;
                    break;
                case 82:
                    seed = 123;
                    break;
                case 83:
                    seed = 218;
                    break;
                case 84:
                    seed = 124;
                    break;
                case 85:
                    seed = 233;
                    break;
                case 86:
                    seed = 29;
                    break;
                case 87:
                    seed = 176;
                    break;
                case 88:
                    seed = 210;
                    break;
                case 89:
                    seed = 97;
                    break;
                case 90:
                    seed = 145;
                    break;
                case 91:
                    seed = 240;
                    break;
                case 92:
                    seed = 32;
                    break;
                case 93:
                    seed = 15;
                    break;
                case 94:
                    seed = 152;
                    break;
                case 95:
                    seed = 132;
                    break;
                case 96:
                    seed = 142;
                    break;
                case 97:
                    seed = 63;
                    break;
                case 98:
                    seed = 195;
                    break;
                case 99:
                    seed = 51;
                    break;
                case 100:
                    seed = 47;
                    break;
                case 101:
                    seed = 61;
                    break;
                case 102:
                    seed = 246;
                    break;
                case 103:
                    seed = 54;
                    break;
                case 104:
                    seed = 180;
                    break;
                case 105:
                    seed = 148;
                    break;
                case 106:
                    seed = 66;
                    break;
                case 107:
                    seed = 93;
                    break;
                case 108:
                    seed = 59;
                    break;
                case 109:
                    seed = 36;
                    break;
                case 110:
                    seed = 203;
                    break;
                case 111:
                    seed = 94;
                    break;
                case 112:
                    seed = 118;
                    break;
                case 113:
                    seed = 33;
                    break;
                case 114:
                    seed = 146;
                    break;
                case 115:
                    seed = 38;
                    break;
                case 116:
                    seed = 102;
                    break;
                case 117:
                    seed = 69;
                    break;
                case 118:
                    seed = 88;
                    break;
                case 119:
                    seed = 98;
                    break;
                case 120:
                    seed = 91;
                    break;
                case 121:
                    seed = 57;
                    break;
                case 122:
                    seed = 211;
                    break;
                case 123:
                    seed = 186;
                    break;
                case 124:
                    seed = 192;
                    break;
                case 125:
                    seed = 41;
                    break;
                case 126:
                    seed = 199;
                    break;
                case 127:
                    seed = 243;
                    break;
                case 128:
                    seed = 71;
                    break;
                case 129:
                    seed = 101;
                    break;
                case 130:
                    seed = 179;
                    break;
                case 131:
                    seed = 119;
                    break;
                case 132:
                    seed = 252;
                    break;
                case 133:
                    seed = 165;
                    break;
                case 134:
                    seed = 81;
                    break;
                case 135:
                    seed = 72;
                    break;
                case 136:
                    seed = 112;
                    break;
                case 137:
                    seed = 151;
                    break;
                case 138:
                    seed = 228;
                    break;
                case 139:
                    seed = 222;
                    break;
                case 140:
                    seed = 103;
                    break;
                case 141:
                    seed = 178;
                    break;
                case 142:
                    seed = 128;
                    break;
                case 143:
                    seed = 161;
                    break;
                case 144:
                    seed = 65;
                    break;
                case 145:
                    seed = 20;
                    break;
                case 146:
                    seed = 42;
                    break;
                case 147:
                    seed = 133;
                    break;
                case 148:
                    seed = 18;
                    break;
                case 149:
                    seed = 85;
                    break;
                case 150:
                    seed = 158;
                    break;
                case 151:
                    seed = 215;
                    break;
                case 152:
                    seed = 163;
                    break;
                case 153:
                    seed = 106;
                    break;
                case 154:
                    seed = 99;
                    break;
                case 155:
                    seed = 121;
                    break;
                case 156:
                    seed = 212;
                    break;
                case 157:
                    seed = 62;
                    break;
                case 158:
                    seed = 28;
                    break;
                case 159:
                    seed = 137;
                    break;
                case 160:
                    seed = 169;
                    break;
                case 161:
                    seed = 50;
                    break;
                case 162:
                    seed = 10;
                    break;
                case 163:
                    seed = 244;
                    break;
                case 164:
                    seed = 122;
                    break;
                case 165:
                    seed = 48;
                    break;
                case 166:
                    seed = 250;
                    break;
                case 167:
                    seed = 39;
                    break;
                case 168:
                    seed = 111;
                    break;
                case 169:
                    seed = 109;
                    break;
                case 170:
                    seed = 231;
                    break;
                case 171:
                    seed = 8;
                    break;
                case 172:
                    seed = 24;
                    break;
                case 173:
                    seed = 89;
                    break;
                case 174:
                    seed = 166;
                    break;
                case 175:
                    seed = 113;
                    break;
                case 176:
                    seed = 136;
                    break;
                case 177:
                    seed = 45;
                    break;
                case 178:
                    seed = 239;
                    break;
                case 179:
                    seed = 52;
                    break;
                case 180:
                    seed = 182;
                    break;
                case 181:
                    seed = 196;
                    break;
                case 182:
                    seed = 159;
                    break;
                case 183:
                    seed = 11;
                    break;
                case 184:
                    seed = 141;
                    break;
                case 185:
                    seed = 191;
                    break;
                case 186:
                    seed = 249;
                    break;
                case 187:
                    seed = 139;
                    break;
                case 188:
                    seed = 105;
                    break;
                case 189:
                    seed = 21;
                    break;
                case 190:
                    seed = 193;
                    break;
                case 191:
                    seed = 241;
                    break;
                case 192:
                    seed = 223;
                    break;
                case 193:
                    seed = 31;
                    break;
                case 194:
                    seed = 171;
                    break;
                case 195:
                    seed = 175;
                    break;
                case 196:
                    seed = 115;
                    break;
                case 197:
                    seed = 202;
                    break;
                case 198:
                    seed = 134;
                    break;
                case 199:
                    seed = 157;
                    break;
                case 200:
                    seed = 4;
                    break;
                case 201:
                    seed = 213;
                    break;
                case 202:
                    seed = 110;
                    break;
                case 203:
                    seed = 154;
                    break;
                case 204:
                    seed = 217;
                    break;
                case 205:
                    seed = 100;
                    break;
                case 206:
                    seed = 46;
                    break;
                case 207:
                    seed = 23;
                    break;
                case 208:
                    seed = 200;
                    break;
                case 209:
                    seed = 235;
                    break;
                case 210:
                    seed = 143;
                    break;
                case 211:
                    seed = 44;
                    break;
                case 212:
                    seed = 194;
                    break;
                case 213:
                    seed = 73;
                    break;
                case 214:
                    seed = 232;
                    break;
                case 215:
                    seed = 129;
                    break;
                case 216:
                    seed = 75;
                    break;
                case 217:
                    seed = 107;
                    break;
                case 218:
                    seed = 206;
                    break;
                case 219:
                    seed = 164;
                    break;
                case 220:
                    seed = 108;
                    break;
                case 221:
                    seed = 43;
                    break;
                case 222:
                    seed = 68;
                    break;
                case 223:
                    seed = 14;
                    break;
                case 224:
                    seed = 34;
                    break;
                case 225:
                    seed = 87;
                    break;
                case 226:
                    seed = 1;
                    break;
                case 227:
                    seed = 185;
                    break;
                case 228:
                    seed = 237;
                    break;
                case 229:
                    seed = 251;
                    break;
                case 230:
                    seed = 167;
                    break;
                case 231:
                    seed = 70;
                    break;
                case 232:
                    seed = 7;
                    break;
                case 233:
                    seed = 125;
                    break;
                case 234:
                    seed = 3;
                    break;
                case 235:
                    seed = 114;
                    break;
                case 236:
                    seed = 84;
                    break;
                case 237:
                    seed = 76;
                    break;
                case 238:
                    seed = 53;
                    break;
                case 239:
                    seed = 248;
                    break;
                case 240:
                    seed = 197;
                    break;
                case 241:
                    seed = 181;
                    break;
                case 242:
                    seed = 92;
                    break;
                case 243:
                    seed = 130;
                    break;
                case 244:
                    seed = 245;
                    break;
                case 245:
                    seed = 153;
                    break;
                case 246:
                    seed = 83;
                    break;
                case 247:
                    seed = 37;
                    break;
                case 248:
                    seed = 60;
                    break;
                case 249:
                    seed = 198;
                    break;
                case 250:
                    seed = 150;
                    break;
                case 251:
                    seed = 221;
                    break;
                case 252:
                    seed = 144;
                    break;
                case 253:
                    seed = 208;
                    break;
                case 254:
                    seed = 172;
                    break;
                default:
                    seed = 116;
                    break;
            }

            int evenKey = (cipherKey & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((cipherKey & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            decodedStrings[slot] = new String(chars).intern();
        }

        return decodedStrings[slot];
    }
}
