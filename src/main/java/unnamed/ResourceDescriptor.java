/*
 * Carries one group update as a network message. The constructors fill it from a Group and a mode,
 * write serializes it into a PacketBuffer, read fills an empty instance back from one, and handle
 * passes the result to a PacketHandler2. The mode byte decides which fields travel: modes 0 and 2
 * carry the display fields and level, mode 0 adds the member list, modes 3 and 4 carry only a name
 * list, and other modes carry just key and mode. Each method first asks FlowGuard.Flags.getFlags()
 * and takes different branches when that returns non-null, while error messages come from decode,
 * which unpacks strings the static initializer prepares.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collection;

/**
 * Fields start out so that an instance built with the no-argument constructor and then read holds
 * empty strings, level -1, count and mode 0 and an empty mutable list for any part its mode does
 * not transmit.
 */
public class ResourceDescriptor implements Packet2<PacketHandler2> {
   private String key = "";
   private String title = "";
   private String author = "";
   private String label;
   private String category;
   /**
    * Stays -1 unless mode 0 or 2, or non-null flags, supplies a color index; it is written as a
    * single byte.
    */
   private int level;
   /**
    * Names carried by modes 0, 3 and 4; filled by a constructor or appended to by read.
    */
   private Collection<String> items;
   private int mode;
   /**
    * Sent as a single byte alongside the other display fields in modes 0 and 2.
    */
   private int count;
   /**
    * encoded holds packed message text by slot and cache holds each slot's decoded result, filled
    * lazily by decode; both arrays have two slots.
    */
   private static final String[] encoded;
   private static final String[] cache;

   /**
    * Starts an empty descriptor meant to be filled by read; category defaults to the internal name
    * of Group.Visibility.ALWAYS.
    */
   public ResourceDescriptor() {
      this.label = "";
      this.category = Group.Visibility.ALWAYS.internalName;
      this.level = -1;
      this.items = Lists.newArrayList();
   }

   /**
    * Copies only the parts of group that the given mode transmits, so write later sends exactly
    * those; with flags null, mode 0 copies everything, mode 2 everything except members, and any
    * other mode only the name.
    */
   public ResourceDescriptor(Group group, int mode) {
      int[] flags = FlowGuard.Flags.getFlags();
      this.label = "";
      this.category = Group.Visibility.ALWAYS.internalName;
      this.level = -1;
      this.items = Lists.newArrayList();
      this.key = group.getName();
      this.mode = mode;
      // These five fields travel together in modes 0 and 2; this condition matches the ones in
      // read and write, which keeps the field order on the wire aligned.
      if (flags == null && (mode == 0 || mode == 2)) {
         this.title = group.getTitle();
         this.author = group.getAuthor();
         this.label = group.getLabel();
         this.count = group.getCount();
         this.category = group.getVisibility().internalName;
      }

      // The color index is needed whenever the display fields are, and also whenever flags are
      // non-null, whatever the mode.
      if (flags != null || mode == 0 || mode == 2) {
         this.level = group.getColor().getIndex();
      }

      // Only mode 0 copies the member list; mode 2 sends display data with no list at all.
      if (flags == null && mode == 0) {
         this.items.addAll(group.getMembers());
      }

   }

   /**
    * Builds a name-list descriptor; with flags null it accepts only mode 3 or 4 and a non-null,
    * non-empty collection, throwing IllegalArgumentException otherwise, and copies none of group's
    * display fields.
    */
   public ResourceDescriptor(Group group, Collection<String> collection, int mode) {
      int[] flags = FlowGuard.Flags.getFlags();
      this.label = "";
      this.category = Group.Visibility.ALWAYS.internalName;
      this.level = -1;
      this.items = Lists.newArrayList();
      // With flags null a mode such as 2 fails here, before any field besides the defaults is set.
      if (flags != null ? mode != 3 : mode != 3 && mode != 4) {
         throw new IllegalArgumentException(decode(5423, 16475));
      }

      // Null is rejected before the isEmpty call below, so on the flags-null path that call cannot
      // throw NullPointerException.
      if (flags == null && collection == null) {
         throw new IllegalArgumentException(decode(5422, 5376));
      }

      // An empty collection is rejected with the same message as a null one, since decode gets the
      // same two arguments.
      boolean empty = collection.isEmpty();
      if (flags != null || empty) {
         throw new IllegalArgumentException(decode(5422, 5376));
      }

      this.mode = mode;
      this.key = group.getName();
      // Elements are copied into this object's own list, so later adds or removals on the argument
      // do not reach this descriptor.
      this.items.addAll(collection);
   }

   /**
    * Fills this instance in the order write produces: key, mode byte, then the mode's display
    * fields, level and name list; each readString gets a numeric limit, 16 for key, author and
    * label, 32 for title and category, 40 for each name.
    */
   @Override
   public void read(PacketBuffer buffer) throws IOException {
      int[] flags = FlowGuard.Flags.getFlags();
      this.key = buffer.readString(16);
      this.mode = buffer.readByte();
      // Must match write's condition exactly; if the two diverged, every later field would be
      // taken from the wrong bytes.
      if (flags == null && (this.mode == 0 || this.mode == 2)) {
         this.title = buffer.readString(32);
         this.author = buffer.readString(16);
         this.label = buffer.readString(16);
         this.count = buffer.readByte();
         this.category = buffer.readString(32);
      }

      if (flags != null || this.mode == 0 || this.mode == 2) {
         this.level = buffer.readByte();
      }

      // size starts as the mode value and, on the flags-null path, is replaced by a varint count;
      // modes outside 0, 3 and 4, such as 1 or 2, return before any list since write sends none
      // for them.
      int size = this.mode;
      if (flags == null) {
         if (this.mode != 0 && this.mode != 3 && this.mode != 4) {
            return;
         }

         // For example mode 3 with two names reads a varint 2 and then two strings; items is not
         // cleared first, so reading into an instance that already holds names keeps the old ones
         // as well.
         size = buffer.readVarInt();
      }

      for(int index = 0; index < size; ++index) {
         this.items.add(buffer.readString(40));
         // With non-null flags the loop stops after the first name.
         if (flags != null) {
            break;
         }
      }

   }

   /**
    * Writes fields in the order read expects; display values set on a descriptor whose mode is not
    * 0 or 2 are simply not transmitted.
    */
   @Override
   public void write(PacketBuffer buffer) throws IOException {
      int[] flags = FlowGuard.Flags.getFlags();
      buffer.writeString(this.key);
      buffer.writeByte(this.mode);
      // Display fields for modes 0 and 2; count is written as one byte between label and category.
      if (flags == null && (this.mode == 0 || this.mode == 2)) {
         buffer.writeString(this.title);
         buffer.writeString(this.author);
         buffer.writeString(this.label);
         buffer.writeByte(this.count);
         buffer.writeString(this.category);
      }

      if (flags != null || this.mode == 0 || this.mode == 2) {
         buffer.writeByte(this.level);
      }

      // Modes outside 0, 3 and 4 end the message here; the rest write the list size as a varint so
      // read knows how many strings follow, and an empty list writes 0 and no strings.
      if (flags == null) {
         if (this.mode != 0 && this.mode != 3 && this.mode != 4) {
            return;
         }

         buffer.writeVarInt(this.items.size());
      }

      // Names go out in the list's iteration order, which read reproduces because it appends in
      // that same order.
      for(String item : this.items) {
         buffer.writeString(item);
         if (flags != null) {
            break;
         }
      }

   }

   @Override
   public void handle(PacketHandler2 handler) {
      // Passes this instance to the handler's accept, which receives the fully read descriptor.
      handler.accept(this);
   }

   public String getKey() {
      return this.key;
   }

   public String getTitle() {
      return this.title;
   }

   public String getAuthor() {
      return this.author;
   }

   public String getLabel() {
      return this.label;
   }

   /**
    * Returns the live list, not a copy, so changes made through it alter what a later write sends.
    */
   public Collection<String> getItems() {
      return this.items;
   }

   public int getMode() {
      return this.mode;
   }

   public int getCount() {
      return this.count;
   }

   /**
    * Returns -1 when no level was set by a constructor or read from the buffer.
    */
   public int getLevel() {
      return this.level;
   }

   public String getCategory() {
      return this.category;
   }

   /**
    * Returns the message text for a slot, decoding it on first use and caching the interned
    * result; index picks the slot through xor with 5423, so 5423 gives slot 0 and 5422 gives slot
    * 1, while key supplies two key bytes.
    */
   private static String decode(int index, int key) {
      int slot = (index ^ 5423) & 65535;
      // With no packed text for the slot there is nothing to decode, so the empty string is
      // returned and nothing is cached.
      if (encoded[slot] == null) return "";
      // Decoding runs once per slot; later calls return the cached string directly.
      if (cache[slot] == null) {
         char[] chars = encoded[slot].toCharArray();
         int seed;
         // the first character selects the starting key
         switch(chars[0] & 255) {
         case 0:
            seed = 60;
            break;
         case 1:
            seed = 233;
            break;
         case 2:
            seed = 37;
            break;
         case 3:
            seed = 128;
            break;
         case 4:
            seed = 178;
            break;
         case 5:
            seed = 91;
            break;
         case 6:
            seed = 74;
            break;
         case 7:
            seed = 229;
            break;
         case 8:
            seed = 137;
            break;
         case 9:
            seed = 59;
            break;
         case 10:
            seed = 166;
            break;
         case 11:
            seed = 49;
            break;
         case 12:
            seed = 200;
            break;
         case 13:
            seed = 245;
            break;
         case 14:
            seed = 46;
            break;
         case 15:
            seed = 2;
            break;
         case 16:
            seed = 196;
            break;
         case 17:
            seed = 144;
            break;
         case 18:
            seed = 15;
            break;
         case 19:
            seed = 28;
            break;
         case 20:
            seed = 248;
            break;
         case 21:
            seed = 138;
            break;
         case 22:
            seed = 99;
            break;
         case 23:
            seed = 54;
            break;
         case 24:
            seed = 182;
            break;
         case 25:
            seed = 189;
            break;
         case 26:
            seed = 217;
            break;
         case 27:
            seed = 235;
            break;
         case 28:
            seed = 93;
            break;
         case 29:
            seed = 11;
            break;
         case 30:
            seed = 3;
            break;
         case 31:
            seed = 197;
            break;
         case 32:
            seed = 22;
            break;
         case 33:
            seed = 126;
            break;
         case 34:
            seed = 8;
            break;
         case 35:
            seed = 230;
            break;
         case 36:
            seed = 249;
            break;
         case 37:
            seed = 239;
            break;
         case 38:
            seed = 150;
            break;
         case 39:
            seed = 181;
            break;
         case 40:
            seed = 79;
            break;
         case 41:
            seed = 199;
            break;
         case 42:
            seed = 20;
            break;
         case 43:
            seed = 81;
            break;
         case 44:
            seed = 113;
            break;
         case 45:
            seed = 211;
            break;
         case 46:
            seed = 208;
            break;
         case 47:
            seed = 80;
            break;
         case 48:
            seed = 145;
            break;
         case 49:
            seed = 123;
            break;
         case 50:
            seed = 255;
            break;
         case 51:
            seed = 5;
            break;
         case 52:
            seed = 247;
            break;
         case 53:
            seed = 50;
            break;
         case 54:
            seed = 29;
            break;
         case 55:
            seed = 82;
            break;
         case 56:
            seed = 232;
            break;
         case 57:
            seed = 36;
            break;
         case 58:
            seed = 65;
            break;
         case 59:
            seed = 213;
            break;
         case 60:
            seed = 228;
            break;
         case 61:
            seed = 185;
            break;
         case 62:
            seed = 204;
            break;
         case 63:
            seed = 6;
            break;
         case 64:
            seed = 98;
            break;
         case 65:
            seed = 201;
            break;
         case 66:
            seed = 226;
            break;
         case 67:
            seed = 139;
            break;
         case 68:
            seed = 40;
            break;
         case 69:
            seed = 109;
            break;
         case 70:
            seed = 78;
            break;
         case 71:
            seed = 96;
            break;
         case 72:
            seed = 222;
            break;
         case 73:
            seed = 115;
            break;
         case 74:
            seed = 190;
            break;
         case 75:
            seed = 187;
            break;
         case 76:
            seed = 165;
            break;
         case 77:
            seed = 117;
            break;
         case 78:
            seed = 86;
            break;
         case 79:
            seed = 146;
            break;
         case 80:
            seed = 75;
            break;
         case 81:
            seed = 72;
            break;
         case 82:
            seed = 191;
            break;
         case 83:
            seed = 57;
            break;
         case 84:
            seed = 13;
            break;
         case 85:
            seed = 24;
            break;
         case 86:
            seed = 17;
            break;
         case 87:
            seed = 102;
            break;
         case 88:
            seed = 26;
            break;
         case 89:
            seed = 174;
            break;
         case 90:
            seed = 225;
            break;
         case 91:
            seed = 23;
            break;
         case 92:
            seed = 180;
            break;
         case 93:
            seed = 104;
            break;
         case 94:
            seed = 171;
            break;
         case 95:
            seed = 121;
            break;
         case 96:
            seed = 31;
            break;
         case 97:
            seed = 148;
            break;
         case 98:
            seed = 147;
            break;
         case 99:
            seed = 132;
            break;
         case 100:
            seed = 48;
            break;
         case 101:
            seed = 100;
            break;
         case 102:
            seed = 119;
            break;
         case 103:
            seed = 163;
            break;
         case 104:
            seed = 141;
            break;
         case 105:
            seed = 173;
            break;
         case 106:
            seed = 159;
            break;
         case 107:
            seed = 212;
            break;
         case 108:
            seed = 89;
            break;
         case 109:
            seed = 124;
            break;
         case 110:
            seed = 170;
            break;
         case 111:
            seed = 52;
            break;
         case 112:
            seed = 164;
            break;
         case 113:
            seed = 77;
            break;
         case 114:
            seed = 85;
            break;
         case 115:
            seed = 87;
            break;
         case 116:
            seed = 246;
            break;
         case 117:
            seed = 7;
            break;
         case 118:
            seed = 110;
            break;
         case 119:
            seed = 64;
            break;
         case 120:
            seed = 216;
            break;
         case 121:
            seed = 61;
            break;
         case 122:
            seed = 18;
            break;
         case 123:
            seed = 10;
            break;
         case 124:
            seed = 240;
            break;
         case 125:
            seed = 51;
            break;
         case 126:
            seed = 244;
            break;
         case 127:
            seed = 227;
            break;
         case 128:
            seed = 97;
            break;
         case 129:
            seed = 250;
            break;
         case 130:
            seed = 221;
            break;
         case 131:
            seed = 202;
            break;
         case 132:
            seed = 1;
            break;
         case 133:
            seed = 251;
            break;
         case 134:
            seed = 73;
            break;
         case 135:
            seed = 30;
            break;
         case 136:
            seed = 172;
            break;
         case 137:
            seed = 131;
            break;
         case 138:
            seed = 58;
            break;
         case 139:
            seed = 92;
            break;
         case 140:
            seed = 114;
            break;
         case 141:
            seed = 106;
            break;
         case 142:
            seed = 151;
            break;
         case 143:
            seed = 118;
            break;
         case 144:
            seed = 176;
            break;
         case 145:
            seed = 224;
            break;
         case 146:
            seed = 12;
            break;
         case 147:
            seed = 84;
            break;
         case 148:
            seed = 149;
            break;
         case 149:
            seed = 39;
            break;
         case 150:
            seed = 44;
            break;
         case 151:
            seed = 219;
            break;
         case 152:
            seed = 169;
            break;
         case 153:
            seed = 160;
            break;
         case 154:
            seed = 90;
            break;
         case 155:
            seed = 32;
            break;
         case 156:
            seed = 105;
            break;
         case 157:
            seed = 108;
            break;
         case 158:
            seed = 62;
            break;
         case 159:
            seed = 179;
            break;
         case 160:
            seed = 193;
            break;
         case 161:
            seed = 158;
            break;
         case 162:
            seed = 94;
            break;
         case 163:
            seed = 252;
            break;
         case 164:
            seed = 27;
            break;
         case 165:
            seed = 45;
            break;
         case 166:
            seed = 206;
            break;
         case 167:
            seed = 101;
            break;
         case 168:
            seed = 142;
            break;
         case 169:
            seed = 136;
            break;
         case 170:
            seed = 122;
            break;
         case 171:
            seed = 55;
            break;
         case 172:
            seed = 0;
            break;
         case 173:
            seed = 68;
            break;
         case 174:
            seed = 66;
            break;
         case 175:
            seed = 56;
            break;
         case 176:
            seed = 194;
            break;
         case 177:
            seed = 107;
            break;
         case 178:
            seed = 184;
            break;
         case 179:
            seed = 186;
            break;
         case 180:
            seed = 236;
            break;
         case 181:
            seed = 254;
            break;
         case 182:
            seed = 53;
            break;
         case 183:
            seed = 129;
            break;
         case 184:
            seed = 209;
            break;
         case 185:
            seed = 21;
            break;
         case 186:
            seed = 205;
            break;
         case 187:
            seed = 223;
            break;
         case 188:
            seed = 192;
            break;
         case 189:
            seed = 4;
            break;
         case 190:
            seed = 231;
            break;
         case 191:
            seed = 112;
            break;
         case 192:
            seed = 218;
            break;
         case 193:
            seed = 156;
            break;
         case 194:
            seed = 198;
            break;
         case 195:
            seed = 125;
            break;
         case 196:
            seed = 67;
            break;
         case 197:
            seed = 188;
            break;
         case 198:
            seed = 183;
            break;
         case 199:
            seed = 241;
            break;
         case 200:
            seed = 140;
            break;
         case 201:
            seed = 83;
            break;
         case 202:
            seed = 25;
            break;
         case 203:
            seed = 120;
            break;
         case 204:
            seed = 203;
            break;
         case 205:
            seed = 154;
            break;
         case 206:
            seed = 41;
            break;
         case 207:
            seed = 14;
            break;
         case 208:
            seed = 153;
            break;
         case 209:
            seed = 70;
            break;
         case 210:
            seed = 175;
            break;
         case 211:
            seed = 42;
            break;
         case 212:
            seed = 38;
            break;
         case 213:
            seed = 16;
            break;
         case 214:
            seed = 69;
            break;
         case 215:
            seed = 111;
            break;
         case 216:
            seed = 238;
            break;
         case 217:
            seed = 130;
            break;
         case 218:
            seed = 214;
            break;
         case 219:
            seed = 207;
            break;
         case 220:
            seed = 133;
            break;
         case 221:
            seed = 237;
            break;
         case 222:
            seed = 157;
            break;
         case 223:
            seed = 168;
            break;
         case 224:
            seed = 95;
            break;
         case 225:
            seed = 47;
            break;
         case 226:
            seed = 152;
            break;
         case 227:
            seed = 35;
            break;
         case 228:
            seed = 88;
            break;
         case 229:
            seed = 143;
            break;
         case 230:
            seed = 210;
            break;
         case 231:
            seed = 195;
            break;
         case 232:
            seed = 34;
            break;
         case 233:
            seed = 43;
            break;
         case 234:
            seed = 116;
            break;
         case 235:
            seed = 242;
            break;
         case 236:
            seed = 63;
            break;
         case 237:
            seed = 243;
            break;
         case 238:
            seed = 177;
            break;
         case 239:
            seed = 71;
            break;
         case 240:
            seed = 167;
            break;
         case 241:
            seed = 253;
            break;
         case 242:
            seed = 76;
            break;
         case 243:
            seed = 155;
            break;
         case 244:
            seed = 103;
            break;
         case 245:
            seed = 127;
            break;
         case 246:
            seed = 135;
            break;
         case 247:
            seed = 162;
            break;
         case 248:
            seed = 9;
            break;
         case 249:
            seed = 19;
            break;
         case 250:
            seed = 161;
            break;
         case 251:
            seed = 134;
            break;
         case 252:
            seed = 220;
            break;
         case 253:
            seed = 33;
            break;
         case 254:
            seed = 234;
            break;
         // chars[0] & 255 lies in 0 to 255 and every value up to 254 has its own case, so this
         // default handles only 255.
         default:
            seed = 215;
         }

         // The low byte of key minus the seed, wrapped into 0 to 255: a low byte of 10 with seed
         // 60 gives 10 - 60 = -50, which becomes 206.
         int evenKey = (key & 255) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The same for the second byte of key; masking with 65535 first means only the low 16
         // bits of key matter, so key 0x1234 gives 0x12 here and 0x34 above, before the seed is
         // subtracted.
         int oddKey = ((key & 65535) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // even and odd positions each use their own rolling key, fed back with the decoded character
         for(int pos = 0; pos < chars.length; ++pos) {
            // The key is rotated right by 3 within 8 bits and xored with the character just
            // decoded, so each output depends on every earlier one of the same parity and a wrong
            // seed or key byte garbles the rest; for example key 0x81 rotates to 0x30.
            if (pos % 2 == 0) {
               chars[pos] = (char)(chars[pos] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 255;
            } else {
               chars[pos] = (char)(chars[pos] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 255;
            }
         }

         // Interning lets every caller that asks for the same slot share one string instance.
         cache[slot] = new String(chars).intern();
      }

      return cache[slot];
   }

   static {
      // Runs once when the class loads, before any decode call, unpacking the stored strings into
      // encoded and allocating an empty cache of matching size.
      String[] strings = new String[2];
      int stored = 0;
      // The packed text is a run of chunks; the first chunk's length comes from chunkLength, whose
      // character '3' has the numeric value 51, and each later chunk is preceded by its own length
      // character.
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '3';
      // Starts at -1 because the loop increments offset before reading, which also steps past each
      // length character; the first pass therefore begins at 0.
      int offset = -1;

      // The guard keeps substring from being called when there is no packed text to unpack.
      if (packedLength > 0)
      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;

         // each character is xored with 27 and a key cycling over seven values
         do {
            int mask;
            switch(pos % 7) {
            case 0:
               mask = 85;
               break;
            case 1:
               mask = 97;
               break;
            case 2:
               mask = 103;
               break;
            case 3:
               mask = 121;
               break;
            case 4:
               mask = 53;
               break;
            case 5:
               mask = 104;
               break;
            default:
               mask = 64;
            }

            // Xor undoes itself, so applying 27 ^ mask to a packed character restores it; the mask
            // cycles by pos % 7, so position 7 reuses the mask of position 0.
            chars[pos] = (char)(chars[pos] ^ (27 ^ mask));
            ++pos;
         } while(pos < chars.length);

         // Unpacked chunks fill strings in order; the array has two slots, matching the two slot
         // numbers decode is asked for.
         strings[stored++] = new String(chars).intern();
         // offset now points at the next length character, and reaching or passing the end stops
         // the loop; a single 51-character chunk, for instance, starts at 0 and ends with offset
         // 51.
         if ((offset += chunkLength) >= packedLength) {
            break;
         }

         // The length character's numeric value becomes the next chunk's size, and the increment
         // at the top of the loop then steps past it.
         chunkLength = packed.charAt(offset);
      }

      // cache gets the same two slots as encoded so decode can index both arrays with one slot
      // number.
      encoded = strings;
      cache = new String[2];
   }
}
