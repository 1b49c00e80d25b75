package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public interface TreeNode extends Iterable<TreeNode> {

    TreeNode setData(ChatStyle parseFrom);

    ChatStyle getData();

    TreeNode setName(String name);

    TreeNode addChild(TreeNode serialize);

    String getName();

    String getKey();

    String getType();

    List<TreeNode> getChildren();

    TreeNode getParent();

    public static class TreeNodeAdapter implements JsonDeserializer<TreeNode>, JsonSerializer<TreeNode> {
        private static final Gson gson;

        @Override
        public TreeNode deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            if (element.isJsonPrimitive()) {
                return new LiteralNode(element.getAsString());
            } else if (!element.isJsonObject()) {
                if (element.isJsonArray()) {
                    TreeNode root = null;
                    for (JsonElement array : element.getAsJsonArray()) {
                        TreeNode node = deserialize(array, array.getClass(), context);
                        if (root == null) {
                            root = node;
                            continue;
                        }
                        root.addChild(node);
                    }
                    return root;
                }
                throw new JsonParseException(decrypt(-4841, 18780) + element.toString() + decrypt(-4855, -20207));
            }

            JsonObject object = element.getAsJsonObject();
            TreeNode node;
            if (object.has(decrypt(-4848, 13337))) {
                node = new LiteralNode(object.get(decrypt(-4834, 32590)).getAsString());
            } else if (object.has(decrypt(-4844, 5101))) {
                String key = object.get(decrypt(-4833, 11005)).getAsString();
                Object[] args = null;
                if (object.has(decrypt(-4840, -4384))) {
                    JsonArray array = object.getAsJsonArray(decrypt(-4856, -19576));
                    args = new Object[array.size()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = deserialize(array.get(i), type, context);
                        if (args[i] instanceof LiteralNode) {
                            LiteralNode literal = (LiteralNode) args[i];
                            if (literal.getData().isEmpty() && literal.getChildren().isEmpty()) {
                                args[i] = literal.getText();
                            }
                        }
                    }
                }
                node = args == null ? new ChatMessage(key) : new ChatMessage(key, args);
            } else if (object.has(decrypt(-4853, -11474))) {
                JsonObject range = object.getAsJsonObject(decrypt(-4842, 15505));
                if (!range.has(decrypt(-4835, -7290)) || !range.has(decrypt(-4850, -15997))) {
                    throw new JsonParseException(decrypt(-4849, -10414));
                }
                node = new RangeNode(JsonUtils.getString(range, decrypt(-4839, -25538)), JsonUtils.getString(range, decrypt(-4845, 29607)));
                if (range.has(decrypt(-4861, -5424))) {
                    ((RangeNode) node).setStep(JsonUtils.getString(range, decrypt(-4854, 17051)));
                }
            } else if (object.has(decrypt(-4862, 16375))) {
                node = new KeyNode(JsonUtils.getString(object, decrypt(-4851, -3760)));
            } else {
                throw new JsonParseException(decrypt(-4836, -17837) + element.toString() + decrypt(-4846, 28838));
            }

            if (object.has(decrypt(-4843, 22544))) {
                JsonArray array = object.getAsJsonArray(decrypt(-4837, -17694));
                if (array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        node.addChild(deserialize(array.get(i), type, context));
                    }
                } else {
                    throw new JsonParseException(decrypt(-4838, -26914));
                }
            }
            node.setData(context.deserialize(element, ChatStyle.class));
            return node;
        }

        private void writeData(ChatStyle data, JsonObject object, JsonSerializationContext context) {
            JsonElement element = context.serialize(data);
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                    object.add(entry.getKey(), entry.getValue());
                }
            }
        }

        @Override
        public JsonElement serialize(TreeNode src, Type type, JsonSerializationContext context) {
            if (src instanceof LiteralNode && src.getData().isEmpty() && src.getChildren().isEmpty()) {
                return new JsonPrimitive(((LiteralNode) src).getText());
            }
            JsonObject object = new JsonObject();
            if (!src.getData().isEmpty()) {
                writeData(src.getData(), object, context);
            }
            if (!src.getChildren().isEmpty()) {
                JsonArray array = new JsonArray();
                for (TreeNode node : src.getChildren()) {
                    array.add(serialize(node, node.getClass(), context));
                }
                object.add(decrypt(-4837, -17694), array);
            }
            if (src instanceof LiteralNode) {
                object.addProperty(decrypt(-4834, 32590), ((LiteralNode) src).getText());
            } else if (src instanceof ChatMessage) {
                ChatMessage message = (ChatMessage) src;
                object.addProperty(decrypt(-4833, 11005), message.getTranslationKey());
                if (message.getArgs() != null && message.getArgs().length > 0) {
                    JsonArray array = new JsonArray();
                    for (Object arg : message.getArgs()) {
                        if (arg instanceof TreeNode) {
                            array.add(serialize((TreeNode) arg, arg.getClass(), context));
                        } else {
                            array.add(new JsonPrimitive(String.valueOf(arg)));
                        }
                    }
                    object.add(decrypt(-4856, -19576), array);
                }
            } else if (src instanceof RangeNode) {
                RangeNode range = (RangeNode) src;
                JsonObject json = new JsonObject();
                json.addProperty(decrypt(-4839, -25538), range.getFrom());
                json.addProperty(decrypt(-4845, 29607), range.getTo());
                json.addProperty(decrypt(-4854, 17051), range.getStep());
                object.add(decrypt(-4842, 15505), json);
            } else if (src instanceof KeyNode) {
                KeyNode node = (KeyNode) src;
                object.addProperty(decrypt(-4851, -3760), node.getValue());
            } else {
                throw new IllegalArgumentException(decrypt(-4847, 5412) + src + decrypt(-4852, 1605));
            }
            return object;
        }

        // Unpacks the encrypted string table, then builds the Gson instance.
        static {
            String[] strings = new String[26];
            int count = 0;
            String data = "";
            int dataLength = data.length();
            char partLength = '\u0005';
            int offset = -1;
            int key = 25;
            boolean lastBlock = false;
            if (!data.isEmpty())
            while (true) {
                offset++;
                char[] chars = data.substring(offset, offset + partLength).toCharArray();
                int j = 0;
                do {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 21;
                            break;
                        case 1:
                            mask = 80;
                            break;
                        case 2:
                            mask = 75;
                            break;
                        case 3:
                            mask = 68;
                            break;
                        case 4:
                            mask = 48;
                            break;
                        case 5:
                            mask = 12;
                            break;
                        default:
                            mask = 88;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                    j++;
                } while (j < chars.length);
                strings[count++] = new String(chars).intern();
                if ((offset += partLength) < dataLength) {
                    partLength = data.charAt(offset);
                    continue;
                }
                if (lastBlock) {
                    break;
                }
                data = "";
                dataLength = data.length();
                partLength = '\u0005';
                offset = -1;
                key = 114;
                lastBlock = true;
            }
            decodedStrings = strings;
            stringCache = new String[26];

            gson = new GsonBuilder()
                    .registerTypeHierarchyAdapter(TreeNode.class, new TreeNodeAdapter())
                    .registerTypeHierarchyAdapter(ChatStyle.class, new ChatStyle.ChatStyleSerializer())
                    .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
                    .create();
        }

        public static String toJson(TreeNode node) {
            return gson.toJson(node);
        }

        public static TreeNode fromJson(String input) {
            return gson.fromJson(input, TreeNode.class);
        }

        private static final String[] decodedStrings;

        private static final String[] stringCache;

        // Decrypts an entry of the string table once and caches the result.
        private static String decrypt(int id, int seed) {
            int index = (id ^ 0xffffed1b) & 0xffff;
            if (decodedStrings[index] == null) return "";
            if (stringCache[index] == null) {
                char[] chars = decodedStrings[index].toCharArray();
                int p = chars[0] & 0xFF;
                int key = 54;
                switch (p) {
                    case 0:
                        key = 145;
                        break;
                    case 1:
                        key = 169;
                        break;
                    case 2:
                        key = 221;
                        break;
                    case 3:
                        key = 12;
                        break;
                    case 4:
                        key = 152;
                        break;
                    case 5:
                        key = 31;
                        break;
                    case 6:
                        key = 153;
                        break;
                    case 7:
                        key = 129;
                        break;
                    case 8:
                        key = 137;
                        break;
                    case 9:
                        key = 228;
                        break;
                    case 10:
                        key = 182;
                        break;
                    case 11:
                        key = 15;
                        break;
                    case 12:
                        key = 220;
                        break;
                    case 13:
                        key = 167;
                        break;
                    case 14:
                        key = 198;
                        break;
                    case 15:
                        key = 244;
                        break;
                    case 16:
                        key = 108;
                        break;
                    case 17:
                        key = 81;
                        break;
                    case 18:
                        key = 151;
                        break;
                    case 19:
                        key = 242;
                        break;
                    case 20:
                        key = 67;
                        break;
                    case 21:
                        key = 95;
                        break;
                    case 22:
                        key = 222;
                        break;
                    case 23:
                        key = 224;
                        break;
                    case 24:
                        key = 17;
                        break;
                    case 25:
                        key = 207;
                        break;
                    case 26:
                        key = 245;
                        break;
                    case 27:
                        key = 117;
                        break;
                    case 28:
                        key = 8;
                        break;
                    case 29:
                        key = 208;
                        break;
                    case 30:
                        key = 126;
                        break;
                    case 31:
                        key = 2;
                        break;
                    case 32:
                        key = 178;
                        break;
                    case 33:
                        key = 128;
                        break;
                    case 34:
                        key = 3;
                        break;
                    case 35:
                        key = 171;
                        break;
                    case 36:
                        key = 47;
                        break;
                    case 37:
                        key = 102;
                        break;
                    case 38:
                        key = 229;
                        break;
                    case 39:
                        key = 132;
                        break;
                    case 40:
                        key = 40;
                        break;
                    case 41:
                        key = 51;
                        break;
                    case 42:
                        key = 235;
                        break;
                    case 43:
                        key = 113;
                        break;
                    case 44:
                        key = 251;
                        break;
                    case 45:
                        key = 175;
                        break;
                    case 46:
                        key = 103;
                        break;
                    case 47:
                        key = 13;
                        break;
                    case 48:
                        key = 74;
                        break;
                    case 49:
                        key = 164;
                        break;
                    case 50:
                        key = 155;
                        break;
                    case 51:
                        key = 76;
                        break;
                    case 52:
                        key = 43;
                        break;
                    case 53:
                        key = 77;
                        break;
                    case 54:
                        key = 106;
                        break;
                    case 55:
                        key = 184;
                        break;
                    case 56:
                        key = 5;
                        break;
                    case 57:
                        key = 90;
                        break;
                    case 58:
                        key = 238;
                        break;
                    case 59:
                        key = 60;
                        break;
                    case 60:
                        key = 52;
                        break;
                    case 61:
                        key = 115;
                        break;
                    case 62:
                        key = 187;
                        break;
                    case 63:
                        key = 223;
                        break;
                    case 64:
                        key = 61;
                        break;
                    case 65:
                        key = 195;
                        break;
                    case 66:
                        key = 41;
                        break;
                    case 67:
                        key = 241;
                        break;
                    case 68:
                        key = 22;
                        break;
                    case 69:
                        key = 130;
                        break;
                    case 70:
                        key = 252;
                        break;
                    case 71:
                        key = 240;
                        break;
                    case 72:
                        key = 250;
                        break;
                    case 73:
                        key = 48;
                        break;
                    case 74:
                        key = 247;
                        break;
                    case 75:
                        key = 189;
                        break;
                    case 76:
                        key = 239;
                        break;
                    case 77:
                        key = 166;
                        break;
                    case 78:
                        key = 141;
                        break;
                    case 79:
                        key = 183;
                        break;
                    case 80:
                        key = 32;
                        break;
                    case 81:
                        key = 24;
                        break;
                    case 82:
                        key = 127;
                        break;
                    case 83:
                        key = 14;
                        break;
                    case 84:
                        key = 29;
                        break;
                    case 85:
                        key = 162;
                        break;
                    case 86:
                        key = 163;
                        break;
                    case 87:
                        key = 88;
                        break;
                    case 88:
                        key = 148;
                        break;
                    case 89:
                        key = 255;
                        break;
                    case 90:
                        key = 133;
                        break;
                    case 91:
                        key = 65;
                        break;
                    case 92:
                        key = 143;
                        break;
                    case 93:
                        key = 104;
                        break;
                    case 94:
                        key = 158;
                        break;
                    case 95:
                        key = 188;
                        break;
                    case 96:
                        key = 226;
                        break;
                    case 97:
                        key = 168;
                        break;
                    case 98:
                        key = 230;
                        break;
                    case 99:
                        key = 216;
                        break;
                    case 100:
                        key = 89;
                        break;
                    case 101:
                        key = 58;
                        break;
                    case 102:
                        key = 49;
                        break;
                    case 103:
                        key = 211;
                        break;
                    case 104:
                        key = 150;
                        break;
                    case 105:
                        key = 233;
                        break;
                    case 106:
                        key = 38;
                        break;
                    case 107:
                        key = 110;
                        break;
                    case 108:
                        key = 37;
                        break;
                    case 109:
                        key = 36;
                        break;
                    case 110:
                        key = 123;
                        break;
                    case 111:
                        key = 249;
                        break;
                    case 112:
                        key = 62;
                        break;
                    case 113:
                        key = 190;
                        break;
                    case 114:
                        key = 157;
                        break;
                    case 115:
                        key = 206;
                        break;
                    case 116:
                        key = 209;
                        break;
                    case 117:
                        key = 19;
                        break;
                    case 118:
                        key = 253;
                        break;
                    case 119:
                        key = 98;
                        break;
                    case 120:
                        key = 59;
                        break;
                    case 121:
                        key = 203;
                        break;
                    case 122:
                        key = 154;
                        break;
                    case 123:
                        key = 210;
                        break;
                    case 124:
                        key = 212;
                        break;
                    case 125:
                        key = 97;
                        break;
                    case 126:
                        key = 227;
                        break;
                    case 127:
                        key = 131;
                        break;
                    case 128:
                        key = 57;
                        break;
                    case 129:
                        key = 217;
                        break;
                    case 130:
                        key = 136;
                        break;
                    case 131:
                        key = 218;
                        break;
                    case 132:
                        key = 18;
                        break;
                    case 133:
                        key = 191;
                        break;
                    case 134:
                        key = 39;
                        break;
                    case 135:
                        key = 91;
                        break;
                    case 136:
                        key = 92;
                        break;
                    case 137:
                        key = 246;
                        break;
                    case 138:
                        key = 232;
                        break;
                    case 139:
                        key = 156;
                        break;
                    case 140:
                        key = 135;
                        break;
                    case 141:
                        key = 1;
                        break;
                    case 142:
                        key = 236;
                        break;
                    case 143:
                        key = 138;
                        break;
                    case 144:
                        key = 63;
                        break;
                    case 145:
                        key = 10;
                        break;
                    case 146:
                        key = 23;
                        break;
                    case 147:
                        key = 194;
                        break;
                    case 148:
                        key = 112;
                        break;
                    case 149:
                        key = 237;
                        break;
                    case 150:
                        key = 146;
                        break;
                    case 151:
                        key = 46;
                        break;
                    case 152:
                        key = 219;
                        break;
                    case 153:
                        key = 70;
                        break;
                    case 154:
                        key = 111;
                        break;
                    case 155:
                        key = 82;
                        break;
                    case 156:
                        key = 121;
                        break;
                    case 157:
                        key = 205;
                        break;
                    case 158:
                        key = 179;
                        break;
                    case 159:
                        key = 181;
                        break;
                    case 160:
                        key = 160;
                        break;
                    case 161:
                        key = 34;
                        break;
                    case 162:
                        key = 85;
                        break;
                    case 163:
                        key = 68;
                        break;
                    case 164:
                        key = 174;
                        break;
                    case 165:
                        key = 201;
                        break;
                    case 166:
                        key = 42;
                        break;
                    case 167:
                        key = 142;
                        break;
                    case 168:
                        key = 56;
                        break;
                    case 169:
                        key = 119;
                        break;
                    case 170:
                        key = 50;
                        break;
                    case 171:
                        key = 134;
                        break;
                    case 172:
                        key = 193;
                        break;
                    case 173:
                        key = 73;
                        break;
                    case 174:
                        key = 101;
                        break;
                    case 175:
                        key = 144;
                        break;
                    case 176:
                        key = 204;
                        break;
                    case 177:
                        key = 66;
                        break;
                    case 178:
                        key = 25;
                        break;
                    case 179:
                        key = 202;
                        break;
                    case 180:
                        key = 248;
                        break;
                    case 181:
                        key = 0;
                        break;
                    case 182:
                        key = 71;
                        break;
                    case 183:
                        key = 105;
                        break;
                    case 184:
                        key = 192;
                        break;
                    case 185:
                        key = 84;
                        break;
                    case 186:
                        key = 28;
                        break;
                    case 187:
                        key = 172;
                        break;
                    case 188:
                        key = 147;
                        break;
                    case 189:
                        key = 33;
                        break;
                    case 190:
                        key = 196;
                        break;
                    case 191:
                        key = 55;
                        break;
                    case 192:
                        key = 11;
                        break;
                    case 193:
                        key = 114;
                        break;
                    case 194:
                        key = 234;
                        break;
                    case 195:
                        key = 44;
                        break;
                    case 196:
                        key = 79;
                        break;
                    case 197:
                        key = 107;
                        break;
                    case 198:
                        key = 213;
                        break;
                    case 199:
                        key = 7;
                        break;
                    case 200:
                        key = 83;
                        break;
                    case 201:
                        key = 214;
                        break;
                    case 202:
                        key = 96;
                        break;
                    case 203:
                        key = 176;
                        break;
                    case 204:
                        key = 199;
                        break;
                    case 205:
                        key = 93;
                        break;
                    case 206:
                        key = 159;
                        break;
                    case 207:
                        key = 20;
                        break;
                    case 208:
                        key = 173;
                        break;
                    case 209:
                        key = 53;
                        break;
                    case 210:
                        key = 9;
                        break;
                    case 211:
                        key = 243;
                        break;
                    case 212:
                        key = 200;
                        break;
                    case 213:
                        key = 139;
                        break;
                    case 214:
                        key = 124;
                        break;
                    case 215:
                        key = 122;
                        break;
                    case 216:
                        key = 72;
                        break;
                    case 217:
                        key = 120;
                        break;
                    case 218:
                        key = 75;
                        break;
                    case 219:
                        key = 64;
                        break;
                    case 220:
                        key = 225;
                        break;
                    case 221:
                        key = 30;
                        break;
                    case 222:
                        key = 140;
                        break;
                    case 223:
                        key = 118;
                        break;
                    case 224:
                        key = 170;
                        break;
                    case 225:
                        key = 197;
                        break;
                    case 226:
                        key = 149;
                        break;
                    case 227:
                        key = 78;
                        break;
                    case 228:
                        key = 69;
                        break;
                    case 229:
                        key = 4;
                        break;
                    case 230:
                        key = 165;
                        break;
                    case 231:
                        key = 185;
                        break;
                    case 232:
                        key = 125;
                        break;
                    case 233:
                        key = 21;
                        break;
                    case 234:
                        key = 100;
                        break;
                    case 235:
                        key = 116;
                        break;
                    case 236:
                        key = 180;
                        break;
                    case 237:
                        key = 94;
                        break;
                    case 238:
                        key = 27;
                        break;
                    case 239:
                        key = 215;
                        break;
                    case 240:
                        key = 26;
                        break;
                    case 241:
                        key = 231;
                        break;
                    case 242:
                        key = 35;
                        break;
                    case 243:
                        key = 177;
                        break;
                    case 244:
                        key = 16;
                        break;
                    case 245:
                        key = 109;
                        break;
                    case 246:
                        key = 99;
                        break;
                    case 247:
                        key = 86;
                        break;
                    case 248:
                        key = 6;
                        break;
                    case 249:
                        key = 161;
                        break;
                    case 250:
                        key = 87;
                        break;
                    case 251:
                        key = 80;
                        break;
                    case 252:
                        key = 186;
                        break;
                    case 253:
                        key = 254;
                        break;
                    case 254:
                        key = 45;
                        break;
                    default:
                        break;
                }

                int evenMask = (seed & 0xFF) - key;
                if (evenMask < 0) {
                    evenMask += 256;
                }
                int oddMask = ((seed & 0xFFFF) >>> 8) - key;
                if (oddMask < 0) {
                    oddMask += 256;
                }

                for (int j = 0; j < chars.length; j++) {
                    if (j % 2 == 0) {
                        chars[j] ^= evenMask;
                        int temp = chars[j];
                        evenMask = (evenMask >>> 3 | evenMask << 5) & 0xFF;
                        evenMask ^= temp;
                        evenMask &= 0xFF;
                    } else {
                        chars[j] ^= oddMask;
                        int temp = chars[j];
                        oddMask = (oddMask >>> 3 | oddMask << 5) & 0xFF;
                        oddMask ^= temp;
                        oddMask &= 0xFF;
                    }
                }

                stringCache[index] = new String(chars).intern();
            }

            return stringCache[index];
        }
    }
}
