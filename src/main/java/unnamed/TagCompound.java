/*
 * Builds a tree of named tags that describes a compound type, keeping every name as a Utf8 entry
 * in one shared ConstantPool. The Bytecode constructor walks the type's methods and passes each
 * return type to createTag, which maps it to a MethodBinder tag and recurses into arrays and
 * nested compound types. The result keeps its own name index and an insertion-ordered map from
 * entry name to an index/tag pair. That map can be read by name, printed, compared, written
 * through a TagWriter as a header and then index/tag pairs, or handed to ProxyHandler by load. The
 * literal strings used for the error message, name matches and printing come from decodeString,
 * which rebuilds them from a four-slot static table filled when the class is initialised.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class TagCompound {
   /**
    * Shared pool that holds the compound's name and every entry name as Utf8 entries; createTag
    * passes this same pool down to every child tag it builds.
    */
   ConstantPool pool;
   /**
    * Pool index of the type name in descriptor form; getName converts it to a class name, while
    * write emits the stored descriptor unchanged.
    */
   int nameIndex;
   /**
    * Maps each entry's name to its Entry in insertion order, so write and toString emit entries in
    * the order they were added. It stays null until the first entry is added, and each reader in
    * this class checks for that null.
    */
   LinkedHashMap entries;
   /**
    * Encoded strings filled by the static initializer; decodeString selects a slot with (index ^
    * 10005) & 0xFFFF.
    */
   private static final String[] stringTable;
   /**
    * Decoded form of each stringTable slot, filled on first request and reused afterwards; it has
    * the same four slots as the table.
    */
   private static final String[] stringCache;

   /**
    * Takes a name that is already in the pool and leaves the map null; entries are added
    * afterwards through addTag.
    */
   public TagCompound(int nameIndex, ConstantPool pool) {
      this.pool = pool;
      this.nameIndex = nameIndex;
      this.entries = null;
   }

   /**
    * Adds the name to the pool in descriptor form and delegates to the index constructor, so
    * getName later returns the class-name form.
    */
   public TagCompound(String name, ConstantPool pool) {
      this(pool.addUtf8(DescriptorRemapper.toDescriptor(name)), pool);
   }

   /**
    * Makes one entry per method of the type: the method name is the key and createTag turns the
    * return type into the tag. createTag can call back into this constructor for a nested compound
    * return type. The name is added to the pool before the compound check, so a rejected type
    * still leaves its name in the pool.
    */
   public TagCompound(ConstantPool pool, Bytecode type) throws LookupException {
      this(pool.addUtf8(DescriptorRemapper.toDescriptor(type.getName())), pool);
      if (!type.isCompoundType()) {
         throw new RuntimeException(decodeString(10004, -22688));
      }

      MethodNode[] methods = type.getMethods();
      // With no methods the map stays null, the same state the index constructor leaves. equals
      // treats a null map and an empty one as different.
      if (methods.length > 0) {
         this.entries = new LinkedHashMap();
      }

      for(int i = 0; i < methods.length; ++i) {
         Bytecode returnType = methods[i].getReturnType();
         // The String overload keys the map by the raw method name and adds that name to the pool.
         // A later method with the same name replaces the earlier entry's value, and LinkedHashMap
         // keeps the key's first position.
         this.addTag(methods[i].getName(), createTag(pool, returnType));
      }
   }

   /**
    * Picks a tag by checking the eight primitive constants by identity, then two type names from
    * the string table, then arrays, then compound types. Any other type falls back to a tag that
    * records its name. The order matters: a type caught by an earlier check never reaches the
    * array or compound branches.
    */
   public static MethodBinder createTag(ConstantPool pool, Bytecode type) throws LookupException {
      if (type == Bytecode.BOOLEAN) {
         return new BooleanTag(pool);
      } else if (type == Bytecode.BYTE) {
         return new ByteTag(pool);
      } else if (type == Bytecode.CHAR) {
         return new CharTag(pool);
      } else if (type == Bytecode.SHORT) {
         return new ShortTag(pool);
      } else if (type == Bytecode.INT) {
         return new IntTag(pool);
      } else if (type == Bytecode.LONG) {
         return new LongTag(pool);
      } else if (type == Bytecode.FLOAT) {
         return new FloatTag(pool);
      } else if (type == Bytecode.DOUBLE) {
         return new DoubleTag(pool);
      } else if (type.getName().equals(decodeString(10006, 22500))) {
         return new NamedTypeTag(pool);
      } else if (type.getName().equals(decodeString(10005, 23726))) {
         return new OtherNamedTypeTag(pool);
      } else {
         if (type.isArray()) {
            // Recurses on the component type, so each level of array nesting adds one ArrayTag
            // around the tag of the innermost component.
            MethodBinder componentTag = createTag(pool, type.getComponentType());
            return new ArrayTag(componentTag, pool);
         } else if (type.isCompoundType()) {
            // A nested compound builds a full child TagCompound on the same pool, and the
            // NestedTag wrapper then serialises that child as part of its parent.
            TagCompound nested = new TagCompound(pool, type);
            return new NestedTag(nested, pool);
         } else {
            // Keeps only the type's name; no member information is gathered for such types.
            TypeNameTag strType = new TypeNameTag(pool);
            strType.setTypeName(type.getName());
            return strType;
         }
      }
   }

   /**
    * Takes a name that is already in the pool; putEntry reads that stored string back to use as
    * the map key.
    */
   public void addTag(int nameIndex, MethodBinder tag) {
      TagCompound.Entry entry = new TagCompound.Entry();
      entry.index = nameIndex;
      entry.tag = tag;
      this.putEntry(entry);
   }

   public void addTag(String name, MethodBinder tag) {
      TagCompound.Entry entry = new TagCompound.Entry();
      // Adds the name to the pool here but keys the map by the given string itself. A repeated
      // name replaces the earlier Entry, including its index, and keeps its original order.
      entry.index = this.pool.addUtf8(name);
      entry.tag = tag;
      if (this.entries == null) {
         this.entries = new LinkedHashMap();
      }

      this.entries.put(name, entry);
   }

   /**
    * Keys the map by the pool string for the entry's index, so two indices that resolve to the
    * same text share one key. The map is created on first use.
    */
   private void putEntry(TagCompound.Entry entry) {
      String name = this.pool.getUtf8(entry.index);
      if (this.entries == null) {
         this.entries = new LinkedHashMap();
      }

      this.entries.put(name, entry);
   }

   /**
    * Prints the class name. When the map exists, it appends each key followed by its tag's own
    * toString, with a separator from the string table between consecutive pairs.
    */
   public String toString() {
      StringBuffer buffer = (new StringBuffer("")).append(this.getName());
      if (this.entries != null) {
         buffer.append("");
         Iterator keys = this.entries.keySet().iterator();

         while(keys.hasNext()) {
            String key = (String)keys.next();
            buffer.append(key).append("").append(this.getTag(key));
            // The separator is added only when another key follows, so none follows the last pair.
            if (keys.hasNext()) {
               buffer.append(decodeString(10007, 2639));
            }
         }

         buffer.append("");
      }

      return buffer.toString();
   }

   /**
    * Converts the stored descriptor to a class name; equals compares this form, and load uses it
    * to find the class.
    */
   public String getName() {
      String stored = this.pool.getUtf8(this.nameIndex);
      return DescriptorRemapper.toClassName(stored);
   }

   public Set keySet() {
      // Returns the map's key view, which stays backed by the map, or null when no entry was ever
      // added; callers must handle null rather than expect an empty set.
      return this.entries == null ? null : this.entries.keySet();
   }

   /**
    * Returns null both when the map is absent and when the name has no entry, so a caller cannot
    * tell these two cases apart.
    */
   public MethodBinder getTag(String name) {
      if (this.entries == null) {
         return null;
      } else {
         TagCompound.Entry entry = (TagCompound.Entry)this.entries.get(name);
         return entry == null ? null : entry.tag;
      }
   }

   public Object load(ClassLoader classLoader, ClassPool classPool) throws ClassNotFoundException, ClassLoadError {
      // Resolves the class from the converted name through the given loader.
      // ClassNotFoundException and ClassLoadError from the helpers reach the caller unchanged.
      Class type = MethodBinder.loadClass(classLoader, this.getName());
      // Hands the loaded class, the class pool and this compound to ProxyHandler, which builds the
      // object returned to the caller.
      return ProxyHandler.newProxy(classLoader, type, classPool, this);
   }

   /**
    * Writes the stored descriptor name and the entry count, then for each entry its pool index
    * followed by its tag's own output, in insertion order. A nested compound's entries are written
    * through its tag's write.
    */
   public void write(TagWriter writer) throws IOException {
      String name = this.pool.getUtf8(this.nameIndex);
      if (this.entries == null) {
         // A compound with no map writes only a header with a count of zero and no pairs.
         writer.writeHeader(name, 0);
      } else {
         // The count written here must match the number of index/tag pairs that follow, so the map
         // must not change while the loop runs.
         writer.writeHeader(name, this.entries.size());
         Iterator iterator = this.entries.values().iterator();

         while(iterator.hasNext()) {
            TagCompound.Entry entry = (TagCompound.Entry)iterator.next();
            writer.writeIndex(entry.index);
            entry.tag.write(writer);
         }

      }
   }

   /**
    * Compares the converted names and then the entry maps. Map equality ignores order and compares
    * values with Entry.equals, which looks only at tags, so two compounds can match even when
    * their pool indices differ.
    */
   public boolean equals(Object obj) {
      if (null == obj) {
         return false;
      } else if (obj == this) {
         return true;
      } else if (!(obj instanceof TagCompound)) {
         return false;
      } else {
         TagCompound other = (TagCompound)obj;
         if (!this.getName().equals(other.getName())) {
            return false;
         } else {
            LinkedHashMap otherEntries = other.entries;
            // A null map equals only another null map; an allocated but empty map counts as
            // different from no map.
            return this.entries == otherEntries ? true : (this.entries == null ? otherEntries == null : (otherEntries == null ? false : this.entries.equals(otherEntries)));
         }
      }
   }

   // Decodes and caches the string table entry selected by the given index and key.
   private static String decodeString(int index, int keySeed) {
      // Mixes the index with 10005 and keeps 16 bits to pick a slot. For example, 10004 gives slot
      // 1, 10007 gives slot 2, 10006 gives slot 3 and 10005 gives slot 0, so every index used in
      // this class falls inside the four-slot table.
      int cacheIdx = (index ^ 10005) & '\uffff';
      // An unfilled slot returns at once, and its cache slot is left untouched.
      if (stringTable[cacheIdx] == null) return "";
      // Decodes a slot only on its first request; later calls with the same index return the
      // cached value and do not read keySeed again.
      if (stringCache[cacheIdx] == null) {
         char[] bits = stringTable[cacheIdx].toCharArray();
         int base;
         // The low byte of the first encoded character selects a base value through this table.
         // Because the mask limits it to 0..255 and cases cover 0..254, only 255 reaches the
         // default.
         switch(bits[0] & 255) {
         case 0:
            base = 109;
            break;
         case 1:
            base = 157;
            break;
         case 2:
            base = 107;
            break;
         case 3:
            base = 150;
            break;
         case 4:
            base = 29;
            break;
         case 5:
            base = 248;
            break;
         case 6:
            base = 187;
            break;
         case 7:
            base = 162;
            break;
         case 8:
            base = 134;
            break;
         case 9:
            base = 86;
            break;
         case 10:
            base = 243;
            break;
         case 11:
            base = 181;
            break;
         case 12:
            base = 22;
            break;
         case 13:
            base = 191;
            break;
         case 14:
            base = 88;
            break;
         case 15:
            base = 132;
            break;
         case 16:
            base = 200;
            break;
         case 17:
            base = 217;
            break;
         case 18:
            base = 54;
            break;
         case 19:
            base = 78;
            break;
         case 20:
            base = 38;
            break;
         case 21:
            base = 77;
            break;
         case 22:
            base = 160;
            break;
         case 23:
            base = 62;
            break;
         case 24:
            base = 193;
            break;
         case 25:
            base = 234;
            break;
         case 26:
            base = 50;
            break;
         case 27:
            base = 114;
            break;
         case 28:
            base = 8;
            break;
         case 29:
            base = 115;
            break;
         case 30:
            base = 80;
            break;
         case 31:
            base = 108;
            break;
         case 32:
            base = 216;
            break;
         case 33:
            base = 215;
            break;
         case 34:
            base = 111;
            break;
         case 35:
            base = 51;
            break;
         case 36:
            base = 154;
            break;
         case 37:
            base = 31;
            break;
         case 38:
            base = 141;
            break;
         case 39:
            base = 85;
            break;
         case 40:
            base = 71;
            break;
         case 41:
            base = 74;
            break;
         case 42:
            base = 30;
            break;
         case 43:
            base = 144;
            break;
         case 44:
            base = 9;
            break;
         case 45:
            base = 118;
            break;
         case 46:
            base = 168;
            break;
         case 47:
            base = 97;
            break;
         case 48:
            base = 208;
            break;
         case 49:
            base = 0;
            break;
         case 50:
            base = 251;
            break;
         case 51:
            base = 43;
            break;
         case 52:
            base = 179;
            break;
         case 53:
            base = 57;
            break;
         case 54:
            base = 72;
            break;
         case 55:
            base = 133;
            break;
         case 56:
            base = 231;
            break;
         case 57:
            base = 174;
            break;
         case 58:
            base = 170;
            break;
         case 59:
            base = 96;
            break;
         case 60:
            base = 95;
            break;
         case 61:
            base = 238;
            break;
         case 62:
            base = 46;
            break;
         case 63:
            base = 175;
            break;
         case 64:
            base = 92;
            break;
         case 65:
            base = 252;
            break;
         case 66:
            base = 61;
            break;
         case 67:
            base = 103;
            break;
         case 68:
            base = 207;
            break;
         case 69:
            base = 223;
            break;
         case 70:
            base = 152;
            break;
         case 71:
            base = 155;
            break;
         case 72:
            base = 136;
            break;
         case 73:
            base = 203;
            break;
         case 74:
            base = 18;
            break;
         case 75:
            base = 5;
            break;
         case 76:
            base = 47;
            break;
         case 77:
            base = 198;
            break;
         case 78:
            base = 3;
            break;
         case 79:
            base = 229;
            break;
         case 80:
            base = 197;
            break;
         case 81:
            base = 178;
            break;
         case 82:
            base = 99;
            break;
         case 83:
            base = 15;
            break;
         case 84:
            base = 20;
            break;
         case 85:
            base = 188;
            break;
         case 86:
            base = 166;
            break;
         case 87:
            base = 12;
            break;
         case 88:
            base = 158;
            break;
         case 89:
            base = 153;
            break;
         case 90:
            base = 83;
            break;
         case 91:
            base = 173;
            break;
         case 92:
            base = 79;
            break;
         case 93:
            base = 102;
            break;
         case 94:
            base = 122;
            break;
         case 95:
            base = 142;
            break;
         case 96:
            base = 209;
            break;
         case 97:
            base = 28;
            break;
         case 98:
            base = 42;
            break;
         case 99:
            base = 90;
            break;
         case 100:
            base = 63;
            break;
         case 101:
            base = 242;
            break;
         case 102:
            base = 138;
            break;
         case 103:
            base = 211;
            break;
         case 104:
            base = 48;
            break;
         case 105:
            base = 6;
            break;
         case 106:
            base = 100;
            break;
         case 107:
            base = 159;
            break;
         case 108:
            base = 167;
            break;
         case 109:
            base = 221;
            break;
         case 110:
            base = 41;
            break;
         case 111:
            base = 112;
            break;
         case 112:
            base = 196;
            break;
         case 113:
            base = 206;
            break;
         case 114:
            base = 163;
            break;
         case 115:
            base = 58;
            break;
         case 116:
            base = 180;
            break;
         case 117:
            base = 4;
            break;
         case 118:
            base = 27;
            break;
         case 119:
            base = 32;
            break;
         case 120:
            base = 16;
            break;
         case 121:
            base = 75;
            break;
         case 122:
            base = 13;
            break;
         case 123:
            base = 237;
            break;
         case 124:
            base = 82;
            break;
         case 125:
            base = 164;
            break;
         case 126:
            base = 250;
            break;
         case 127:
            base = 127;
            break;
         case 128:
            base = 101;
            break;
         case 129:
            base = 212;
            break;
         case 130:
            base = 205;
            break;
         case 131:
            base = 165;
            break;
         case 132:
            base = 73;
            break;
         case 133:
            base = 235;
            break;
         case 134:
            base = 55;
            break;
         case 135:
            base = 60;
            break;
         case 136:
            base = 116;
            break;
         case 137:
            base = 172;
            break;
         case 138:
            base = 53;
            break;
         case 139:
            base = 128;
            break;
         case 140:
            base = 145;
            break;
         case 141:
            base = 39;
            break;
         case 142:
            base = 161;
            break;
         case 143:
            base = 226;
            break;
         case 144:
            base = 89;
            break;
         case 145:
            base = 199;
            break;
         case 146:
            base = 37;
            break;
         case 147:
            base = 123;
            break;
         case 148:
            base = 68;
            break;
         case 149:
            base = 87;
            break;
         case 150:
            base = 151;
            break;
         case 151:
            base = 202;
            break;
         case 152:
            base = 94;
            break;
         case 153:
            base = 119;
            break;
         case 154:
            base = 66;
            break;
         case 155:
            base = 110;
            break;
         case 156:
            base = 76;
            break;
         case 157:
            base = 194;
            break;
         case 158:
            base = 148;
            break;
         case 159:
            base = 227;
            break;
         case 160:
            base = 190;
            break;
         case 161:
            base = 240;
            break;
         case 162:
            base = 225;
            break;
         case 163:
            base = 26;
            break;
         case 164:
            base = 213;
            break;
         case 165:
            base = 135;
            break;
         case 166:
            base = 93;
            break;
         case 167:
            base = 10;
            break;
         case 168:
            base = 69;
            break;
         case 169:
            base = 131;
            break;
         case 170:
            base = 247;
            break;
         case 171:
            base = 255;
            break;
         case 172:
            base = 147;
            break;
         case 173:
            base = 124;
            break;
         case 174:
            base = 224;
            break;
         case 175:
            base = 149;
            break;
         case 176:
            base = 146;
            break;
         case 177:
            base = 126;
            break;
         case 178:
            base = 171;
            break;
         case 179:
            base = 56;
            break;
         case 180:
            base = 7;
            break;
         case 181:
            base = 195;
            break;
         case 182:
            base = 140;
            break;
         case 183:
            base = 204;
            break;
         case 184:
            base = 129;
            break;
         case 185:
            base = 23;
            break;
         case 186:
            base = 219;
            break;
         case 187:
            base = 176;
            break;
         case 188:
            base = 25;
            break;
         case 189:
            base = 201;
            break;
         case 190:
            base = 183;
            break;
         case 191:
            base = 52;
            break;
         case 192:
            base = 239;
            break;
         case 193:
            base = 236;
            break;
         case 194:
            base = 117;
            break;
         case 195:
            base = 44;
            break;
         case 196:
            base = 253;
            break;
         case 197:
            base = 156;
            break;
         case 198:
            base = 230;
            break;
         case 199:
            base = 192;
            break;
         case 200:
            base = 254;
            break;
         case 201:
            base = 137;
            break;
         case 202:
            base = 125;
            break;
         case 203:
            base = 59;
            break;
         case 204:
            base = 98;
            break;
         case 205:
            base = 222;
            break;
         case 206:
            base = 49;
            break;
         case 207:
            base = 130;
            break;
         case 208:
            base = 244;
            break;
         case 209:
            base = 249;
            break;
         case 210:
            base = 214;
            break;
         case 211:
            base = 104;
            break;
         case 212:
            base = 177;
            break;
         case 213:
            base = 19;
            break;
         case 214:
            base = 40;
            break;
         case 215:
            base = 1;
            break;
         case 216:
            base = 189;
            break;
         case 217:
            base = 185;
            break;
         case 218:
            base = 45;
            break;
         case 219:
            base = 24;
            break;
         case 220:
            base = 105;
            break;
         case 221:
            base = 210;
            break;
         case 222:
            base = 81;
            break;
         case 223:
            base = 84;
            break;
         case 224:
            base = 67;
            break;
         case 225:
            base = 121;
            break;
         case 226:
            base = 228;
            break;
         case 227:
            base = 36;
            break;
         case 228:
            base = 2;
            break;
         case 229:
            base = 220;
            break;
         case 230:
            base = 241;
            break;
         case 231:
            base = 186;
            break;
         case 232:
            base = 21;
            break;
         case 233:
            base = 34;
            break;
         case 234:
            base = 233;
            break;
         case 235:
            base = 14;
            break;
         case 236:
            base = 245;
            break;
         case 237:
            base = 182;
            break;
         case 238:
            base = 65;
            break;
         case 239:
            base = 169;
            break;
         case 240:
            base = 11;
            break;
         case 241:
            base = 246;
            break;
         case 242:
            base = 64;
            break;
         case 243:
            base = 33;
            break;
         case 244:
            base = 143;
            break;
         case 245:
            base = 232;
            break;
         case 246:
            base = 120;
            break;
         case 247:
            base = 35;
            break;
         case 248:
            base = 184;
            break;
         case 249:
            base = 113;
            break;
         case 250:
            base = 139;
            break;
         case 251:
            base = 91;
            break;
         case 252:
            base = 106;
            break;
         case 253:
            base = 70;
            break;
         case 254:
            base = 17;
            break;
         default:
            base = 218;
         }

         // keySeed supplies two starting keys: its low byte for even positions and its second byte
         // for odd positions. A negative seed works because both masks keep only its low 16 bits.
         int evenKey = keySeed & 255;
         int oddKey = (keySeed & '\uffff') >>> 8;
         // Subtracts the base from each key modulo 256. For example, seed 0x1234 with base 0x20
         // gives an odd key of 0x12 - 0x20 + 256 = 0xF2 and an even key of 0x34 - 0x20 = 0x14.
         oddKey -= base;
         if (oddKey < 0) {
            oddKey += 256;
         }

         evenKey -= base;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // Characters alternate between the two key streams. Each character is XORed with its
         // stream's key, and that key then becomes its own 8-bit left rotation by 5 XORed with the
         // new character, so every output depends on all earlier characters of the same parity.
         for(int i = 0; i < bits.length; ++i) {
            // Position 0 is even, so the first character, which has already chosen the base, is
            // XORed as well and appears in the output.
            if (i % 2 == 0) {
               bits[i] = (char)(bits[i] ^ evenKey);
               evenKey = (evenKey << 5 | evenKey >>> 3) ^ bits[i];
               // Masking after the XOR matters because a character can exceed 255; without it the
               // key would leave the byte range and corrupt later positions.
               evenKey &= 255;
            } else {
               bits[i] = (char)(bits[i] ^ oddKey);
               oddKey = (oddKey << 5 | oddKey >>> 3) ^ bits[i];
               oddKey &= 255;
            }
         }

         // The result is interned, so equal decoded strings share one instance.
         stringCache[cacheIdx] = (new String(bits)).intern();
      }

      return stringCache[cacheIdx];
   }

   static {
      // Fills the four-slot table from two keys in turn. Each key is a run of length-prefixed
      // blocks, and each block's characters are XORed with a seven-step cycle mixed with a per-key
      // mask.
      String[] table = new String[4];
      int cursor = 0;
      String key = "";
      int size = "".length();
      // The first block of a key takes its length from this initial shift, not from a prefix
      // character; the second key starts with a length of 2.
      char shift = 16;
      int flag = -1;
      int mask = 1;
      boolean lastKey = false;

      // Each block is prefixed by its length; the blocks of two keys fill the table.
      if (size > 0)
      while(true) {
         // After each block, flag sits on the next block's length character, and this
         // pre-increment steps past it; starting from -1, it moves to position 0 for the first
         // block.
         ++flag;
         String block = key.substring(flag, flag + shift);
         char[] chars = block.toCharArray();
         int i = 0;

         do {
            int keyc;
            // The seven-step cycle restarts at the start of each block, because i is reset to 0
            // for every block.
            switch(i % 7) {
            case 0:
               keyc = 25;
               break;
            case 1:
               keyc = 32;
               break;
            case 2:
               keyc = 39;
               break;
            case 3:
               keyc = 37;
               break;
            case 4:
               keyc = 122;
               break;
            case 5:
               keyc = 32;
               break;
            default:
               keyc = 5;
            }

            // Each key value in the cycle is XORed with mask, which is 1 for the first key and 42
            // for the second.
            chars[i] = (char)(chars[i] ^ (mask ^ keyc));
            ++i;
         } while(i < chars.length);

         // cursor keeps counting across both keys, so the two keys together must hold at most four
         // blocks to fit the table.
         table[cursor++] = (new String(chars)).intern();
         // When further characters remain, the character at flag gives the next block's length and
         // the loop reads that block.
         if ((flag += shift) < size) {
            shift = key.charAt(flag);
            continue;
         }

         // Stops after the second key is used up; otherwise the state below is reset so the same
         // loop reads the second key.
         if (lastKey) {
            break;
         }

         key = "";
         size = "".length();
         shift = 2;
         flag = -1;
         mask = 42;
         lastKey = true;
      }

      stringTable = table;
      // The cache has the table's length, so decodeString can use one slot index for both arrays.
      stringCache = new String[4];
   }

   /**
    * Pairs an entry name's pool index with its tag; the string form of the name is kept only as
    * the map key.
    */
   static class Entry {
      int index;
      MethodBinder tag;

      public boolean equals(Object obj) {
         // Equality looks only at the tag and ignores the index, which is why compound equality
         // does not depend on pool positions. The receiver's tag must be non-null for this call.
         return obj instanceof TagCompound.Entry && this.tag.equals(((TagCompound.Entry)obj).tag);
      }
   }
}
