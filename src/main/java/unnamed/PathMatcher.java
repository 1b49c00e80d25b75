package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

public class PathMatcher {
   private String[] segments = null;
   private String lastSegment = null;
   private boolean negated = false;
   private int mode = 0;
   private String pattern;
   private int matchFlag = 0;
   private static final int MODE_EXACT = 0;
   private static final int MODE_GLOB = 1;
   private static final int MODE_GLOB_IGNORE_CASE = 2;
   private static final int MODE_REGEX = 3;
   private static final int MODE_REGEX_IGNORE_CASE = 4;
   private static final String PRESET_TEXT;
   private static final String ALTERNATE_TEXT;
   private static final String SPARE_TEXT;
   private static final String RESERVED_TEXT;
   private static final int STATE_CLEAR = 0;
   private static final int STATE_SET = 1;
   private static final String EMPTY_STRING = "";
   private static final Pattern FORMAT_PATTERN;
   private static final String[] decodedStrings;
   private static final String[] decodedCache;

   public PathMatcher(String path, String pattern) {
      String[] parts = ArrayUtils2.tokenize(path, "");
      this.segments = Arrays.copyOfRange(parts, 0, parts.length - 1);
      this.lastSegment = parts[parts.length - 1];
      if(pattern.startsWith("")) {
         this.negated = true;
         pattern = pattern.substring(1);
      }

      if(pattern.startsWith(decodeString(-21989, 8308))) {
         this.mode = 1;
         pattern = pattern.substring(decodeString(-21991, -21844).length());
      } else if(pattern.startsWith(decodeString(-21995, -30272))) {
         this.mode = 2;
         pattern = pattern.substring(decodeString(-21993, 17132).length()).toLowerCase();
      } else if(pattern.startsWith(decodeString(-21985, -27326))) {
         this.mode = 3;
         pattern = pattern.substring(decodeString(-21988, 7706).length());
      } else if(pattern.startsWith(decodeString(-21987, 4261))) {
         this.mode = 4;
         pattern = pattern.substring(decodeString(-21996, -22642).length());
      } else {
         this.mode = 0;
      }

      pattern = StringEscapeUtils.unescapeJava(pattern);
      // exact patterns of this form make values be compared in hex form
      if(this.mode == 0 && FORMAT_PATTERN.matcher(pattern).matches()) {
         this.matchFlag = 1;
      }

      this.pattern = pattern;
   }

   public boolean matches(CompoundTag tag) {
      if(this.negated) {
         return !this.matchesTag(tag);
      } else {
         return this.matchesTag(tag);
      }
   }

   public boolean matchesTag(CompoundTag tag) {
      if(tag == null) {
         return false;
      } else {
         Tag node = tag;

         for(int parents = 0; parents < this.segments.length; ++parents) {
            node = getChild(node, this.segments[parents]);
            if(node == null) {
               return false;
            }
         }

         if(this.lastSegment.equals("")) {
            return this.hasMatchingDescendant(node);
         } else {
            node = getChild(node, this.lastSegment);
            if(node == null) {
               return false;
            } else {
               boolean matched = this.matchesValue(node);
               if(!matched) {
                  return false;
               } else {
                  return true;
               }
            }
         }
      }
   }

   private boolean hasMatchingDescendant(Tag current) {
      if(current instanceof CompoundTag) {
         CompoundTag compound = (CompoundTag)current;
         Iterator keyIterator = compound.keys().iterator();

         while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            Tag child = compound.get(key);
            boolean matched = this.matchesValue(child);
            if(matched) {
               return true;
            }
         }
      } else if(current instanceof ListTag) {
         ListTag list = (ListTag)current;
         int size = list.size();

         for(int index = 0; index < size; ++index) {
            Tag child = list.get(index);
            boolean matched = this.matchesValue(child);
            if(matched) {
               return true;
            }
         }
      }

      return false;
   }

   private static Tag getChild(Tag root, String key) {
      if(!(root instanceof CompoundTag)) {
         if(!(root instanceof ListTag)) {
            return null;
         } else {
            ListTag listTag = (ListTag)root;
            if(key.equals(decodeString(-21998, 5284))) {
               return new IntNode(listTag.size());
            } else {
               int index = ArrayUtils2.parseInt(key, -1);
               return index >= 0 && index < listTag.size()?listTag.get(index):null;
            }
         }
      } else {
         CompoundTag compoundTag = (CompoundTag)root;
         return compoundTag.get(key);
      }
   }

   public boolean matchesValue(Tag value) {
      if(value == null) {
         return false;
      } else {
         return this.matchesKey(valueToString(value, this.matchFlag));
      }
   }

   public boolean matchesKey(String key) {
      if(key == null) {
         return false;
      } else {
         switch(this.mode) {
         case 0:
            return key.equals(this.pattern);
         case 1:
            return this.globMatch(key, this.pattern);
         case 2:
            return this.globMatch(key.toLowerCase(), this.pattern);
         case 3:
            return this.regexMatch(key, this.pattern);
         case 4:
            return this.regexMatch(key, "(?iu)" + this.pattern);
         default:
            throw new IllegalArgumentException(decodeString(-21997, -16399) + this.mode);
         }
      }
   }

   private boolean globMatch(String text, String pattern) {
      return Bootstrap.matchesWildcard(text, pattern, '*', '?');
   }

   private boolean regexMatch(String text, String pattern) {
      return text.matches(pattern);
   }

   private static String valueToString(Tag tag, int mode) {
      if(tag == null) {
         return null;
      } else if(tag instanceof StringNode) {
         return ((StringNode)tag).asString();
      } else if(tag instanceof IntNode) {
         IntNode intTag = (IntNode)tag;
         return mode == 1?"" + Bootstrap.padLeft(Integer.toHexString(intTag.asInt()), 6, '0'):Integer.toString(intTag.asInt());
      } else if(tag instanceof ByteNode) {
         return Byte.toString(((ByteNode)tag).asByte());
      } else if(tag instanceof ShortNode) {
         return Short.toString(((ShortNode)tag).asShort());
      } else if(tag instanceof LongTagNode) {
         return Long.toString(((LongTagNode)tag).asLong());
      } else if(tag instanceof FloatNode) {
         return Float.toString(((FloatNode)tag).asFloat());
      } else {
         return tag instanceof DoubleTagNode?Double.toString(((DoubleTagNode)tag).asDouble()):tag.toString();
      }
   }

   @Override
   public String toString() {
      StringBuffer sb = new StringBuffer();

      for(int i = 0; i < this.segments.length; ++i) {
         String name = this.segments[i];
         if(i > 0) {
            sb.append("");
         }

         sb.append(name);
      }

      if(sb.length() > 0) {
         sb.append("");
      }

      sb.append(this.lastSegment);
      sb.append(decodeString(-22000, -25688));
      sb.append(this.pattern);
      return sb.toString();
   }

   static {
      String[] strings = new String[16];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char chunkLength = '\t';
      int pos = -1;
      int key = 78;
      boolean secondPart = false;

      if (dataLength > 0)
      while(true) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         // each char is xored with the part key and a mask repeating every 7 chars
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 10;
               break;
            case 1:
               mask = 98;
               break;
            case 2:
               mask = 3;
               break;
            case 3:
               mask = 56;
               break;
            case 4:
               mask = 112;
               break;
            case 5:
               mask = 93;
               break;
            default:
               mask = 27;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         strings[count++] = new String(chars).intern();
         if((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         if(secondPart) {
            break;
         }

         data = "";
         dataLength = data.length();
         chunkLength = '\u0007';
         pos = -1;
         key = 86;
         secondPart = true;
      }

      decodedStrings = strings;
      decodedCache = new String[16];
      RESERVED_TEXT = decodeString(-21999, 25017);
      PRESET_TEXT = decodeString(-21986, 16713);
      ALTERNATE_TEXT = decodeString(-21990, -12620);
      SPARE_TEXT = decodeString(-21992, 18340);
      FORMAT_PATTERN = Pattern.compile(decodeString(-21994, 11443));
   }

   private static String decodeString(int id, int seed) {
      int index = (id ^ 0xffffaa1a) & 0xffff;
      if (decodedStrings[index] == null) return "";
      String cached = decodedCache[index];
      if(cached != null) {
         return cached;
      } else {
         char[] chars = decodedStrings[index].toCharArray();
         int shift;
         switch(chars[0] & 255) {
         case 0:
            shift = 114;
            break;
         case 1:
            shift = 208;
            break;
         case 2:
            shift = 100;
            break;
         case 3:
            shift = 42;
            break;
         case 4:
            shift = 120;
            break;
         case 5:
            shift = 84;
            break;
         case 6:
            shift = 21;
            break;
         case 7:
            shift = 116;
            break;
         case 8:
            shift = 111;
            break;
         case 9:
            shift = 90;
            break;
         case 10:
            shift = 78;
            break;
         case 11:
            shift = 202;
            break;
         case 12:
            shift = 165;
            break;
         case 13:
            shift = 67;
            break;
         case 14:
            shift = 177;
            break;
         case 15:
            shift = 241;
            break;
         case 16:
            shift = 237;
            break;
         case 17:
            shift = 45;
            break;
         case 18:
            shift = 244;
            break;
         case 19:
            shift = 141;
            break;
         case 20:
            shift = 229;
            break;
         case 21:
            shift = 179;
            break;
         case 22:
            shift = 53;
            break;
         case 23:
            shift = 125;
            break;
         case 24:
            shift = 96;
            break;
         case 25:
            shift = 190;
            break;
         case 26:
            shift = 55;
            break;
         case 27:
            shift = 133;
            break;
         case 28:
            shift = 189;
            break;
         case 29:
            shift = 167;
            break;
         case 30:
            shift = 4;
            break;
         case 31:
            shift = 80;
            break;
         case 32:
            shift = 95;
            break;
         case 33:
            shift = 178;
            break;
         case 34:
            shift = 166;
            break;
         case 35:
            shift = 127;
            break;
         case 36:
            shift = 47;
            break;
         case 37:
            shift = 16;
            break;
         case 38:
            shift = 136;
            break;
         case 39:
            shift = 191;
            break;
         case 40:
            shift = 159;
            break;
         case 41:
            shift = 15;
            break;
         case 42:
            shift = 12;
            break;
         case 43:
            shift = 137;
            break;
         case 44:
            shift = 56;
            break;
         case 45:
            shift = 199;
            break;
         case 46:
            shift = 30;
            break;
         case 47:
            shift = 224;
            break;
         case 48:
            shift = 197;
            break;
         case 49:
            shift = 204;
            break;
         case 50:
            shift = 73;
            break;
         case 51:
            shift = 34;
            break;
         case 52:
            shift = 92;
            break;
         case 53:
            shift = 68;
            break;
         case 54:
            shift = 64;
            break;
         case 55:
            shift = 101;
            break;
         case 56:
            shift = 60;
            break;
         case 57:
            shift = 0;
            break;
         case 58:
            shift = 203;
            break;
         case 59:
            shift = 146;
            break;
         case 60:
            shift = 152;
            break;
         case 61:
            shift = 109;
            break;
         case 62:
            shift = 231;
            break;
         case 63:
            shift = 22;
            break;
         case 64:
            shift = 226;
            break;
         case 65:
            shift = 242;
            break;
         case 66:
            shift = 156;
            break;
         case 67:
            shift = 121;
            break;
         case 68:
            shift = 41;
            break;
         case 69:
            shift = 162;
            break;
         case 70:
            shift = 113;
            break;
         case 71:
            shift = 139;
            break;
         case 72:
            shift = 157;
            break;
         case 73:
            shift = 117;
            break;
         case 74:
            shift = 99;
            break;
         case 75:
            shift = 129;
            break;
         case 76:
            shift = 185;
            break;
         case 77:
            shift = 39;
            break;
         case 78:
            shift = 126;
            break;
         case 79:
            shift = 175;
            break;
         case 80:
            shift = 24;
            break;
         case 81:
            shift = 219;
            break;
         case 82:
            shift = 186;
            break;
         case 83:
            shift = 246;
            break;
         case 84:
            shift = 51;
            break;
         case 85:
            shift = 195;
            break;
         case 86:
            shift = 104;
            break;
         case 87:
            shift = 221;
            break;
         case 88:
            shift = 36;
            break;
         case 89:
            shift = 40;
            break;
         case 90:
            shift = 154;
            break;
         case 91:
            shift = 230;
            break;
         case 92:
            shift = 172;
            break;
         case 93:
            shift = 130;
            break;
         case 94:
            shift = 248;
            break;
         case 95:
            shift = 107;
            break;
         case 96:
            shift = 163;
            break;
         case 97:
            shift = 110;
            break;
         case 98:
            shift = 149;
            break;
         case 99:
            shift = 44;
            break;
         case 100:
            shift = 205;
            break;
         case 101:
            shift = 123;
            break;
         case 102:
            shift = 155;
            break;
         case 103:
            shift = 1;
            break;
         case 104:
            shift = 63;
            break;
         case 105:
            shift = 2;
            break;
         case 106:
            shift = 85;
            break;
         case 107:
            shift = 169;
            break;
         case 108:
            shift = 128;
            break;
         case 109:
            shift = 70;
            break;
         case 110:
            shift = 74;
            break;
         case 111:
            shift = 227;
            break;
         case 112:
            shift = 28;
            break;
         case 113:
            shift = 142;
            break;
         case 114:
            shift = 245;
            break;
         case 115:
            shift = 31;
            break;
         case 116:
            shift = 98;
            break;
         case 117:
            shift = 49;
            break;
         case 118:
            shift = 18;
            break;
         case 119:
            shift = 151;
            break;
         case 120:
            shift = 58;
            break;
         case 121:
            shift = 7;
            break;
         case 122:
            shift = 254;
            break;
         case 123:
            shift = 75;
            break;
         case 124:
            shift = 181;
            break;
         case 125:
            shift = 46;
            break;
         case 126:
            shift = 183;
            break;
         case 127:
            shift = 135;
            break;
         case 128:
            shift = 238;
            break;
         case 129:
            shift = 207;
            break;
         case 130:
            shift = 32;
            break;
         case 131:
            shift = 103;
            break;
         case 132:
            shift = 173;
            break;
         case 133:
            shift = 234;
            break;
         case 134:
            shift = 194;
            break;
         case 135:
            shift = 87;
            break;
         case 136:
            shift = 43;
            break;
         case 137:
            shift = 23;
            break;
         case 138:
            shift = 171;
            break;
         case 139:
            shift = 180;
            break;
         case 140:
            shift = 217;
            break;
         case 141:
            shift = 86;
            break;
         case 142:
            shift = 252;
            break;
         case 143:
            shift = 35;
            break;
         case 144:
            shift = 6;
            break;
         case 145:
            shift = 108;
            break;
         case 146:
            shift = 239;
            break;
         case 147:
            shift = 140;
            break;
         case 148:
            shift = 52;
            break;
         case 149:
            shift = 69;
            break;
         case 150:
            shift = 11;
            break;
         case 151:
            shift = 102;
            break;
         case 152:
            shift = 220;
            break;
         case 153:
            shift = 54;
            break;
         case 154:
            shift = 3;
            break;
         case 155:
            shift = 251;
            break;
         case 156:
            shift = 247;
            break;
         case 157:
            shift = 225;
            break;
         case 158:
            shift = 160;
            break;
         case 159:
            shift = 115;
            break;
         case 160:
            shift = 253;
            break;
         case 161:
            shift = 193;
            break;
         case 162:
            shift = 134;
            break;
         case 163:
            shift = 118;
            break;
         case 164:
            shift = 79;
            break;
         case 165:
            shift = 97;
            break;
         case 166:
            shift = 29;
            break;
         case 167:
            shift = 8;
            break;
         case 168:
            shift = 161;
            break;
         case 169:
            shift = 215;
            break;
         case 170:
            shift = 243;
            break;
         case 171:
            shift = 148;
            break;
         case 172:
            shift = 164;
            break;
         case 173:
            shift = 201;
            break;
         case 174:
            shift = 200;
            break;
         case 175:
            shift = 14;
            break;
         case 176:
            shift = 106;
            break;
         case 177:
            shift = 9;
            break;
         case 178:
            shift = 212;
            break;
         case 179:
            shift = 13;
            break;
         case 180:
            shift = 138;
            break;
         case 181:
            shift = 65;
            break;
         case 182:
            shift = 91;
            break;
         case 183:
            shift = 66;
            break;
         case 184:
            shift = 5;
            break;
         case 185:
            shift = 17;
            break;
         case 186:
            shift = 112;
            break;
         case 187:
            shift = 147;
            break;
         case 188:
            shift = 19;
            break;
         case 189:
            shift = 124;
            break;
         case 190:
            shift = 93;
            break;
         case 191:
            shift = 188;
            break;
         case 192:
            shift = 255;
            break;
         case 193:
            shift = 10;
            break;
         case 194:
            shift = 174;
            break;
         case 195:
            shift = 196;
            break;
         case 196:
            shift = 83;
            break;
         case 197:
            shift = 20;
            break;
         case 198:
            shift = 57;
            break;
         case 199:
            shift = 59;
            break;
         case 200:
            shift = 192;
            break;
         case 201:
            shift = 209;
            break;
         case 202:
            shift = 210;
            break;
         case 203:
            shift = 240;
            break;
         case 204:
            shift = 94;
            break;
         case 205:
            shift = 168;
            break;
         case 206:
            shift = 158;
            break;
         case 207:
            shift = 187;
            break;
         case 208:
            shift = 25;
            break;
         case 209:
            shift = 170;
            break;
         case 210:
            shift = 144;
            break;
         case 211:
            shift = 132;
            break;
         case 212:
            shift = 218;
            break;
         case 213:
            shift = 33;
            break;
         case 214:
            shift = 119;
            break;
         case 215:
            shift = 26;
            break;
         case 216:
            shift = 233;
            break;
         case 217:
            shift = 76;
            break;
         case 218:
            shift = 89;
            break;
         case 219:
            shift = 153;
            break;
         case 220:
            shift = 176;
            break;
         case 221:
            shift = 77;
            break;
         case 222:
            shift = 131;
            break;
         case 223:
            shift = 72;
            break;
         case 224:
            shift = 250;
            break;
         case 225:
            shift = 206;
            break;
         case 226:
            shift = 37;
            break;
         case 227:
            shift = 198;
            break;
         case 228:
            shift = 211;
            break;
         case 229:
            shift = 222;
            break;
         case 230:
            shift = 235;
            break;
         case 231:
            shift = 249;
            break;
         case 232:
            shift = 236;
            break;
         case 233:
            shift = 184;
            break;
         case 234:
            shift = 88;
            break;
         case 235:
            shift = 150;
            break;
         case 236:
            shift = 105;
            break;
         case 237:
            shift = 232;
            break;
         case 238:
            shift = 27;
            break;
         case 239:
            shift = 213;
            break;
         case 240:
            shift = 122;
            break;
         case 241:
            shift = 48;
            break;
         case 242:
            shift = 38;
            break;
         case 243:
            shift = 223;
            break;
         case 244:
            shift = 214;
            break;
         case 245:
            shift = 145;
            break;
         case 246:
            shift = 143;
            break;
         case 247:
            shift = 81;
            break;
         case 248:
            shift = 82;
            break;
         case 249:
            shift = 61;
            break;
         case 250:
            shift = 228;
            break;
         case 251:
            shift = 50;
            break;
         case 252:
            shift = 182;
            break;
         case 253:
            shift = 62;
            break;
         case 254:
            shift = 216;
            break;
         default:
            shift = 71;
         }

         int evenKey = (seed & 255) - shift;
         if(evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((seed & '\uffff') >>> 8) - shift;
         if(oddKey < 0) {
            oddKey += 256;
         }

         // even and odd positions use separate rolling keys fed by the decoded chars
         for(int i = 0; i < chars.length; ++i) {
            if(i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         String decoded = new String(chars).intern();
         decodedCache[index] = decoded;
         return decoded;
      }
   }
}
