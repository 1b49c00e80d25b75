package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ModelLoader {
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	
	public static final String STR_2;
	public static final String STR_40;
	public static final String STR_12;
	public static final String STR_33;
	public static final String STR_39;
	public static final String STR_0;
	public static final String STR_8;
	public static final String STR_51;
	public static final String STR_42;
	public static final String STR_16;
	public static final String STR_25;
	public static final String STR_52;
	public static final String STR_22;
	public static final String STR_20;
	public static final String STR_17;
	public static final String STR_16_COPY;
	public static final String STR_14;
	public static final String STR_5;
	public static final String STR_31;
	public static final String STR_48;
	public static final String STR_24;
	public static final String STR_21;
	public static final String STR_29;
	public static final String STR_4;
	public static final String STR_46;
	public static final String STR_27;
	public static final String STR_13;
	public static final String STR_9;

	// Unpacks the encoded string table: each part is prefixed by its length and XOR-masked
	static {
		String[] table = new String[53];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char partLength = '\u0005';
		int position = -1;
		if (dataLength > 0)
		decode:
		while (true) {
			int xorBase = 94;
			position++;
			String part = data.substring(position, position + partLength);
			int stage = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 41;
						break;
					case 1:
						mask = 30;
						break;
					case 2:
						mask = 69;
						break;
					case 3:
						mask = 60;
						break;
					case 4:
						mask = 30;
						break;
					case 5:
						mask = 36;
						break;
					default:
						mask = 56;
						break;
					}
					chars[index] = (char) (chars[index] ^ (xorBase ^ mask));
					index++;
				} while (index < chars.length);
				String decoded = new String(chars).intern();
				switch (stage) {
				case 0:
					table[count++] = decoded;
					if ((position += partLength) < dataLength) {
						partLength = data.charAt(position);
						break;
					}
					break decode;
				default:
					table[count++] = decoded;
					if ((position += partLength) < dataLength) {
						partLength = data.charAt(position);
						continue decode;
					}
					// continue with the second block
					data = "";
					dataLength = data.length();
					partLength = '\t';
					position = -1;
					break;
				}
				xorBase = 24;
				position++;
				part = data.substring(position, position + partLength);
				stage = 0;
			}
		}
		encodedStrings = table;
		decodedStrings = new String[53];
		STR_2 = decodeString(-18144, 7654);
		STR_40 = decodeString(-18166, 25154);
		STR_12 = decodeString(-18130, 172);
		STR_33 = decodeString(-18173, -20547);
		STR_39 = decodeString(-18171, 2483);
		STR_0 = decodeString(-18142, 13901);
		STR_8 = decodeString(-18134, 10485);
		STR_51 = decodeString(-18159, -28140);
		STR_42 = decodeString(-18168, 5394);
		STR_16 = decodeString(-18126, 23592);
		STR_25 = decodeString(-18117, 8138);
		STR_52 = decodeString(-18154, -8160);
		STR_22 = decodeString(-18124, -21149);
		STR_20 = decodeString(-18122, -23315);
		STR_17 = decodeString(-18125, 19684);
		STR_16_COPY = decodeString(-18126, 23592);
		STR_14 = decodeString(-18132, 23704);
		STR_5 = decodeString(-18137, 6598);
		STR_31 = decodeString(-18115, 3770);
		STR_48 = decodeString(-18158, 12362);
		STR_24 = decodeString(-18118, 20660);
		STR_21 = decodeString(-18121, 15862);
		STR_29 = decodeString(-18113, 26649);
		STR_4 = decodeString(-18138, -20591);
		STR_46 = decodeString(-18164, -543);
		STR_27 = decodeString(-18119, 903);
		STR_13 = decodeString(-18129, 8799);
		STR_9 = decodeString(-18133, 19645);
	}

	private static Exception wrapException(Exception e) {
		return e;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

	public static SlotDescriptor loadModel(JsonObject jsonObj, String modelPath) {
		ConfigReader configReader = new ConfigReader(decodeString(-18163, 24430));

		String namespace = configReader.parseNamespace(modelPath);
		String texPath = configReader.parseBasePath(modelPath);

		String parent = JsonUtil.getString(jsonObj, decodeString(-18123, -28377));
		int[] texSize = JsonUtil.parseIntArray(jsonObj.get(decodeString(-18172, 29127)), 2);
		float entityScale = JsonUtil.getFloat(jsonObj, decodeString(-18169, 7038), -1.0f);

		JsonArray elements = (JsonArray) jsonObj.get(decodeString(-18114, 19162));
		checkNotNull(elements, decodeString(-18170, 17143));

		HashMap parentCache = new HashMap<String, JsonObject>();
		List parsedElements = new ArrayList();

		for (int i = 0; i < elements.size(); i++) {
			JsonObject elemJson = (JsonObject) elements.get(i);

			resolveParent(elemJson, parentCache);
			loadParent(elemJson, parentCache, texPath);
			putModel(elemJson, parentCache);

			Part parsed = parseElement(elemJson, texSize, texPath);

			if (parsed != null) {
				parsedElements.add(parsed);
			}
		}

		Part parsedArray[] = (Part[]) parsedElements
				.toArray(new Part[parsedElements.size()]);

		ResourceLocation parentLocation = null;

		if (parent != null) {
			String parentPath = texPath;

			parentLocation = resolveLocation(parentPath, parent, decodeString(-18136, 4937));
		}

		SlotDescriptor result = new SlotDescriptor(namespace, texPath, parentLocation, parsedArray, entityScale);

		if (Entity2.getCount() != 0) {
			IntArrayUtil.setArray(new int[2]);
		}

		return result;
	}

	private static void resolveParent(JsonObject elemJson, Map<String, JsonObject> parentCache) {

		String parentName = JsonUtil.getString(elemJson, decodeString(-18167, 24995));

		if (parentName != null) {
			JsonObject parentData = parentCache.get(parentName);

			if (parentData == null) {
				ArrayUtils2.warn(decodeString(-18116, 10143) + parentName);
			} else {
				mergeInto(parentData, elemJson);
			}
		}
	}

	private static void loadParent(JsonObject elemJson, Map<String, JsonObject> parentCache, String texPath) {
		
		String parentName = JsonUtil.getString(elemJson, decodeString(-18140, -28296));

		if (parentName != null) {

			ResourceLocation parentLocation = resolveLocation(texPath, parentName, decodeString(-18135, 13902));
			JsonObject loaded = null;

			try {
				loaded = readJson(parentLocation);

				if (loaded == null) {
					ArrayUtils2.warn(decodeString(-18161, 30045) + parentLocation);
					return;
				}

				mergeInto(loaded, elemJson);

			} catch (IOException e) {

				String desc = "" + e.getClass().getName() + decodeString(-18141, -17083) + e.getMessage();
				ArrayUtils2.error(desc);

			} catch (JsonParseException e) {
				String desc = "" + e.getClass().getName() + decodeString(-18139, 2137) + e.getMessage();
				ArrayUtils2.error(desc);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private static void mergeInto(JsonObject child, JsonObject parent) {
		Iterator overrideIter = child.entrySet().iterator();

		while (overrideIter.hasNext()) {
			Map.Entry overrideEntry = (Map.Entry) overrideIter.next();

			if (!((String) overrideEntry.getKey()).equals(decodeString(-18157, -2131))
					&& !parent.has((String) overrideEntry.getKey())) {
				parent.add((String) overrideEntry.getKey(), (JsonElement) overrideEntry.getValue());
			}
		}
	}

	public static ResourceLocation resolveLocation(String parent1, String parent2, String defaultPath) {
		String str2 = parent2;

		if (!str2.endsWith(defaultPath)) {
			str2 = str2 + defaultPath;
		}

		if (!str2.contains("")) {
			str2 = parent1 + "" + str2;
		} else if (str2.startsWith(decodeString(-18128, 8164))) {
			str2 = parent1 + "" + str2.substring(2);
		} else if (str2.startsWith(decodeString(-18162, 12142))) {
			str2 = decodeString(-18120, 16054) + str2.substring(2);
		}

		return new ResourceLocation(str2);
	}

	private static void putModel(JsonObject elemJson, Map<String, JsonObject> parentCache) {
		String modelName = JsonUtil.getString(elemJson, decodeString(-18143, -10387));

		if (modelName == null) {
			return;
		}

		if (modelName.length() < 1) {
			ArrayUtils2.warn(decodeString(-18131, 22152) + modelName);
		} else if (parentCache.containsKey(modelName)) {
			ArrayUtils2.warn(decodeString(-18176, -13578) + modelName);
		} else {
			parentCache.put(modelName, elemJson);
		}
	}

	public static Part parseElement(JsonObject elemJson, int[] parentSize, String texturePath) {
		String name = JsonUtil.getString(elemJson, decodeString(-18127, 16963));
		checkNotNull(name, decodeString(-18174, -13888));

		boolean hideExtra = JsonUtil.getBoolean(elemJson, decodeString(-18175, -3261), false);

		ArmorModel elBase = new DefaultRenderContext();

		if (parentSize != null) {
			elBase.textureWidth = parentSize[0];
			elBase.textureHeight = parentSize[1];
		}

		JsonArray propsArray = (JsonArray) elemJson.get(decodeString(-18165, 5452));
		RuleChain elMetadata = null;

		if (propsArray != null) {
			List properties = new ArrayList();

			for (int i = 0; i < propsArray.size(); i++) {
				JsonObject prop = (JsonObject) propsArray.get(i);

				Iterator propIter = prop.entrySet().iterator();

				while (propIter.hasNext()) {
					Map.Entry propEntry = (Map.Entry) propIter.next();

					String pKey = (String) propEntry.getKey();
					String pVal = ((JsonElement) propEntry.getValue()).getAsString();

					ElementProperty property = new ElementProperty(pKey, pVal);

					properties.add(property);

				}
			}

			if (properties.size() > 0) {

				ElementProperty props[] = (ElementProperty[]) properties
						.toArray(new ElementProperty[properties.size()]);

				elMetadata = new RuleChain(props);
			}
		}

		ModelRenderer2 cube = ModelJsonParser.parseNode(elemJson, elBase, parentSize, texturePath);
		return new Part(name, hideExtra, cube, elMetadata);
	}

	private static void checkNotNull(Object obj, String msg) {
		if (obj == null)
			throw new JsonParseException(msg);
	}

	public static JsonObject readJson(ResourceLocation path) throws IOException, JsonParseException {

		InputStream is = ArrayUtils2.getResourceStream(path);

		if (is == null)
			return null;

		String jsonText = ArrayUtils2.readInputStream(is, decodeString(-18160, -3218));
		is.close();

		return (JsonObject) new JsonParser().parse(jsonText);
	}

	// Decodes an entry of the string table once and caches it
	private static String decodeString(int offset, int key) {
		int tableIndex = (offset ^ 0xFFFFB922) & 0xFFFF;
		if (encodedStrings[tableIndex] == null) {
			return "";
		}
		if (decodedStrings[tableIndex] == null) {
			char chars[] = encodedStrings[tableIndex].toCharArray();
			int mask1 = 0;
			switch (chars[0] & 0xFF) {
			case 0:
				mask1 = 40;
				break;
			case 1:
				mask1 = 226;
				break;
			case 2:
				mask1 = 127;
				break;
			case 3:
				mask1 = 252;
				break;
			case 4:
				mask1 = 245;
				break;
			case 5:
				mask1 = 1;
				break;
			case 6:
				mask1 = 77;
				break;
			case 7:
				mask1 = 85;
				break;
			case 8:
				mask1 = 0;
				break;
			case 9:
				mask1 = 147;
				break;
			case 10:
				mask1 = 231;
				break;
			case 11:
				mask1 = 86;
				break;
			case 12:
				mask1 = 156;
				break;
			case 13:
				mask1 = 104;
				break;
			case 14:
				mask1 = 41;
				break;
			case 15:
				mask1 = 196;
				break;
			case 16:
				mask1 = 48;
				break;
			case 17:
				mask1 = 78;
				break;
			case 18:
				mask1 = 237;
				break;
			case 19:
				mask1 = 146;
				break;
			case 20:
				mask1 = 179;
				break;
			case 21:
				mask1 = 50;
				break;
			case 22:
				mask1 = 27;
				break;
			case 23:
				mask1 = 132;
				break;
			case 24:
				mask1 = 36;
				break;
			case 25:
				mask1 = 247;
				break;
			case 26:
				mask1 = 117;
				break;
			case 27:
				mask1 = 200;
				break;
			case 28:
				mask1 = 83;
				break;
			case 29:
				mask1 = 191;
				break;
			case 30:
				mask1 = 137;
				break;
			case 31:
				mask1 = 92;
				break;
			case 32:
				mask1 = 116;
				break;
			case 33:
				mask1 = 3;
				break;
			case 34:
				mask1 = 124;
				break;
			case 35:
				mask1 = 183;
				break;
			case 36:
				mask1 = 145;
				break;
			case 37:
				mask1 = 178;
				break;
			case 38:
				mask1 = 241;
				break;
			case 39:
				mask1 = 131;
				break;
			case 40:
				mask1 = 255;
				break;
			case 41:
				mask1 = 153;
				break;
			case 42:
				mask1 = 149;
				break;
			case 43:
				mask1 = 148;
				break;
			case 44:
				mask1 = 225;
				break;
			case 45:
				mask1 = 9;
				break;
			case 46:
				mask1 = 164;
				break;
			case 47:
				mask1 = 37;
				break;
			case 48:
				mask1 = 57;
				break;
			case 49:
				mask1 = 239;
				break;
			case 50:
				mask1 = 34;
				break;
			case 51:
				mask1 = 163;
				break;
			case 52:
				mask1 = 201;
				break;
			case 53:
				mask1 = 160;
				break;
			case 54:
				mask1 = 73;
				break;
			case 55:
				mask1 = 14;
				break;
			case 56:
				mask1 = 250;
				break;
			case 57:
				mask1 = 246;
				break;
			case 58:
				mask1 = 136;
				break;
			case 59:
				mask1 = 140;
				break;
			case 60:
				mask1 = 253;
				break;
			case 61:
				mask1 = 169;
				break;
			case 62:
				mask1 = 61;
				break;
			case 63:
				mask1 = 42;
				break;
			case 64:
				mask1 = 181;
				break;
			case 65:
				mask1 = 171;
				break;
			case 66:
				mask1 = 212;
				break;
			case 67:
				mask1 = 118;
				break;
			case 68:
				mask1 = 219;
				break;
			case 69:
				mask1 = 210;
				break;
			case 70:
				mask1 = 13;
				break;
			case 71:
				mask1 = 20;
				break;
			case 72:
				mask1 = 75;
				break;
			case 73:
				mask1 = 76;
				break;
			case 74:
				mask1 = 229;
				break;
			case 75:
				mask1 = 6;
				break;
			case 76:
				mask1 = 107;
				break;
			case 77:
				mask1 = 64;
				break;
			case 78:
				mask1 = 135;
				break;
			case 79:
				mask1 = 4;
				break;
			case 80:
				mask1 = 202;
				break;
			case 81:
				mask1 = 88;
				break;
			case 82:
				mask1 = 155;
				break;
			case 83:
				mask1 = 217;
				break;
			case 84:
				mask1 = 251;
				break;
			case 85:
				mask1 = 216;
				break;
			case 86:
				mask1 = 98;
				break;
			case 87:
				mask1 = 205;
				break;
			case 88:
				mask1 = 110;
				break;
			case 89:
				mask1 = 128;
				break;
			case 90:
				mask1 = 35;
				break;
			case 91:
				mask1 = 175;
				break;
			case 92:
				mask1 = 105;
				break;
			case 93:
				mask1 = 112;
				break;
			case 94:
				mask1 = 109;
				break;
			case 95:
				mask1 = 67;
				break;
			case 96:
				mask1 = 193;
				break;
			case 97:
				mask1 = 23;
				break;
			case 98:
				mask1 = 143;
				break;
			case 99:
				mask1 = 166;
				break;
			case 100:
				mask1 = 46;
				break;
			case 101:
				mask1 = 93;
				break;
			case 102:
				mask1 = 17;
				break;
			case 103:
				mask1 = 113;
				break;
			case 104:
				mask1 = 32;
				break;
			case 105:
				mask1 = 232;
				break;
			case 106:
				mask1 = 51;
				break;
			case 107:
				mask1 = 180;
				break;
			case 108:
				mask1 = 157;
				break;
			case 109:
				mask1 = 97;
				break;
			case 110:
				mask1 = 121;
				break;
			case 111:
				mask1 = 192;
				break;
			case 112:
				mask1 = 22;
				break;
			case 113:
				mask1 = 44;
				break;
			case 114:
				mask1 = 188;
				break;
			case 115:
				mask1 = 39;
				break;
			case 116:
				mask1 = 74;
				break;
			case 117:
				mask1 = 207;
				break;
			case 118:
				mask1 = 224;
				break;
			case 119:
				mask1 = 208;
				break;
			case 120:
				mask1 = 235;
				break;
			case 121:
				mask1 = 209;
				break;
			case 122:
				mask1 = 240;
				break;
			case 123:
				mask1 = 12;
				break;
			case 124:
				mask1 = 47;
				break;
			case 125:
				mask1 = 177;
				break;
			case 126:
				mask1 = 173;
				break;
			case 127:
				mask1 = 203;
				break;
			case 128:
				mask1 = 167;
				break;
			case 129:
				mask1 = 197;
				break;
			case 130:
				mask1 = 130;
				break;
			case 131:
				mask1 = 52;
				break;
			case 132:
				mask1 = 103;
				break;
			case 133:
				mask1 = 134;
				break;
			case 134:
				mask1 = 144;
				break;
			case 135:
				mask1 = 214;
				break;
			case 136:
				mask1 = 126;
				break;
			case 137:
				mask1 = 53;
				break;
			case 138:
				mask1 = 79;
				break;
			case 139:
				mask1 = 30;
				break;
			case 140:
				mask1 = 142;
				break;
			case 141:
				mask1 = 56;
				break;
			case 142:
				mask1 = 242;
				break;
			case 143:
				mask1 = 21;
				break;
			case 144:
				mask1 = 254;
				break;
			case 145:
				mask1 = 215;
				break;
			case 146:
				mask1 = 72;
				break;
			case 147:
				mask1 = 186;
				break;
			case 148:
				mask1 = 54;
				break;
			case 149:
				mask1 = 162;
				break;
			case 150:
				mask1 = 206;
				break;
			case 151:
				mask1 = 185;
				break;
			case 152:
				mask1 = 249;
				break;
			case 153:
				mask1 = 194;
				break;
			case 154:
				mask1 = 28;
				break;
			case 155:
				mask1 = 16;
				break;
			case 156:
				mask1 = 82;
				break;
			case 157:
				mask1 = 248;
				break;
			case 158:
				mask1 = 195;
				break;
			case 159:
				mask1 = 60;
				break;
			case 160:
				mask1 = 120;
				break;
			case 161:
				mask1 = 165;
				break;
			case 162:
				mask1 = 91;
				break;
			case 163:
				mask1 = 70;
				break;
			case 164:
				mask1 = 81;
				break;
			case 165:
				mask1 = 230;
				break;
			case 166:
				mask1 = 68;
				break;
			case 167:
				mask1 = 189;
				break;
			case 168:
				mask1 = 182;
				break;
			case 169:
				mask1 = 159;
				break;
			case 170:
				mask1 = 238;
				break;
			case 171:
				mask1 = 90;
				break;
			case 172:
				mask1 = 49;
				break;
			case 173:
				mask1 = 114;
				break;
			case 174:
				mask1 = 227;
				break;
			case 175:
				mask1 = 31;
				break;
			case 176:
				mask1 = 106;
				break;
			case 177:
				mask1 = 199;
				break;
			case 178:
				mask1 = 119;
				break;
			case 179:
				mask1 = 38;
				break;
			case 180:
				mask1 = 18;
				break;
			case 181:
				mask1 = 11;
				break;
			case 182:
				mask1 = 151;
				break;
			case 183:
				mask1 = 108;
				break;
			case 184:
				mask1 = 152;
				break;
			case 185:
				mask1 = 7;
				break;
			case 186:
				mask1 = 62;
				break;
			case 187:
				mask1 = 10;
				break;
			case 188:
				mask1 = 102;
				break;
			case 189:
				mask1 = 221;
				break;
			case 190:
				mask1 = 187;
				break;
			case 191:
				mask1 = 95;
				break;
			case 192:
				mask1 = 15;
				break;
			case 193:
				mask1 = 58;
				break;
			case 194:
				mask1 = 220;
				break;
			case 195:
				mask1 = 161;
				break;
			case 196:
				mask1 = 43;
				break;
			case 197:
				mask1 = 141;
				break;
			case 198:
				mask1 = 123;
				break;
			case 199:
				mask1 = 158;
				break;
			case 200:
				mask1 = 19;
				break;
			case 201:
				mask1 = 25;
				break;
			case 202:
				mask1 = 8;
				break;
			case 203:
				mask1 = 228;
				break;
			case 204:
				mask1 = 133;
				break;
			case 205:
				mask1 = 244;
				break;
			case 206:
				mask1 = 168;
				break;
			case 207:
				mask1 = 100;
				break;
			case 208:
				mask1 = 234;
				break;
			case 209:
				mask1 = 172;
				break;
			case 210:
				mask1 = 33;
				break;
			case 211:
				mask1 = 89;
				break;
			case 212:
				mask1 = 84;
				break;
			case 213:
				mask1 = 184;
				break;
			case 214:
				mask1 = 24;
				break;
			case 215:
				mask1 = 170;
				break;
			case 216:
				mask1 = 63;
				break;
			case 217:
				mask1 = 99;
				break;
			case 218:
				mask1 = 213;
				break;
			case 219:
				mask1 = 71;
				break;
			case 220:
				mask1 = 204;
				break;
			case 221:
				mask1 = 174;
				break;
			case 222:
				mask1 = 55;
				break;
			case 223:
				mask1 = 96;
				break;
			case 224:
				mask1 = 5;
				break;
			case 225:
				mask1 = 176;
				break;
			case 226:
				mask1 = 80;
				break;
			case 227:
				mask1 = 125;
				break;
			case 228:
				mask1 = 233;
				break;
			case 229:
				mask1 = 122;
				break;
			case 230:
				mask1 = 111;
				break;
			case 231:
				mask1 = 236;
				break;
			case 232:
				mask1 = 101;
				break;
			case 233:
				mask1 = 198;
				break;
			case 234:
				mask1 = 65;
				break;
			case 235:
				mask1 = 87;
				break;
			case 236:
				mask1 = 154;
				break;
			case 237:
				mask1 = 45;
				break;
			case 238:
				mask1 = 139;
				break;
			case 239:
				mask1 = 94;
				break;
			case 240:
				mask1 = 29;
				break;
			case 241:
				mask1 = 218;
				break;
			case 242:
				mask1 = 150;
				break;
			case 243:
				mask1 = 190;
				break;
			case 244:
				mask1 = 59;
				break;
			case 245:
				mask1 = 69;
				break;
			case 246:
				mask1 = 129;
				break;
			case 247:
				mask1 = 222;
				break;
			case 248:
				mask1 = 223;
				break;
			case 249:
				mask1 = 211;
				break;
			case 250:
				mask1 = 66;
				break;
			case 251:
				mask1 = 138;
				break;
			case 252:
				mask1 = 26;
				break;
			case 253:
				mask1 = 115;
				break;
			case 254:
				mask1 = 2;
				break;
			default:
				mask1 = 243;
			}

			int key1 = mask1;

			int k1 = (key & 0xFF) - key1;
			if (k1 < 0) {
				k1 += 256;
			}

			int k2 = ((key & 0xFFFF) >>> 8) - key1;
			if (k2 < 0) {
				k2 += 256;
			}

			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ k1);
					k1 = ((k1 << 5) | k1 >>> 3) ^ chars[i];
				} else {
					chars[i] = (char) (chars[i] ^ k2);
					k2 = ((k2 << 5) | k2 >>> 3) ^ chars[i];
				}

				k1 &= 0x00FF;
				k2 &= 0x00FF;
			}

			decodedStrings[tableIndex] = new String(chars).intern();
		}

		return decodedStrings[tableIndex];
	}
}
