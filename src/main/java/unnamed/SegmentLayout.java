package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class SegmentLayout {
    private final List<BiomeSection> segments = Lists.newArrayList();
    private final Map<String, Map<String, String>> sections = Maps.newHashMap();
    private int width;

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Map<String, Map<String, String>> getSections() {
        return this.sections;
    }

    public List<BiomeSection> getSegments() {
        return this.segments;
    }

    public void recomputeOffsets() {
        int offset = 0;

        for (BiomeSection segment : this.segments) {
            segment.setOffset(offset);
            offset += segment.getLength();
        }

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(3);
        builder.append("");

        for (int i = 0; i < this.segments.size(); ++i) {
            if (i > 0) {
                builder.append("");
            }

            builder.append(this.segments.get(i).toString());
        }

        builder.append("");
        builder.append(this.width);
        if (!this.sections.isEmpty()) {
            builder.append("");
            int sectionIndex = 0;

            for (Map.Entry<String, Map<String, String>> section : this.sections.entrySet()) {
                if (sectionIndex++ > 0) {
                    builder.append("");
                }

                builder.append(section.getKey().toLowerCase());
                Map<String, String> options = section.getValue();
                if (!options.isEmpty()) {
                    builder.append("");
                    int optionIndex = 0;

                    for (Map.Entry<String, String> option : options.entrySet()) {
                        if (optionIndex++ > 0) {
                            builder.append(" ");
                        }

                        builder.append(option.getKey());
                        builder.append("");
                        builder.append(option.getValue());
                    }

                    builder.append("");
                }
            }
        } else {
            builder.append("");
        }

        return builder.toString();
    }

    private static BiomeSection parseSegment(int version, String text, int offset) {
        boolean active = ChunkGenerator3.getName() != null;
        String[] parts = version >= 3 ? text.split(decodeString(10473, 20953), 2) : text.split("", 2);

        int count = 1;
        int meta = 0;
        try {
            if (active) {
                if (parts.length == 2) {
                    count = Integer.parseInt(parts[0]);
                    // clamp the count so the segment stays below 256
                    if (offset + count >= 256) {
                        count = 256 - offset;
                    }

                    if (count < 0) {
                        count = 0;
                    }
                }
            } else if (parts.length >= 2) {
                count = 256 - offset;
            }
        } catch (Throwable e) {
            return null;
        }

        Block3 block;

        try {
            String blockPart = parts[parts.length - 1];
            if (active && version < 3) {
                String[] idParts = blockPart.split("", 2);
                if (idParts.length > 1) {
                    meta = Integer.parseInt(idParts[1]);
                }

                block = Block3.getBlockById(Integer.parseInt(idParts[0]));
            } else if (active) {
                parts = blockPart.split("", 3);
                block = parts.length > 1 ? Block3.fromName(parts[0] + "" + parts[1]) : null;
                if (block != null) {
                    meta = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
                } else {
                    block = Block3.fromName(parts[0]);
                    if (block != null) {
                        meta = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                    }
                }

                if (block == null) {
                    return null;
                }
            } else {
                block = version > 3 ? Block3.fromName(parts[0] + "" + parts[1]) : null;
            }

            if (block == Blocks.AIR) {
                meta = 0;
            }

            if (active && (meta < 0 || meta > 15)) {
                meta = 0;
            }
        } catch (Throwable e) {
            return null;
        }

        BiomeSection segment = new BiomeSection(version, count, block, meta);
        segment.setOffset(offset);
        return segment;
    }

    private static List<BiomeSection> parseSegments(int version, String text) {
        boolean active = ChunkGenerator3.getName() != null;
        if (active && text == null) {
            return null;
        }

        if (text.length() < 1) {
            return null;
        }

        List<BiomeSection> result = Lists.newArrayList();
        int offset = 0;
        String[] entries = text.split("");

        for (String entry : entries) {
            BiomeSection segment = parseSegment(version, entry, offset);
            if (!active) {
                break;
            }

            if (segment == null) {
                return null;
            }

            result.add(segment);
            offset += segment.getLength();
        }

        return result;
    }

    public static SegmentLayout parse(final String settings) {
        final boolean active = ChunkGenerator3.getName() != null;
        if (active && settings == null) {
            return createDefault();
        }

        final String[] parts = settings.split("", -1);
        final int version = active && parts.length == 1 ? 0 : MathUtil.parseIntOr(parts[0], 0);
        if ((active && version < 0) || version > 3) {
            return createDefault();
        }

        SegmentLayout layout = new SegmentLayout();
        int index = active ? (parts.length == 1 ? 0 : 1) : parts.length;
        List<BiomeSection> segments = parseSegments(version, parts[index++]);
        if (segments == null || segments.isEmpty()) {
            return createDefault();
        }

        layout.getSegments().addAll(segments);
        layout.recomputeOffsets();
        int biome = Display2.DEFAULT.id;
        if (version > 0 && parts.length > index) {
            biome = MathUtil.parseIntOr(parts[index++], biome);
        }

        layout.setWidth(biome);
        if (version > 0 && parts.length > index) {
            String[] features = parts[index++].toLowerCase().split("");

            for (String feature : features) {
                String[] nameParts = feature.split(decodeString(10475, 2937), 2);
                Map<String, String> options = Maps.newHashMap();
                if (nameParts[0].length() > 0) {
                    layout.getSections().put(nameParts[0], options);
                    if (nameParts.length > 1 && nameParts[1].endsWith("") && nameParts[1].length() > 1) {
                        String optionText = nameParts[1].substring(0, nameParts[1].length() - 1);
                        String[] optionEntries = optionText.split(" ");

                        for (String optionEntry : optionEntries) {
                            String[] keyValue = optionEntry.split("", 2);
                            if (keyValue.length == 2) {
                                options.put(keyValue[0], keyValue[1]);
                            }
                        }
                    }
                }
            }

            return layout;
        }

        layout.getSections().put(decodeString(10474, -5874), Maps.newHashMap());
        return layout;
    }

    public static SegmentLayout createDefault() {
        SegmentLayout layout = new SegmentLayout();
        layout.setWidth(Display2.DEFAULT.id);
        layout.getSegments().add(new BiomeSection(1, Blocks.bedrock));
        layout.getSegments().add(new BiomeSection(2, Blocks.DIRT));
        layout.getSegments().add(new BiomeSection(1, Blocks.GRASS));
        layout.recomputeOffsets();
        layout.getSections().put(decodeString(10472, 22058), Maps.newHashMap());
        return layout;
    }

    private static final String[] lookupTable;
    private static final String[] internCache;

    private static String decodeString(int id, int seed) {
        int slot = (id ^ 0x28e9) & 0xffff;
        if (lookupTable[slot] == null) return "";
        if (internCache[slot] == null) {
            char[] chars = lookupTable[slot].toCharArray();
            int keyOffset;
            switch (chars[0] & 255) {
            case 0:
                keyOffset = 210;
                break;
            case 1:
                keyOffset = 66;
                break;
            case 2:
                keyOffset = 2;
                break;
            case 3:
                keyOffset = 93;
                break;
            case 4:
                keyOffset = 143;
                break;
            case 5:
                keyOffset = 87;
                break;
            case 6:
                keyOffset = 185;
                break;
            case 7:
                keyOffset = 38;
                break;
            case 8:
                keyOffset = 140;
                break;
            case 9:
                keyOffset = 199;
                break;
            case 10:
                keyOffset = 109;
                break;
            case 11:
                keyOffset = 172;
                break;
            case 12:
                keyOffset = 154;
                break;
            case 13:
                keyOffset = 190;
                break;
            case 14:
                keyOffset = 1;
                break;
            case 15:
                keyOffset = 192;
                break;
            case 16:
                keyOffset = 128;
                break;
            case 17:
                keyOffset = 187;
                break;
            case 18:
                keyOffset = 16;
                break;
            case 19:
                keyOffset = 17;
                break;
            case 20:
                keyOffset = 228;
                break;
            case 21:
                keyOffset = 56;
                break;
            case 22:
                keyOffset = 78;
                break;
            case 23:
                keyOffset = 122;
                break;
            case 24:
                keyOffset = 227;
                break;
            case 25:
                keyOffset = 96;
                break;
            case 26:
                keyOffset = 181;
                break;
            case 27:
                keyOffset = 52;
                break;
            case 28:
                keyOffset = 60;
                break;
            case 29:
                keyOffset = 174;
                break;
            case 30:
                keyOffset = 197;
                break;
            case 31:
                keyOffset = 26;
                break;
            case 32:
                keyOffset = 152;
                break;
            case 33:
                keyOffset = 139;
                break;
            case 34:
                keyOffset = 7;
                break;
            case 35:
                keyOffset = 75;
                break;
            case 36:
                keyOffset = 164;
                break;
            case 37:
                keyOffset = 165;
                break;
            case 38:
                keyOffset = 69;
                break;
            case 39:
                keyOffset = 171;
                break;
            case 40:
                keyOffset = 133;
                break;
            case 41:
                keyOffset = 113;
                break;
            case 42:
                keyOffset = 36;
                break;
            case 43:
                keyOffset = 201;
                break;
            case 44:
                keyOffset = 9;
                break;
            case 45:
                keyOffset = 206;
                break;
            case 46:
                keyOffset = 221;
                break;
            case 47:
                keyOffset = 54;
                break;
            case 48:
                keyOffset = 180;
                break;
            case 49:
                keyOffset = 15;
                break;
            case 50:
                keyOffset = 43;
                break;
            case 51:
                keyOffset = 136;
                break;
            case 52:
                keyOffset = 94;
                break;
            case 53:
                keyOffset = 125;
                break;
            case 54:
                keyOffset = 12;
                break;
            case 55:
                keyOffset = 160;
                break;
            case 56:
                keyOffset = 146;
                break;
            case 57:
                keyOffset = 161;
                break;
            case 58:
                keyOffset = 114;
                break;
            case 59:
                keyOffset = 13;
                break;
            case 60:
                keyOffset = 235;
                break;
            case 61:
                keyOffset = 92;
                break;
            case 62:
                keyOffset = 142;
                break;
            case 63:
                keyOffset = 189;
                break;
            case 64:
                keyOffset = 220;
                break;
            case 65:
                keyOffset = 179;
                break;
            case 66:
                keyOffset = 182;
                break;
            case 67:
                keyOffset = 40;
                break;
            case 68:
                keyOffset = 162;
                break;
            case 69:
                keyOffset = 59;
                break;
            case 70:
                keyOffset = 191;
                break;
            case 71:
                keyOffset = 188;
                break;
            case 72:
                keyOffset = 29;
                break;
            case 73:
                keyOffset = 53;
                break;
            case 74:
                keyOffset = 112;
                break;
            case 75:
                keyOffset = 120;
                break;
            case 76:
                keyOffset = 137;
                break;
            case 77:
                keyOffset = 73;
                break;
            case 78:
                keyOffset = 245;
                break;
            case 79:
                keyOffset = 229;
                break;
            case 80:
                keyOffset = 167;
                break;
            case 81:
                keyOffset = 208;
                break;
            case 82:
                keyOffset = 74;
                break;
            case 83:
                keyOffset = 155;
                break;
            case 84:
                keyOffset = 178;
                break;
            case 85:
                keyOffset = 68;
                break;
            case 86:
                keyOffset = 99;
                break;
            case 87:
                keyOffset = 111;
                break;
            case 88:
                keyOffset = 214;
                break;
            case 89:
                keyOffset = 134;
                break;
            case 90:
                keyOffset = 144;
                break;
            case 91:
                keyOffset = 67;
                break;
            case 92:
                keyOffset = 135;
                break;
            case 93:
                keyOffset = 77;
                break;
            case 94:
                keyOffset = 90;
                break;
            case 95:
                keyOffset = 72;
                break;
            case 96:
                keyOffset = 41;
                break;
            case 97:
                keyOffset = 129;
                break;
            case 98:
                keyOffset = 236;
                break;
            case 99:
                keyOffset = 103;
                break;
            case 100:
                keyOffset = 95;
                break;
            case 101:
                keyOffset = 19;
                break;
            case 102:
                keyOffset = 130;
                break;
            case 103:
                keyOffset = 39;
                break;
            case 104:
                keyOffset = 177;
                break;
            case 105:
                keyOffset = 55;
                break;
            case 106:
                keyOffset = 14;
                break;
            case 107:
                keyOffset = 117;
                break;
            case 108:
                keyOffset = 209;
                break;
            case 109:
                keyOffset = 85;
                break;
            case 110:
                keyOffset = 231;
                break;
            case 111:
                keyOffset = 151;
                break;
            case 112:
                keyOffset = 101;
                break;
            case 113:
                keyOffset = 48;
                break;
            case 114:
                keyOffset = 91;
                break;
            case 115:
                keyOffset = 64;
                break;
            case 116:
                keyOffset = 0;
                break;
            case 117:
                keyOffset = 153;
                break;
            case 118:
                keyOffset = 241;
                break;
            case 119:
                keyOffset = 226;
                break;
            case 120:
                keyOffset = 28;
                break;
            case 121:
                keyOffset = 4;
                break;
            case 122:
                keyOffset = 250;
                break;
            case 123:
                keyOffset = 121;
                break;
            case 124:
                keyOffset = 50;
                break;
            case 125:
                keyOffset = 219;
                break;
            case 126:
                keyOffset = 202;
                break;
            case 127:
                keyOffset = 211;
                break;
            case 128:
                keyOffset = 203;
                break;
            case 129:
                keyOffset = 23;
                break;
            case 130:
                keyOffset = 204;
                break;
            case 131:
                keyOffset = 97;
                break;
            case 132:
                keyOffset = 5;
                break;
            case 133:
                keyOffset = 173;
                break;
            case 134:
                keyOffset = 218;
                break;
            case 135:
                keyOffset = 222;
                break;
            case 136:
                keyOffset = 184;
                break;
            case 137:
                keyOffset = 254;
                break;
            case 138:
                keyOffset = 163;
                break;
            case 139:
                keyOffset = 45;
                break;
            case 140:
                keyOffset = 249;
                break;
            case 141:
                keyOffset = 234;
                break;
            case 142:
                keyOffset = 131;
                break;
            case 143:
                keyOffset = 84;
                break;
            case 144:
                keyOffset = 253;
                break;
            case 145:
                keyOffset = 150;
                break;
            case 146:
                keyOffset = 119;
                break;
            case 147:
                keyOffset = 80;
                break;
            case 148:
                keyOffset = 244;
                break;
            case 149:
                keyOffset = 207;
                break;
            case 150:
                keyOffset = 42;
                break;
            case 151:
                keyOffset = 127;
                break;
            case 152:
                keyOffset = 27;
                break;
            case 153:
                keyOffset = 237;
                break;
            case 154:
                keyOffset = 223;
                break;
            case 155:
                keyOffset = 18;
                break;
            case 156:
                keyOffset = 175;
                break;
            case 157:
                keyOffset = 230;
                break;
            case 158:
                keyOffset = 156;
                break;
            case 159:
                keyOffset = 10;
                break;
            case 160:
                keyOffset = 138;
                break;
            case 161:
                keyOffset = 70;
                break;
            case 162:
                keyOffset = 57;
                break;
            case 163:
                keyOffset = 6;
                break;
            case 164:
                keyOffset = 107;
                break;
            case 165:
                keyOffset = 212;
                break;
            case 166:
                keyOffset = 83;
                break;
            case 167:
                keyOffset = 145;
                break;
            case 168:
                keyOffset = 79;
                break;
            case 169:
                keyOffset = 32;
                break;
            case 170:
                keyOffset = 63;
                break;
            case 171:
                keyOffset = 21;
                break;
            case 172:
                keyOffset = 11;
                break;
            case 173:
                keyOffset = 170;
                break;
            case 174:
                keyOffset = 100;
                break;
            case 175:
                keyOffset = 158;
                break;
            case 176:
                keyOffset = 65;
                break;
            case 177:
                keyOffset = 24;
                break;
            case 178:
                keyOffset = 116;
                break;
            case 179:
                keyOffset = 251;
                break;
            case 180:
                keyOffset = 149;
                break;
            case 181:
                keyOffset = 242;
                break;
            case 182:
                keyOffset = 239;
                break;
            case 183:
                keyOffset = 195;
                break;
            case 184:
                keyOffset = 157;
                break;
            case 185:
                keyOffset = 168;
                break;
            case 186:
                keyOffset = 124;
                break;
            case 187:
                keyOffset = 198;
                break;
            case 188:
                keyOffset = 46;
                break;
            case 189:
                keyOffset = 58;
                break;
            case 190:
                keyOffset = 126;
                break;
            case 191:
                keyOffset = 238;
                break;
            case 192:
                keyOffset = 247;
                break;
            case 193:
                keyOffset = 37;
                break;
            case 194:
                keyOffset = 35;
                break;
            case 195:
                keyOffset = 88;
                break;
            case 196:
                keyOffset = 86;
                break;
            case 197:
                keyOffset = 102;
                break;
            case 198:
                keyOffset = 123;
                break;
            case 199:
                keyOffset = 252;
                break;
            case 200:
                keyOffset = 196;
                break;
            case 201:
                keyOffset = 33;
                break;
            case 202:
                keyOffset = 108;
                break;
            case 203:
                keyOffset = 105;
                break;
            case 204:
                keyOffset = 248;
                break;
            case 205:
                keyOffset = 104;
                break;
            case 206:
                keyOffset = 147;
                break;
            case 207:
                keyOffset = 246;
                break;
            case 208:
                keyOffset = 30;
                break;
            case 209:
                keyOffset = 200;
                break;
            case 210:
                keyOffset = 183;
                break;
            case 211:
                keyOffset = 51;
                break;
            case 212:
                keyOffset = 115;
                break;
            case 213:
                keyOffset = 193;
                break;
            case 214:
                keyOffset = 106;
                break;
            case 215:
                keyOffset = 216;
                break;
            case 216:
                keyOffset = 243;
                break;
            case 217:
                keyOffset = 47;
                break;
            case 218:
                keyOffset = 25;
                break;
            case 219:
                keyOffset = 169;
                break;
            case 220:
                keyOffset = 194;
                break;
            case 221:
                keyOffset = 232;
                break;
            case 222:
                keyOffset = 3;
                break;
            case 223:
                keyOffset = 22;
                break;
            case 224:
                keyOffset = 44;
                break;
            case 225:
                keyOffset = 118;
                break;
            case 226:
                keyOffset = 132;
                break;
            case 227:
                keyOffset = 49;
                break;
            case 228:
                keyOffset = 62;
                break;
            case 229:
                keyOffset = 141;
                break;
            case 230:
                keyOffset = 148;
                break;
            case 231:
                keyOffset = 215;
                break;
            case 232:
                keyOffset = 217;
                break;
            case 233:
                keyOffset = 166;
                break;
            case 234:
                keyOffset = 240;
                break;
            case 235:
                keyOffset = 81;
                break;
            case 236:
                keyOffset = 71;
                break;
            case 237:
                keyOffset = 213;
                break;
            case 238:
                keyOffset = 233;
                break;
            case 239:
                keyOffset = 255;
                break;
            case 240:
                keyOffset = 186;
                break;
            case 241:
                keyOffset = 20;
                break;
            case 242:
                keyOffset = 61;
                break;
            case 243:
                keyOffset = 76;
                break;
            case 244:
                keyOffset = 89;
                break;
            case 245:
                keyOffset = 225;
                break;
            case 246:
                keyOffset = 82;
                break;
            case 247:
                keyOffset = 98;
                break;
            case 248:
                keyOffset = 8;
                break;
            case 249:
                keyOffset = 159;
                break;
            case 250:
                keyOffset = 34;
                break;
            case 251:
                keyOffset = 205;
                break;
            case 252:
                keyOffset = 224;
                break;
            case 253:
                keyOffset = 110;
                break;
            case 254:
                keyOffset = 176;
                break;
            default:
                keyOffset = 31;
            }

            int evenKey = (seed & 255) - keyOffset;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((seed & 0xffff) >>> 8) - keyOffset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            internCache[slot] = String.valueOf(chars).intern();
        }

        return internCache[slot];
    }

    // Unpacks the encrypted string table in two passes
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int index = -1;
        int key = 89;
        boolean lastPass = false;

        if (packedLength > 0)
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int pos = 0;

            do {
                int mask;
                switch (pos % 7) {
                case 0:
                    mask = 56;
                    break;
                case 1:
                    mask = 119;
                    break;
                case 2:
                    mask = 33;
                    break;
                case 3:
                    mask = 109;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 44;
                    break;
                default:
                    mask = 5;
                }

                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);

            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }

            if (lastPass) {
                break;
            }

            packed = "";
            packedLength = "".length();
            chunkLength = '\u0002';
            index = -1;
            key = 77;
            lastPass = true;
        }

        lookupTable = decoded;
        internCache = new String[4];
    }
}
