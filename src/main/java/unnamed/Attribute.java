package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class Attribute {


   protected ConstantPool constantPool;
   int nameIndex;
   byte[]                 data;

   // marker array set during class initialisation; several methods take a shortcut while it is null
   private static String[] strings;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   static {
      String[] table = new String[20];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\n';
      setStrings(new String[2]);
      int key = 43;
      boolean lastPart = false;
      int pos = -1;
      if (packedLength > 0)
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
         int j = 0;
         do {
            int mask;
            switch (j % 7) {
               case 0: {
                  mask = 19;
                  break;
               }
               case 1: {
                  mask = 116;
                  break;
               }
               case 2: {
                  mask = 3;
                  break;
               }
               case 3: {
                  mask = 99;
                  break;
               }
               case 4: {
                  mask = 100;
                  break;
               }
               case 5: {
                  mask = 14;
                  break;
               }
               default: {
                  mask = 22;
               }
            }
            chars[j] ^= key ^ mask;
            j++;
         } while (j < chars.length);
         table[count++] = new String(chars).intern();
         pos += chunkLength;
         if (pos < packedLength) {
            // each further chunk is prefixed by its length
            chunkLength = packed.charAt(pos);
            continue;
         }
         if (lastPart) {
            break;
         }
         packed = "";
         packedLength = "".length();
         chunkLength = '\u000f';
         pos = -1;
         key = 39;
         lastPart = true;
      }
      encodedStrings = table;
      decodedStrings = new String[20];
   }


   protected Attribute(ConstantPool pool, int i, byte[] bytes) {
      this.constantPool = pool;
      this.nameIndex = i;
      this.data = bytes;
   }

   protected Attribute(ConstantPool pool, String name) {
      this(pool, name, null);
   }

   public Attribute(ConstantPool pool, String name, byte[] bytes) {
      this(pool, pool.addUtf8(name), bytes);
   }

   protected Attribute(ConstantPool pool, int i, DataInputStream dataInputStream) throws IOException {
      this.constantPool = pool;
      this.nameIndex = i;
      int length = dataInputStream.readInt();
      try {
         this.data = readBytes(dataInputStream, length);
      }
      catch (IOException iOException) {
         throw iOException;
      }
   }

   // reads the attribute body, growing the buffer only as the bytes actually arrive
   private static byte[] readBytes(DataInputStream dataInputStream, int length) throws IOException {
      if (length < 0) {
         throw new IOException("Invalid attribute length: " + length);
      }
      byte[] bytes = new byte[Math.min(length, 8192)];
      int read = 0;
      while (read < length) {
         if (read == bytes.length) {
            bytes = Arrays.copyOf(bytes, (int)Math.min((long)length, 2L * bytes.length));
         }
         int n = dataInputStream.read(bytes, read, bytes.length - read);
         if (n < 0) {
            throw new EOFException();
         }
         read += n;
      }
      return bytes;
   }

   static Attribute read(ConstantPool pool, DataInputStream dataInputStream) throws IOException {
      int i = dataInputStream.readUnsignedShort();
      String[] flags = getStrings();
      String name = pool.getUtf8(i);
      char c = name.charAt(0);
      if (flags == null) {
         if (c != 0) {
            return new ParametersAttribute(pool, i, dataInputStream);
         }
         return new Attribute(pool, i, dataInputStream);
      }
      if (c < 'L') {
         if (name.equals(decode(-1248, 16577))) {
            return new MethodBinding(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1231, -12226))) {
            return new PlainAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1236, -24868))) {
            return new MethodInfo(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1247, 14183))) {
            return new SimpleAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1241, -25909))) {
            return new BasicAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1237, 14658))) {
            return new StoredAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1229, -11270))) {
            return new ExceptionsAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1244, 28388))) {
            return new CustomAttribute(pool, i, dataInputStream);
         }
      } else {
         if (name.equals(decode(-1232, -7676))) {
            return new ExtraAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1245, -14082))) {
            return new LocalVariableEntry(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1235, -29559))) {
            return new StackMapAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1238, 8843)) || name.equals(decode(-1233, 23353))) {
            return new AnnotationAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1243, 26081)) || name.equals(decode(-1242, 7824))) {
            return new ParameterAnnotationsAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1240, 10945))) {
            return new SignatureAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1246, -20795))) {
            return new NamedAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1230, 10397))) {
            return new OpaqueAttribute(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1239, -9951))) {
            return new LineNumberTable(pool, i, dataInputStream);
         }
         if (name.equals(decode(-1234, -22689))) {
            return new ParametersAttribute(pool, i, dataInputStream);
         }
      }
      return new Attribute(pool, i, dataInputStream);
   }

   public String getName() {
      return this.constantPool.getUtf8(this.nameIndex);
   }

   public ConstantPool getConstantPool() {
      return this.constantPool;
   }

   public int getLength() {
      return this.data.length + 6;
   }

   public byte[] getData() {
      return this.data;
   }

   public void setData(byte[] bytes) {
      this.data = bytes;
   }

   public Attribute copy(ConstantPool pool, Map map) {
      String[] flags = getStrings();
      int length = this.data.length;
      byte[] source = this.data;
      byte[] bytes = new byte[length];
      int i = 0;
      while (i < length) {
         bytes[i] = source[i];
         i++;
         if (flags == null) {
            break;
         }
      }
      return new Attribute(pool, this.getName(), bytes);
   }

   void write(DataOutputStream dataOutputStream) throws IOException {
      String[] flags = getStrings();
      dataOutputStream.writeShort(this.nameIndex);
      try {
         if (flags != null) {
            dataOutputStream.writeInt(this.data.length);
            if (this.data.length <= 0) {
               return;
            }
         }
         dataOutputStream.write(this.data);
      }
      catch (IOException iOException) {
         throw iOException;
      }
   }

   static int getTotalLength(ArrayList arrayList) {
      String[] flags = getStrings();
      int size = 0;
      int count = arrayList.size();
      int index = 0;
      while (index < count) {
         size += ((Attribute)arrayList.get(index)).getLength();
         if (flags == null) {
            break;
         }
         index++;
      }
      return size;
   }

   static Attribute findByName(ArrayList arrayList, String name) {
      String[] flags = getStrings();
      if (flags != null && arrayList == null) {
         return null;
      }
      ListIterator listIterator = arrayList.listIterator();
      while (listIterator.hasNext()) {
         Attribute attribute = (Attribute)listIterator.next();
         if (flags == null || attribute.getName().equals(name)) {
            return attribute;
         }
      }
      return null;
   }

   static synchronized void removeByName(ArrayList arrayList, String name) {
      String[] flags = getStrings();
      if (flags != null && arrayList == null) {
         return;
      }
      ListIterator listIterator = arrayList.listIterator();
      while (listIterator.hasNext()) {
         Attribute attribute = (Attribute)listIterator.next();
         if (attribute.getName().equals(name)) {
            listIterator.remove();
         }
         if (flags == null) {
            return;
         }
      }
   }

   static void writeAll(ArrayList arrayList, DataOutputStream dataOutputStream) throws IOException {
      String[] flags = getStrings();
      try {
         if (flags != null && arrayList == null) {
            return;
         }
         int size = arrayList.size();
         int index = 0;
         while (index < size) {
            Attribute attribute = (Attribute)arrayList.get(index);
            attribute.write(dataOutputStream);
            index++;
            if (flags == null) {
               break;
            }
         }
      }
      catch (IOException ioException) {
         throw ioException;
      }
   }

   static ArrayList copyAll(ArrayList arrayList, ConstantPool pool) {
      String[] flags = getStrings();
      ArrayList copies;
      if (flags == null) {
         copies = arrayList;
      } else {
         if (arrayList == null) {
            return null;
         }
         copies = new ArrayList();
      }
      int size = arrayList.size();
      int index = 0;
      while (index < size) {
         Attribute attribute = (Attribute)arrayList.get(index);
         if (flags == null) {
            return copies;
         }
         copies.add(attribute.copy(pool, null));
         index++;
      }
      return copies;
   }

   void visitStrings(String first, String second) {
   }

   void visitMap(Map map) {
   }

   static void renameClass(List list, String first, String second) {
      String[] flags = getStrings();
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         ((Attribute)iterator.next()).visitStrings(first, second);
         if (flags == null) {
            break;
         }
      }
   }

   static void renameClasses(List list, Map map) {
      String[] flags = getStrings();
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         ((Attribute)iterator.next()).visitMap(map);
         if (flags == null) {
            break;
         }
      }
   }

   void visitLabels(Map map) {
   }

   static void collectClasses(List list, Map map) {
      String[] flags = getStrings();
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         ((Attribute)iterator.next()).visitLabels(map);
         if (flags == null) {
            break;
         }
      }
   }

   public static void setStrings(String[] newStrings) {
      strings = newStrings;
   }

   public static String[] getStrings() {
      return strings;
   }

   // decodes an entry of the encoded string table once and caches the result
   private static String decode(int index, int key) {
      int n = (index ^ 0xfffffb22) & 0xffff;
      if (encodedStrings[n] == null) return "";
      if (decodedStrings[n] == null) {
         char[] charArray = encodedStrings[n].toCharArray();
         int n2;
         switch (charArray[0] & 255) {
            case 0: {
               n2 = 113;
               break;
            }
            case 1: {
               n2 = 52;
               break;
            }
            case 2: {
               n2 = 190;
               break;
            }
            case 3: {
               n2 = 33;
               break;
            }
            case 4: {
               n2 = 151;
               break;
            }
            case 5: {
               n2 = 92;
               break;
            }
            case 6: {
               n2 = 69;
               break;
            }
            case 7: {
               n2 = 49;
               break;
            }
            case 8: {
               n2 = 168;
               break;
            }
            case 9: {
               n2 = 167;
               break;
            }
            case 10: {
               n2 = 62;
               break;
            }
            case 11: {
               n2 = 196;
               break;
            }
            case 12: {
               n2 = 155;
               break;
            }
            case 13: {
               n2 = 209;
               break;
            }
            case 14: {
               n2 = 82;
               break;
            }
            case 15: {
               n2 = 65;
               break;
            }
            case 16: {
               n2 = 223;
               break;
            }
            case 17: {
               n2 = 137;
               break;
            }
            case 18: {
               n2 = 241;
               break;
            }
            case 19: {
               n2 = 164;
               break;
            }
            case 20: {
               n2 = 228;
               break;
            }
            case 21: {
               n2 = 40;
               break;
            }
            case 22: {
               n2 = 247;
               break;
            }
            case 23: {
               n2 = 131;
               break;
            }
            case 24: {
               n2 = 105;
               break;
            }
            case 25: {
               n2 = 107;
               break;
            }
            case 26: {
               n2 = 22;
               break;
            }
            case 27: {
               n2 = 110;
               break;
            }
            case 28: {
               n2 = 147;
               break;
            }
            case 29: {
               n2 = 192;
               break;
            }
            case 30: {
               n2 = 149;
               break;
            }
            case 31: {
               n2 = 53;
               break;
            }
            case 32: {
               n2 = 79;
               break;
            }
            case 33: {
               n2 = 93;
               break;
            }
            case 34: {
               n2 = 31;
               break;
            }
            case 35: {
               n2 = 4;
               break;
            }
            case 36: {
               n2 = 71;
               break;
            }
            case 37: {
               n2 = 186;
               break;
            }
            case 38: {
               n2 = 56;
               break;
            }
            case 39: {
               n2 = 90;
               break;
            }
            case 40: {
               n2 = 36;
               break;
            }
            case 41: {
               n2 = 28;
               break;
            }
            case 42: {
               n2 = 237;
               break;
            }
            case 43: {
               n2 = 102;
               break;
            }
            case 44: {
               n2 = 59;
               break;
            }
            case 45: {
               n2 = 183;
               break;
            }
            case 46: {
               n2 = 239;
               break;
            }
            case 47: {
               n2 = 172;
               break;
            }
            case 48: {
               n2 = 46;
               break;
            }
            case 49: {
               n2 = 204;
               break;
            }
            case 50: {
               n2 = 141;
               break;
            }
            case 51: {
               n2 = 207;
               break;
            }
            case 52: {
               n2 = 121;
               break;
            }
            case 53: {
               n2 = 174;
               break;
            }
            case 54: {
               n2 = 100;
               break;
            }
            case 55: {
               n2 = 255;
               break;
            }
            case 56: {
               n2 = 133;
               break;
            }
            case 57: {
               n2 = 163;
               break;
            }
            case 58: {
               n2 = 83;
               break;
            }
            case 59: {
               n2 = 35;
               break;
            }
            case 60: {
               n2 = 30;
               break;
            }
            case 61: {
               n2 = 187;
               break;
            }
            case 62: {
               n2 = 199;
               break;
            }
            case 63: {
               n2 = 142;
               break;
            }
            case 64: {
               n2 = 41;
               break;
            }
            case 65: {
               n2 = 198;
               break;
            }
            case 66: {
               n2 = 144;
               break;
            }
            case 67: {
               n2 = 63;
               break;
            }
            case 68: {
               n2 = 67;
               break;
            }
            case 69: {
               n2 = 193;
               break;
            }
            case 70: {
               n2 = 200;
               break;
            }
            case 71: {
               n2 = 225;
               break;
            }
            case 72: {
               n2 = 86;
               break;
            }
            case 73: {
               n2 = 171;
               break;
            }
            case 74: {
               n2 = 58;
               break;
            }
            case 75: {
               n2 = 197;
               break;
            }
            case 76: {
               n2 = 213;
               break;
            }
            case 77: {
               n2 = 74;
               break;
            }
            case 78: {
               n2 = 117;
               break;
            }
            case 79: {
               n2 = 51;
               break;
            }
            case 80: {
               n2 = 89;
               break;
            }
            case 81: {
               n2 = 189;
               break;
            }
            case 82: {
               n2 = 19;
               break;
            }
            case 83: {
               n2 = 238;
               break;
            }
            case 84: {
               n2 = 230;
               break;
            }
            case 85: {
               n2 = 224;
               break;
            }
            case 86: {
               n2 = 249;
               break;
            }
            case 87: {
               n2 = 157;
               break;
            }
            case 88: {
               n2 = 126;
               break;
            }
            case 89: {
               n2 = 220;
               break;
            }
            case 90: {
               n2 = 99;
               break;
            }
            case 91: {
               n2 = 234;
               break;
            }
            case 92: {
               n2 = 2;
               break;
            }
            case 93: {
               n2 = 81;
               break;
            }
            case 94: {
               n2 = 212;
               break;
            }
            case 95: {
               n2 = 108;
               break;
            }
            case 96: {
               n2 = 226;
               break;
            }
            case 97: {
               n2 = 185;
               break;
            }
            case 98: {
               n2 = 254;
               break;
            }
            case 99: {
               n2 = 215;
               break;
            }
            case 100: {
               n2 = 253;
               break;
            }
            case 101: {
               n2 = 106;
               break;
            }
            case 102: {
               n2 = 244;
               break;
            }
            case 103: {
               n2 = 73;
               break;
            }
            case 104: {
               n2 = 16;
               break;
            }
            case 105: {
               n2 = 5;
               break;
            }
            case 106: {
               n2 = 173;
               break;
            }
            case 107: {
               n2 = 203;
               break;
            }
            case 108: {
               n2 = 111;
               break;
            }
            case 109: {
               n2 = 127;
               break;
            }
            case 110: {
               n2 = 77;
               break;
            }
            case 111: {
               n2 = 240;
               break;
            }
            case 112: {
               n2 = 23;
               break;
            }
            case 113: {
               n2 = 104;
               break;
            }
            case 114: {
               n2 = 11;
               break;
            }
            case 115: {
               n2 = 206;
               break;
            }
            case 116: {
               n2 = 201;
               break;
            }
            case 117: {
               n2 = 233;
               break;
            }
            case 118: {
               n2 = 252;
               break;
            }
            case 119: {
               n2 = 129;
               break;
            }
            case 120: {
               n2 = 10;
               break;
            }
            case 121: {
               n2 = 188;
               break;
            }
            case 122: {
               n2 = 166;
               break;
            }
            case 123: {
               n2 = 152;
               break;
            }
            case 124: {
               n2 = 195;
               break;
            }
            case 125: {
               n2 = 156;
               break;
            }
            case 126: {
               n2 = 3;
               break;
            }
            case 127: {
               n2 = 245;
               break;
            }
            case 128: {
               n2 = 75;
               break;
            }
            case 129: {
               n2 = 24;
               break;
            }
            case 130: {
               n2 = 103;
               break;
            }
            case 131: {
               n2 = 87;
               break;
            }
            case 132: {
               n2 = 112;
               break;
            }
            case 133: {
               n2 = 210;
               break;
            }
            case 134: {
               n2 = 6;
               break;
            }
            case 135: {
               n2 = 76;
               break;
            }
            case 136: {
               n2 = 17;
               break;
            }
            case 137: {
               n2 = 91;
               break;
            }
            case 138: {
               n2 = 158;
               break;
            }
            case 139: {
               n2 = 78;
               break;
            }
            case 140: {
               n2 = 148;
               break;
            }
            case 141: {
               n2 = 232;
               break;
            }
            case 142: {
               n2 = 61;
               break;
            }
            case 143: {
               n2 = 125;
               break;
            }
            case 144: {
               n2 = 176;
               break;
            }
            case 145: {
               n2 = 140;
               break;
            }
            case 146: {
               n2 = 182;
               break;
            }
            case 147: {
               n2 = 84;
               break;
            }
            case 148: {
               n2 = 64;
               break;
            }
            case 149: {
               n2 = 72;
               break;
            }
            case 150: {
               n2 = 175;
               break;
            }
            case 151: {
               n2 = 146;
               break;
            }
            case 152: {
               n2 = 48;
               break;
            }
            case 153: {
               n2 = 55;
               break;
            }
            case 154: {
               n2 = 14;
               break;
            }
            case 155: {
               n2 = 179;
               break;
            }
            case 156: {
               n2 = 1;
               break;
            }
            case 157: {
               n2 = 45;
               break;
            }
            case 158: {
               n2 = 98;
               break;
            }
            case 159: {
               n2 = 60;
               break;
            }
            case 160: {
               n2 = 0;
               break;
            }
            case 161: {
               n2 = 27;
               break;
            }
            case 162: {
               n2 = 122;
               break;
            }
            case 163: {
               n2 = 169;
               break;
            }
            case 164: {
               n2 = 128;
               break;
            }
            case 165: {
               n2 = 21;
               break;
            }
            case 166: {
               n2 = 191;
               break;
            }
            case 167: {
               n2 = 88;
               break;
            }
            case 168: {
               n2 = 229;
               break;
            }
            case 169: {
               n2 = 57;
               break;
            }
            case 170: {
               n2 = 150;
               break;
            }
            case 171: {
               n2 = 80;
               break;
            }
            case 172: {
               n2 = 109;
               break;
            }
            case 173: {
               n2 = 42;
               break;
            }
            case 174: {
               n2 = 68;
               break;
            }
            case 175: {
               n2 = 236;
               break;
            }
            case 176: {
               n2 = 124;
               break;
            }
            case 177: {
               n2 = 194;
               break;
            }
            case 178: {
               n2 = 96;
               break;
            }
            case 179: {
               n2 = 235;
               break;
            }
            case 180: {
               n2 = 181;
               break;
            }
            case 181: {
               n2 = 161;
               break;
            }
            case 182: {
               n2 = 25;
               break;
            }
            case 183: {
               n2 = 180;
               break;
            }
            case 184: {
               n2 = 143;
               break;
            }
            case 185: {
               n2 = 217;
               break;
            }
            case 186: {
               n2 = 216;
               break;
            }
            case 187: {
               n2 = 162;
               break;
            }
            case 188: {
               n2 = 246;
               break;
            }
            case 189: {
               n2 = 177;
               break;
            }
            case 190: {
               n2 = 7;
               break;
            }
            case 191: {
               n2 = 208;
               break;
            }
            case 192: {
               n2 = 12;
               break;
            }
            case 193: {
               n2 = 139;
               break;
            }
            case 194: {
               n2 = 26;
               break;
            }
            case 195: {
               n2 = 211;
               break;
            }
            case 196: {
               n2 = 94;
               break;
            }
            case 197: {
               n2 = 13;
               break;
            }
            case 198: {
               n2 = 243;
               break;
            }
            case 199: {
               n2 = 251;
               break;
            }
            case 200: {
               n2 = 114;
               break;
            }
            case 201: {
               n2 = 184;
               break;
            }
            case 202: {
               n2 = 138;
               break;
            }
            case 203: {
               n2 = 130;
               break;
            }
            case 204: {
               n2 = 170;
               break;
            }
            case 205: {
               n2 = 214;
               break;
            }
            case 206: {
               n2 = 231;
               break;
            }
            case 207: {
               n2 = 37;
               break;
            }
            case 208: {
               n2 = 50;
               break;
            }
            case 209: {
               n2 = 160;
               break;
            }
            case 210: {
               n2 = 18;
               break;
            }
            case 211: {
               n2 = 134;
               break;
            }
            case 212: {
               n2 = 115;
               break;
            }
            case 213: {
               n2 = 227;
               break;
            }
            case 214: {
               n2 = 44;
               break;
            }
            case 215: {
               n2 = 70;
               break;
            }
            case 216: {
               n2 = 29;
               break;
            }
            case 217: {
               n2 = 135;
               break;
            }
            case 218: {
               n2 = 95;
               break;
            }
            case 219: {
               n2 = 39;
               break;
            }
            case 220: {
               n2 = 218;
               break;
            }
            case 221: {
               n2 = 248;
               break;
            }
            case 222: {
               n2 = 118;
               break;
            }
            case 223: {
               n2 = 97;
               break;
            }
            case 224: {
               n2 = 38;
               break;
            }
            case 225: {
               n2 = 47;
               break;
            }
            case 226: {
               n2 = 119;
               break;
            }
            case 227: {
               n2 = 202;
               break;
            }
            case 228: {
               n2 = 85;
               break;
            }
            case 229: {
               n2 = 9;
               break;
            }
            case 230: {
               n2 = 32;
               break;
            }
            case 231: {
               n2 = 136;
               break;
            }
            case 232: {
               n2 = 116;
               break;
            }
            case 233: {
               n2 = 123;
               break;
            }
            case 234: {
               n2 = 154;
               break;
            }
            case 235: {
               n2 = 15;
               break;
            }
            case 236: {
               n2 = 101;
               break;
            }
            case 237: {
               n2 = 159;
               break;
            }
            case 238: {
               n2 = 43;
               break;
            }
            case 239: {
               n2 = 222;
               break;
            }
            case 240: {
               n2 = 34;
               break;
            }
            case 241: {
               n2 = 20;
               break;
            }
            case 242: {
               n2 = 205;
               break;
            }
            case 243: {
               n2 = 165;
               break;
            }
            case 244: {
               n2 = 120;
               break;
            }
            case 245: {
               n2 = 132;
               break;
            }
            case 246: {
               n2 = 8;
               break;
            }
            case 247: {
               n2 = 250;
               break;
            }
            case 248: {
               n2 = 153;
               break;
            }
            case 249: {
               n2 = 145;
               break;
            }
            case 250: {
               n2 = 242;
               break;
            }
            case 251: {
               n2 = 66;
               break;
            }
            case 252: {
               n2 = 221;
               break;
            }
            case 253: {
               n2 = 219;
               break;
            }
            case 254: {
               n2 = 54;
               break;
            }
            default: {
               n2 = 178;
            }
         }
         int n3 = n2;
         int n5 = (key & 255) - n3;
         if (n5 < 0) {
            n5 += 256;
         }
         int n6 = ((key & 65535) >>> 8) - n3;
         if (n6 < 0) {
            n6 += 256;
         }
         for (int n7 = 0; n7 < charArray.length; n7++) {
            if (n7 % 2 == 0) {
               charArray[n7] ^= n5;
               n5 = ((n5 >>> 3 | n5 << 5) ^ charArray[n7]) & 255;
            } else {
               charArray[n7] ^= n6;
               n6 = ((n6 >>> 3 | n6 << 5) ^ charArray[n7]) & 255;
            }
         }
         decodedStrings[n] = new String(charArray).intern();
      }
      return decodedStrings[n];
   }

}
