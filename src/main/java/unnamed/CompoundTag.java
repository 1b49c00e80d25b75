package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class CompoundTag extends Tag
{
  private Map<String, Tag> entries;
  private static boolean educatedStupid;
  private static final String[] stringTable;
  private static final String[] decodedStrings;

  public CompoundTag()
  {
    this.entries = Maps.newHashMap();
  }

  @Override
  void write(DataOutput output)
    throws IOException
  {
    boolean flag = Tag.checksEnabled();
    Iterator iterator = this.entries.keySet().iterator();

    while (iterator.hasNext()) {
      String key = (String)iterator.next();
      Tag value = this.entries.get(key);
      writeEntry(key, value, output);
      if (flag) return;
    }

    output.writeByte(0);
  }

  @Override
  void read(DataInput input, int depth, NbtAccounter accounter) throws IOException
  {
    boolean flag = Tag.checksEnabled();
    accounter.account(384L);
    if (depth > 512) {
      throw new RuntimeException(decodeString(20003, -21870));
    }
    this.entries.clear();
    byte type;
    while ((type = readType(input, accounter)) != 0) {
      String key = readKey(input, accounter);

      accounter.account(224 + 16 * key.length());
      Tag value = readEntry(type, key, input, depth + 1, accounter);
      if (this.entries.put(key, value) != null) {
        accounter.account(288L);
      }
      if (flag) {
        break;
      }
    }
  }

  public Set<String> keys() {
    return this.entries.keySet();
  }

  @Override
  public byte getTypeId() {
    return 10;
  }

  public void put(String key, Tag value) {
    this.entries.put(key, value);
  }

  public void putByte(String key, byte value) {
    this.entries.put(key, new ByteNode(value));
  }

  public void putShort(String key, short value) {
    this.entries.put(key, new ShortNode(value));
  }

  public void putInt(String key, int value) {
    this.entries.put(key, new IntNode(value));
  }

  public void putLong(String key, long value) {
    this.entries.put(key, new LongTagNode(value));
  }

  public void putFloat(String key, float value) {
    this.entries.put(key, new FloatNode(value));
  }

  public void putDouble(String key, double value) {
    this.entries.put(key, new DoubleTagNode(value));
  }

  public void putString(String key, String value) {
    this.entries.put(key, new StringNode(value));
  }

  public void putByteArray(String key, byte[] value) {
    this.entries.put(key, new ByteArrayTag(value));
  }

  public void putIntArray(String key, int[] value) {
    this.entries.put(key, new IntArrayTag(value));
  }

  public void putBoolean(String key, boolean value)
  {
    boolean bool = Tag.checksEnabled();
    putByte(key, (byte)(value ? 1 : bool ? 0 : 0));
  }

  public Tag get(String key) {
    return this.entries.get(key);
  }

  public byte getTypeOf(String key)
  {
    boolean flag = Tag.checksEnabled();
    Tag tag = this.entries.get(key);

    if (!flag && tag == null) return 0;
    return tag.getTypeId();
  }

  public boolean has(String key) {
    return this.entries.containsKey(key);
  }

  public boolean hasType(String key, int type) {
    boolean flag = Tag.checksEnabled();
    byte actual = getTypeOf(key);
    if (actual == type) {
      return true;
    }
    if (flag) {
      return (actual & 1) != 0;
    }
    if (type != 99) {
      return false;
    }

    // 99 matches any numeric tag type
    return actual == 1 || actual == 2 || actual == 3 || actual == 4 || actual == 5 || actual == 6;
  }

  public byte getByte(String key)
  {
    boolean strict = Tag.isStrict();
    try
    {
      Object value = this;
      if (strict) {
        if (!hasType(key, 99)) return 0;
        value = this.entries.get(key);
      }
      return ((Tag.NumericTag)value).asByte();
    }
    catch (ClassCastException e) {
      return 0;
    }
  }

  public short getShort(String key)
  {
    boolean flag = Tag.checksEnabled();
    try
    {
      Object value = this;
      if (!flag) {
        if (!hasType(key, 99)) return 0;
        value = this.entries.get(key);
      }
      return ((Tag.NumericTag)value).asShort();
    }
    catch (ClassCastException e) {
      return 0;
    }
  }

  public int getInt(String key) {
    boolean strict = Tag.isStrict();
    try {
      Object value = this;
      if (strict) {
        if (!hasType(key, 99)) return 0;
        value = this.entries.get(key);
      }
      return ((Tag.NumericTag)value).asInt();
    }
    catch (ClassCastException e) {
      return 0;
    }
  }

  public long getLong(String key)
  {
    boolean strict = Tag.isStrict();
    try
    {
      Object value = this;
      if (strict) {
        if (!hasType(key, 99)) return 0L;
        value = this.entries.get(key);
      }
      return ((Tag.NumericTag)value).asLong();
    }
    catch (ClassCastException e) {
      return 0L;
    }
  }

  public float getFloat(String key)
  {
    boolean flag = Tag.checksEnabled();
    try
    {
      Object value = this;
      if (!flag) {
        if (!hasType(key, 99)) return 0.0F;
        value = this.entries.get(key);
      }
      return ((Tag.NumericTag)value).asFloat();
    }
    catch (ClassCastException e) {
      return 0.0F;
    }
  }

  public double getDouble(String key)
  {
    boolean strict = Tag.isStrict();
    try
    {
      Object value = this;
      if (strict) {
        if (!hasType(key, 99)) return 0.0D;
        value = this.entries.get(key);
      }
      return ((Tag.NumericTag)value).asDouble();
    }
    catch (ClassCastException e) {
      return 0.0D;
    }
  }

  public String getString(String key)
  {
    boolean strict = Tag.isStrict();
    try
    {
      Tag value = this;
      if (strict) {
        if (!hasType(key, 8)) return "";
        value = this.entries.get(key);
      }
      return value.asString();
    }
    catch (ClassCastException e) {
      return "";
    }
  }

  public byte[] getByteArray(String key)
  {
    boolean flag = Tag.checksEnabled();
    try
    {
      Object value = this;
      if (!flag) {
        if (!hasType(key, 7)) return new byte[0];
        value = this.entries.get(key);
      }
      return ((ByteArrayTag)value).getData();
    }
    catch (ClassCastException e) {
      throw new WrappedException(createTypeError(key, 7, e));
    }
  }

  public int[] getIntArray(String key)
  {
    boolean strict = Tag.isStrict();
    try
    {
      Object value = this;
      if (strict) {
        if (!hasType(key, 11)) return new int[0];
        value = this.entries.get(key);
      }
      return ((IntArrayTag)value).getData();
    }
    catch (ClassCastException e) {
      throw new WrappedException(createTypeError(key, 11, e));
    }
  }

  public CompoundTag getCompound(String key) {
    boolean strict = Tag.isStrict();
    try {
      Object value = this;
      if (strict) {
        if (!hasType(key, 10)) return new CompoundTag();
        value = this.entries.get(key);
      }
      return (CompoundTag)value;
    }
    catch (ClassCastException e) {
      throw new WrappedException(createTypeError(key, 10, e));
    }
  }

  public ListTag getList(String key, int type) {
    boolean flag = Tag.checksEnabled();
    try {
      Object value = this;
      if (!flag) {
        if (getTypeOf(key) != 9) return new ListTag();
        value = this.entries.get(key);
      }
      ListTag list = (ListTag)value;
      int check = list.size();
      if (!flag) {
        // an empty list matches any element type
        if (check <= 0) return list;
        check = list.getElementType();
      }
      if (check != type) return new ListTag();
      return list;
    } catch (ClassCastException e) {
      throw new WrappedException(createTypeError(key, 9, e));
    }
  }

  public boolean getBoolean(String key)
  {
    boolean flag = Tag.checksEnabled();
    byte value = getByte(key);
    if (!flag) value = value != 0 ? (byte) 1 : (byte) 0;
    return (value & 0x1) != 0;
  }

  public void remove(String key)
  {
    this.entries.remove(key);
  }

  @Override
  public String toString() {
    boolean flag = Tag.checksEnabled();
    StringBuilder builder = new StringBuilder("{");

    Iterator iterator = this.entries.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      if (flag) {
        return builder.toString();
      }
      if (builder.length() != 1) {
        builder.append(',');
      }

      builder.append((String)entry.getKey()).append(':').append(entry.getValue());
    }
    return builder.append('}').toString();
  }

  @Override
  public boolean isEmpty() {
    return this.entries.isEmpty();
  }

  private CrashReport createTypeError(final String name, final int type, ClassCastException e) {
    CrashReport report = CrashReport.create(e, decodeString(20008, 14736));
    CrashReportCategory category = report.addCategory(decodeString(20000, 24640), 1);
    category.addDetail(decodeString(20009, -31571), new Callable<String>()
    {
      @Override
      public String call() throws Exception
      {
        return Tag.typeNames[CompoundTag.this.entries.get(name).getTypeId()];
      }
    });
    category.addDetail(decodeString(20007, 12870), new Callable<String>()
    {
      @Override
      public String call() throws Exception
      {
        return Tag.typeNames[type];
      }
    });
    category.addDetail(decodeString(20002, 8099), name);
    return report;
  }

  @Override
  public Tag copy()
  {
    CompoundTag result = new CompoundTag();
    for (String key : this.entries.keySet()) {
      result.put(key, this.entries.get(key).copy());
    }

    return result;
  }

  @Override
  public boolean equals(Object that) {
    boolean strict = Tag.isStrict();
    boolean equal = super.equals(that);
    if (!strict) return equal;
    if (!equal) return false;
    CompoundTag other = (CompoundTag)that;
    return this.entries.entrySet().equals(other.entries.entrySet());
  }

  @Override
  public int hashCode() {
    return super.hashCode() ^ this.entries.hashCode();
  }

  private static void writeEntry(String key, Tag value, DataOutput output) throws IOException {
    boolean flag = Tag.checksEnabled();
    output.writeByte(value.getTypeId());

    if (!flag) {
      if (value.getTypeId() == 0) return;
      output.writeUTF(key);
    }
    value.write(output);
  }

  private static byte readType(DataInput input, NbtAccounter accounter) throws IOException {
    return input.readByte();
  }

  private static String readKey(DataInput input, NbtAccounter accounter) throws IOException {
    return input.readUTF();
  }

  static Tag readEntry(byte type, String key, DataInput input, int depth, NbtAccounter accounter) throws IOException {
    Tag tag = Tag.create(type);
    try {
      tag.read(input, depth, accounter);
      return tag;
    } catch (IOException e) {
      CrashReport report = CrashReport.create(e, decodeString(20004, -32211));
      CrashReportCategory category = report.addCategory(decodeString(20006, 13320));
      category.addDetail(decodeString(20005, 12014), key);
      category.addDetail(decodeString(20001, -21270), Byte.valueOf(type));
      throw new WrappedException(report);
    }
  }

  public void putAll(CompoundTag other) {
    boolean flag = Tag.checksEnabled();
    for (String key : other.entries.keySet()) {
      Tag value = other.entries.get(key);
      int merge = value.getTypeId();
      if (!flag) {
        if (merge != 10) {
          put(key, value.copy());
          continue;
        }
        merge = hasType(key, 10) ? 1 : 0;
      }

      // nested compounds are merged instead of replaced
      if (merge != 0) {
        CompoundTag target = getCompound(key);
        target.putAll((CompoundTag)value);
        if (!flag) continue;
      }

      put(key, value.copy());
      if (!flag) continue;

      put(key, value.copy());
      break;
    }
  }

  public static void setChecksEnabled(boolean enabled)
  {
    educatedStupid = enabled;
  }

  public static boolean areChecksEnabled() {
    return educatedStupid;
  }

  public static boolean isDisabled() {
    return !areChecksEnabled();
  }

  private static Exception passThrough(Exception e) {
    return e;
  }

  private static String decodeString(int key, int seed)
  {
    int index = (key ^ 0x4E21) & 0xFFFF;
    if (stringTable[index] == null) return "";

    if (decodedStrings[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int keyByte;

      switch (chars[0] & 0xFF) {
      case 0: keyByte = 199; break;
      case 1: keyByte = 99; break;
      case 2: keyByte = 14; break;
      case 3: keyByte = 16; break;
      case 4: keyByte = 220; break;
      case 5: keyByte = 239; break;
      case 6: keyByte = 245; break;
      case 7: keyByte = 221; break;
      case 8: keyByte = 83; break;
      case 9: keyByte = 149; break;
      case 10: keyByte = 30; break;
      case 11: keyByte = 24; break;
      case 12: keyByte = 75; break;
      case 13: keyByte = 229; break;
      case 14: keyByte = 148; break;
      case 15: keyByte = 181; break;
      case 16: keyByte = 93; break;
      case 17: keyByte = 151; break;
      case 18: keyByte = 100; break;
      case 19: keyByte = 240; break;
      case 20: keyByte = 117; break;
      case 21: keyByte = 73; break;
      case 22: keyByte = 123; break;
      case 23: keyByte = 7; break;
      case 24: keyByte = 59; break;
      case 25: keyByte = 177; break;
      case 26: keyByte = 89; break;
      case 27: keyByte = 166; break;
      case 28: keyByte = 43; break;
      case 29: keyByte = 228; break;
      case 30: keyByte = 74; break;
      case 31: keyByte = 185; break;
      case 32: keyByte = 67; break;
      case 33: keyByte = 33; break;
      case 34: keyByte = 63; break;
      case 35: keyByte = 82; break;
      case 36: keyByte = 232; break;
      case 37: keyByte = 17; break;
      case 38: keyByte = 236; break;
      case 39: keyByte = 114; break;
      case 40: keyByte = 106; break;
      case 41: keyByte = 198; break;
      case 42: keyByte = 142; break;
      case 43: keyByte = 31; break;
      case 44: keyByte = 192; break;
      case 45: keyByte = 40; break;
      case 46: keyByte = 92; break;
      case 47: keyByte = 47; break;
      case 48: keyByte = 248; break;
      case 49: keyByte = 97; break;
      case 50: keyByte = 179; break;
      case 51: keyByte = 10; break;
      case 52: keyByte = 255; break;
      case 53: keyByte = 178; break;
      case 54: keyByte = 113; break;
      case 55: keyByte = 205; break;
      case 56: keyByte = 15; break;
      case 57: keyByte = 182; break;
      case 58: keyByte = 237; break;
      case 59: keyByte = 122; break;
      case 60: keyByte = 42; break;
      case 61: keyByte = 187; break;
      case 62: keyByte = 126; break;
      case 63: keyByte = 29; break;
      case 64: keyByte = 111; break;
      case 65: keyByte = 36; break;
      case 66: keyByte = 26; break;
      case 67: keyByte = 145; break;
      case 68: keyByte = 184; break;
      case 69: keyByte = 253; break;
      case 70: keyByte = 206; break;
      case 71: keyByte = 204; break;
      case 72: keyByte = 68; break;
      case 73: keyByte = 172; break;
      case 74: keyByte = 64; break;
      case 75: keyByte = 189; break;
      case 76: keyByte = 231; break;
      case 77: keyByte = 201; break;
      case 78: keyByte = 101; break;
      case 79: keyByte = 137; break;
      case 80: keyByte = 0; break;
      case 81: keyByte = 60; break;
      case 82: keyByte = 129; break;
      case 83: keyByte = 217; break;
      case 84: keyByte = 197; break;
      case 85: keyByte = 91; break;
      case 86: keyByte = 186; break;
      case 87: keyByte = 222; break;
      case 88: keyByte = 58; break;
      case 89: keyByte = 28; break;
      case 90: keyByte = 18; break;
      case 91: keyByte = 84; break;
      case 92: keyByte = 161; break;
      case 93: keyByte = 95; break;
      case 94: keyByte = 35; break;
      case 95: keyByte = 214; break;
      case 96: keyByte = 250; break;
      case 97: keyByte = 219; break;
      case 98: keyByte = 215; break;
      case 99: keyByte = 131; break;
      case 100: keyByte = 159; break;
      case 101: keyByte = 200; break;
      case 102: keyByte = 61; break;
      case 103: keyByte = 246; break;
      case 104: keyByte = 170; break;
      case 105: keyByte = 164; break;
      case 106: keyByte = 116; break;
      case 107: keyByte = 69; break;
      case 108: keyByte = 139; break;
      case 109: keyByte = 96; break;
      case 110: keyByte = 194; break;
      case 111: keyByte = 52; break;
      case 112: keyByte = 20; break;
      case 113: keyByte = 141; break;
      case 114: keyByte = 108; break;
      case 115: keyByte = 1; break;
      case 116: keyByte = 39; break;
      case 117: keyByte = 32; break;
      case 118: keyByte = 120; break;
      case 119: keyByte = 196; break;
      case 120: keyByte = 112; break;
      case 121: keyByte = 230; break;
      case 122: keyByte = 44; break;
      case 123: keyByte = 175; break;
      case 124: keyByte = 171; break;
      case 125: keyByte = 23; break;
      case 126: keyByte = 153; break;
      case 127: keyByte = 136; break;
      case 128: keyByte = 86; break;
      case 129: keyByte = 21; break;
      case 130: keyByte = 4; break;
      case 131: keyByte = 247; break;
      case 132: keyByte = 66; break;
      case 133: keyByte = 88; break;
      case 134: keyByte = 56; break;
      case 135: keyByte = 207; break;
      case 136: keyByte = 238; break;
      case 137: keyByte = 8; break;
      case 138: keyByte = 212; break;
      case 139: keyByte = 155; break;
      case 140: keyByte = 94; break;
      case 141: keyByte = 76; break;
      case 142: keyByte = 210; break;
      case 143: keyByte = 118; break;
      case 144: keyByte = 11; break;
      case 145: keyByte = 104; break;
      case 146: keyByte = 208; break;
      case 147: keyByte = 70; break;
      case 148: keyByte = 54; break;
      case 149: keyByte = 135; break;
      case 150: keyByte = 81; break;
      case 151: keyByte = 152; break;
      case 152: keyByte = 147; break;
      case 153: keyByte = 134; break;
      case 154: keyByte = 121; break;
      case 155: keyByte = 174; break;
      case 156: keyByte = 133; break;
      case 157: keyByte = 78; break;
      case 158: keyByte = 115; break;
      case 159: keyByte = 218; break;
      case 160: keyByte = 244; break;
      case 161: keyByte = 234; break;
      case 162: keyByte = 119; break;
      case 163: keyByte = 140; break;
      case 164: keyByte = 225; break;
      case 165: keyByte = 160; break;
      case 166: keyByte = 226; break;
      case 167: keyByte = 105; break;
      case 168: keyByte = 9; break;
      case 169: keyByte = 107; break;
      case 170: keyByte = 124; break;
      case 171: keyByte = 27; break;
      case 172: keyByte = 203; break;
      case 173: keyByte = 241; break;
      case 174: keyByte = 209; break;
      case 175: keyByte = 130; break;
      case 176: keyByte = 77; break;
      case 177: keyByte = 72; break;
      case 178: keyByte = 80; break;
      case 179: keyByte = 3; break;
      case 180: keyByte = 180; break;
      case 181: keyByte = 154; break;
      case 182: keyByte = 202; break;
      case 183: keyByte = 252; break;
      case 184: keyByte = 193; break;
      case 185: keyByte = 173; break;
      case 186: keyByte = 55; break;
      case 187: keyByte = 183; break;
      case 188: keyByte = 50; break;
      case 189: keyByte = 125; break;
      case 190: keyByte = 162; break;
      case 191: keyByte = 176; break;
      case 192: keyByte = 46; break;
      case 193: keyByte = 227; break;
      case 194: keyByte = 87; break;
      case 195: keyByte = 48; break;
      case 196: keyByte = 98; break;
      case 197: keyByte = 132; break;
      case 198: keyByte = 138; break;
      case 199: keyByte = 25; break;
      case 200: keyByte = 144; break;
      case 201: keyByte = 169; break;
      case 202: keyByte = 242; break;
      case 203: keyByte = 254; break;
      case 204: keyByte = 167; break;
      case 205: keyByte = 37; break;
      case 206: keyByte = 188; break;
      case 207: keyByte = 22; break;
      case 208: keyByte = 168; break;
      case 209: keyByte = 150; break;
      case 210: keyByte = 51; break;
      case 211: keyByte = 62; break;
      case 212: keyByte = 12; break;
      case 213: keyByte = 163; break;
      case 214: keyByte = 71; break;
      case 215: keyByte = 127; break;
      case 216: keyByte = 223; break;
      case 217: keyByte = 38; break;
      case 218: keyByte = 110; break;
      case 219: keyByte = 213; break;
      case 220: keyByte = 190; break;
      case 221: keyByte = 5; break;
      case 222: keyByte = 6; break;
      case 223: keyByte = 211; break;
      case 224: keyByte = 249; break;
      case 225: keyByte = 235; break;
      case 226: keyByte = 49; break;
      case 227: keyByte = 216; break;
      case 228: keyByte = 191; break;
      case 229: keyByte = 146; break;
      case 230: keyByte = 41; break;
      case 231: keyByte = 19; break;
      case 232: keyByte = 156; break;
      case 233: keyByte = 165; break;
      case 234: keyByte = 79; break;
      case 235: keyByte = 85; break;
      case 236: keyByte = 109; break;
      case 237: keyByte = 57; break;
      case 238: keyByte = 65; break;
      case 239: keyByte = 128; break;
      case 240: keyByte = 102; break;
      case 241: keyByte = 158; break;
      case 242: keyByte = 143; break;
      case 243: keyByte = 34; break;
      case 244: keyByte = 90; break;
      case 245: keyByte = 103; break;
      case 246: keyByte = 224; break;
      case 247: keyByte = 13; break;
      case 248: keyByte = 243; break;
      case 249: keyByte = 2; break;
      case 250: keyByte = 251; break;
      case 251: keyByte = 195; break;
      case 252: keyByte = 157; break;
      case 253: keyByte = 53; break;
      case 254: keyByte = 233; break;
      default: keyByte = 45; break;
      }

      int evenKey = (seed & 0xFF) - keyByte;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xFFFF) >>> 8) - keyByte;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys fed by the decoded chars
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  static
  {
    String[] table = new String[10];
    int count = 0;
    setChecksEnabled(true);

    // two length-prefixed blocks, each chunk xor-masked per position
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\b';
    int position = -1;
    int mask = 38;
    boolean lastBlock = false;
    if (!data.isEmpty())
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int i = 0;
      do {
        int salt;
        switch (i % 7) {
        case 0: salt = 2; break;
        case 1: salt = 112; break;
        case 2: salt = 98; break;
        case 3: salt = 12; break;
        case 4: salt = 40; break;
        case 5: salt = 42; break;
        default: salt = 32; break;
        }
        chars[i] = (char)(chars[i] ^ (mask ^ salt));
        i++;
      } while (i < chars.length);
      table[count++] = new String(chars).intern();

      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u000e';
      position = -1;
      mask = 63;
      lastBlock = true;
    }
    stringTable = table;
    decodedStrings = new String[10];
  }
}
