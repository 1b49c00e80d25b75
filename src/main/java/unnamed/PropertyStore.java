/*
 * Keeps up to 32 typed values keyed by a small index and sends them over a packet buffer, tracking
 * which values changed since the last send. Values enter through addObject or setRaw and are
 * changed through updateObject, which notifies the owning Entity2 and marks the entry changed.
 * takeDirtyEntries later hands out only the changed entries, and writeEntries or writeAll encode
 * them. Each record is one header byte that packs a 3-bit type id with a 5-bit index, followed by
 * the payload. The byte 127 ends a list, and readEntries decodes that form back into detached
 * Entry objects that applyEntries copies onto a live store by index.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Map insertions and iterations happen under the read-write lock, but the dirty and pristine flags
 * are plain fields written outside it.
 */
public class PropertyStore
{
    /**
     * Receives notifyDataChanged(key) whenever updateObject or applyEntries actually replaces a
     * value.
     */
    private final Entity2 changeNotifier;
    /**
     * Shared by all instances and filled once in the static block with eight classes mapped to ids
     * 0 to 7. The lookup uses value.getClass() exactly, so a subclass of a registered type is not
     * found and addObject rejects it.
     */
    private static final Map<Class<?>, Integer> typeIds = Maps.<Class<?>,  Integer>newHashMap();
    /**
     * Keyed by the entry's index. Because the index is packed into 5 header bits, addObject only
     * accepts keys up to 31.
     */
    private final Map<Integer, PropertyStore.Entry> entries = Maps.newHashMap();
    /**
     * Set when at least one entry has been flagged changed. takeDirtyEntries and clearDirty reset
     * it.
     */
    private boolean dirty;
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Stays true until the first addObject or setRaw call.
     */
    private boolean pristine = true;
    public Display2 flushPolicy = Display2.DEFAULT;

    public BlockPos defaultPosition = BlockPos.ORIGIN;

    /**
     * Indexed in parallel with decryptedStrings. A slot in decryptedStrings is filled lazily from
     * the matching slot here.
     */
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    public PropertyStore(Entity2 entity)
    {
        // The notifier is fixed for the store's lifetime and is called on every value change.
        this.changeNotifier = entity;
    }

    public <T> void addObject(int key, T value)
    {
        // A null result means the value's class has no type id, which is the first of three
        // checks. The order of the checks decides which error a caller sees when several apply.
        Integer i = typeIds.get(value.getClass());
        if (i == null)
        {
            throw new IllegalArgumentException(decryptString(-23291, 13604) + value.getClass());
        }
        else if (key > 31)
        {
            throw new IllegalArgumentException(decryptString(-23294, 18423) + key + decryptString(-23296, -4961) + 31 + "");
        }
        else if (this.entries.containsKey(key))
        {
            throw new IllegalArgumentException(decryptString(-23293, -28100) + key + "");
        }
        else
        {
            // A new Entry starts with changed set, but addObject does not set dirty, so
            // takeDirtyEntries only picks it up after some other change sets the flag.
            PropertyStore.Entry entry = new PropertyStore.Entry(i, key, value);
            // Only the map insertion runs under the write lock; building the entry needs no shared
            // state.
            this.lock.writeLock().lock();
            this.entries.put(key, entry);
            this.lock.writeLock().unlock();
            this.pristine = false;
        }
    }

    public void setRaw(int key, int value) {
        // Always typed as Integer (id 2). Unlike addObject there is no range or duplicate check,
        // so an existing entry at the key is replaced.
        Entry entry = new Entry(typeIds.get(Integer.class), key, value);
        this.lock.writeLock().lock();
        this.entries.put(key, entry);
        this.lock.writeLock().unlock();
        this.pristine = false;
    }

    public byte getByte(int key)
    {
        // Each typed getter casts the stored value. An absent key gives a NullPointerException
        // from getEntry's null, and a value of another type gives a ClassCastException.
        return ((Byte)this.getEntry(key).getValue()).byteValue();
    }

    public short getShort(int key)
    {
        return ((Short)this.getEntry(key).getValue()).shortValue();
    }

    public int getInt(int key)
    {
        return ((Integer)this.getEntry(key).getValue()).intValue();
    }

    public float getFloat(int key)
    {
        return ((Float)this.getEntry(key).getValue()).floatValue();
    }

    public String getString(int key)
    {
        return (String)this.getEntry(key).getValue();
    }

    public ItemStack getIdentifier(int key)
    {
        return (ItemStack)this.getEntry(key).getValue();
    }

    /**
     * Returns null for an absent key. Every getter and updater goes through here under the read
     * lock.
     */
    private PropertyStore.Entry getEntry(int key)
    {
        this.lock.readLock().lock();
        PropertyStore.Entry entry;
        try {
            entry = this.entries.get(key);
        } catch (Throwable e1) {
            // A failed lookup is turned into a crash report with the key attached as a detail,
            // then rethrown wrapped.
            CrashReport crashreport = CrashReport.create(e1, decryptString(-23290, -2195));
            crashreport.addCategory(decryptString(-23295, 15716)).addDetail(decryptString(-23289, 30389), Integer.valueOf(key));
            throw new WrappedException(crashreport);
        }
        this.lock.readLock().unlock();
        return entry;
    }

    public Vector3f2 getVector(int key)
    {
        return (Vector3f2)this.getEntry(key).getValue();
    }

    /**
     * ObjectUtils.notEqual compares with equals and accepts nulls, so setting an equal value does
     * nothing: no notification and no dirty flag.
     */
    public <T> void updateObject(int key, T value)
    {
        Entry subEntry = this.getEntry(key);

        if (ObjectUtils.notEqual(value, subEntry.getValue()))
        {
            subEntry.setValue(value);
            // The notifier runs before the changed flag is set.
            this.changeNotifier.notifyDataChanged(key);
            subEntry.setChanged(true);
            this.dirty = true;
        }
    }

    /**
     * Forces the entry to be resent without replacing its value, for example after a stored object
     * was changed in place.
     */
    public void markDirty(int key)
    {
        this.getEntry(key).changed = true;
        this.dirty = true;
    }

    public boolean isEmpty()
    {
        return this.entries.isEmpty();
    }

    public boolean isDirty()
    {
        return this.dirty;
    }

    /**
     * A null list writes only the terminator. Two entries produce two header-and-payload records
     * followed by 127.
     */
    public static void writeEntries(List<PropertyStore.Entry> entries, PacketBuffer buffer) throws IOException
    {
        if (entries != null)
        {
            for (PropertyStore.Entry entry : entries)
            {
                writeEntry(buffer, entry);
            }
        }

        buffer.writeByte(127);
    }

    /**
     * Returns null when nothing is flagged. Each returned entry has its changed flag cleared, so a
     * second call right after returns null.
     */
    public List<PropertyStore.Entry> takeDirtyEntries()
    {
        List<PropertyStore.Entry> list = null;

        if (this.dirty)
        {
            // Only the read lock is taken: the map structure is read, while the flags being
            // changed live in the entries themselves.
            this.lock.readLock().lock();

            for (PropertyStore.Entry entry : this.entries.values())
            {
                if (entry.isChanged())
                {
                    entry.setChanged(false);

                    if (list == null)
                    {
                        list = Lists.<PropertyStore.Entry>newArrayList();
                    }

                    list.add(entry);
                }
            }

            this.lock.readLock().unlock();
        }

        // Reset even when it was already false, so the store always reads as clean after this
        // call.
        this.dirty = false;
        return list;
    }

    /**
     * Writes every entry whatever its changed flag and leaves the flags as they are, unlike
     * takeDirtyEntries.
     */
    public void writeAll(PacketBuffer buffer) throws IOException
    {
        this.lock.readLock().lock();

        try
        {
            for (PropertyStore.Entry entry : this.entries.values())
            {
                writeEntry(buffer, entry);
            }
        }
        finally
        {
            this.lock.readLock().unlock();
        }

        buffer.writeByte(127);
    }

    /**
     * Returns all entries, or null if there are none.
     */
    public List<PropertyStore.Entry> collectEntries()
    {
        // Created lazily, so an empty store yields null, not an empty list. The list holds the
        // live Entry objects, not copies.
        List<PropertyStore.Entry> list = null;
        this.lock.readLock().lock();

        for (PropertyStore.Entry entry : this.entries.values())
        {
            if (list == null)
            {
                list = Lists.<PropertyStore.Entry>newArrayList();
            }

            list.add(entry);
        }

        this.lock.readLock().unlock();
        return list;
    }

    private static void writeEntry(PacketBuffer buffer, PropertyStore.Entry entry) throws IOException
    {
        // Header byte is type in the top 3 bits and index in the low 5. For example, type 2
        // (Integer) at index 10 gives (2 << 5) | 10 = 74.
        int i = (entry.getType() << 5 | entry.getIndex() & 31) & 255;
        buffer.writeByte(i);

        // Payload sizes: byte 1, short 2, int 4, float 4, BlockPos three ints (12 bytes),
        // Vector3f2 three floats (12 bytes). String and ItemStack use the buffer's own encodings.
        switch (entry.getType())
        {
            case 0:
                buffer.writeByte(((Byte)entry.getValue()).byteValue());
                break;
            case 1:
                buffer.writeShort(((Short)entry.getValue()).shortValue());
                break;
            case 2:
                buffer.writeInt(((Integer)entry.getValue()).intValue());
                break;
            case 3:
                buffer.writeFloat(((Float)entry.getValue()).floatValue());
                break;
            case 4:
                buffer.writeString((String)entry.getValue());
                break;
            case 5:
                buffer.writeItemStack((ItemStack)entry.getValue());
                break;
            case 6:
                BlockPos blockpos = (BlockPos)entry.getValue();
                buffer.writeInt(blockpos.getX());
                buffer.writeInt(blockpos.getY());
                buffer.writeInt(blockpos.getZ());
                break;
            case 7:
                Vector3f2 vector3f = (Vector3f2)entry.getValue();
                buffer.writeFloat(vector3f.getX());
                buffer.writeFloat(vector3f.getY());
                buffer.writeFloat(vector3f.getZ());
        }
    }

    /**
     * Reads records until the 127 terminator. If the terminator comes first it returns null. The
     * entries it builds are new objects, not tied to any store.
     */
    public static List<Entry> readEntries(PacketBuffer buffer) throws IOException {
        List<Entry> arrayList = null;
        byte b;
        while ((b = buffer.readByte()) != 127) {
            Entry entry;
            if (arrayList == null) {
                arrayList = Lists.newArrayList();
            }
            // b is a signed byte, so masking with 0xE0 before shifting keeps the type in 0..7. For
            // example, header 163 (type 5, index 3) reads as -93; -93 & 0xE0 = 160, and 160 >> 5 =
            // 5.
            int i = (b & 0xE0) >> 5;
            int j = b & 0x1F;
            switch (i) {
                case 0: {
                    entry = new Entry(i, j, buffer.readByte());
                    break;
                }
                case 1: {
                    entry = new Entry(i, j, buffer.readShort());
                    break;
                }
                case 2: {
                    entry = new Entry(i, j, buffer.readInt());
                    break;
                }
                case 3: {
                    entry = new Entry(i, j, buffer.readFloat());
                    break;
                }
                case 4: {
                    // The string read is capped at Short.MAX_VALUE characters.
                    entry = new Entry(i, j, buffer.readString(Short.MAX_VALUE));
                    break;
                }
                case 5: {
                    entry = new Entry(i, j, buffer.readItemStack());
                    break;
                }
                case 6: {
                    int k = buffer.readInt();
                    int l = buffer.readInt();
                    int i1 = buffer.readInt();
                    entry = new Entry(i, j, new BlockPos(k, l, i1));
                    break;
                }
                case 7: {
                    float f = buffer.readFloat();
                    float f1 = buffer.readFloat();
                    float f2 = buffer.readFloat();
                    entry = new Entry(i, j, new Vector3f2(f, f1, f2));
                    break;
                }
                // The type can only be 0 to 7 after the mask and shift, and each of those has a
                // case, so this branch is not reached.
                default: {
                    entry = null;
                }
            }
            arrayList.add(entry);
        }
        return arrayList;
    }

    /**
     * Matches incoming entries to local ones by index only. Incoming indexes with no local entry
     * are skipped, and the incoming type id is not compared with the local one.
     */
    public void applyEntries(List<PropertyStore.Entry> entries)
    {
        this.lock.writeLock().lock();

        for (PropertyStore.Entry entry : entries)
        {
            Entry subEntry = this.entries.get(entry.getIndex());

            if (subEntry != null)
            {
                subEntry.setValue(entry.getValue());
                // The notifier is called while the write lock is still held.
                this.changeNotifier.notifyDataChanged(entry.getIndex());
            }
        }

        this.lock.writeLock().unlock();
        // dirty is set, but no entry's changed flag is, so takeDirtyEntries would return null for
        // these updates alone.
        this.dirty = true;
    }

    public boolean isPristine()
    {
        return this.pristine;
    }

    /**
     * Leaves each entry's changed flag alone, so flagged entries still come out of the next
     * takeDirtyEntries after dirty is set again.
     */
    public void clearDirty()
    {
        this.dirty = false;
    }

    // Decodes one piece of the packed string table with the given key.
    private static String decodePiece(String piece, int key)
    {
        char[] chars = piece.toCharArray();
        int index = 0;
        do
        {
            int mask;
            // The mask cycles through seven values by character position. Position 7 reuses the
            // mask for position 0, and so on.
            switch (index % 7)
            {
                case 0: mask = 94; break;
                case 1: mask = 11; break;
                case 2: mask = 38; break;
                case 3: mask = 101; break;
                case 4: mask = 30; break;
                case 5: mask = 17; break;
                default: mask = 106; break;
            }
            // Each character is XORed with the piece key combined with the positional mask.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }

    // Splits a packed blob into length-prefixed pieces and decodes each into the table.
    private static int decodeBlob(String[] out, int count, String blob, int firstLength, int key)
    {
        // The first piece's length comes from the caller. Every later piece is preceded by one
        // char that holds its length. For example, with firstLength 2, the blob "ab" + (char) 3 +
        // "xyz" splits into "ab" and "xyz".
        int length = firstLength;
        int pos = 0;
        // An empty blob adds no pieces and returns count unchanged.
        if (!blob.isEmpty())
        while (true)
        {
            // count is advanced and returned so a second call keeps filling the same table after
            // the first call's pieces.
            out[count++] = decodePiece(blob.substring(pos, pos + length), key);
            pos += length;
            if (pos >= blob.length())
            {
                return count;
            }
            length = blob.charAt(pos);
            pos++;
        }
        return count;
    }

    // Decrypts an entry of the string table on first use and caches it.
    private static String decryptString(int id, int seed)
    {
        // Maps the id to a table slot by XOR with 0xffffa503, keeping the low 16 bits. For
        // example, -23293 is 0xffffa503 and gives slot 0, and -23291 is 0xffffa505 and gives slot
        // 6.
        int index = (id ^ 0xffffa503) & 0xffff;
        // An empty slot gives an empty string instead of failing.
        if (encryptedStrings[index] == null) return "";
        // Each slot is computed once and then served from the cache.
        if (decryptedStrings[index] == null)
        {
            char[] chars = encryptedStrings[index].toCharArray();
            int base;
            // The low byte of the first stored char picks a base value from a fixed 256-entry
            // table.
            switch (chars[0] & 0xff)
            {
                case 0: base = 211; break;
                case 1: base = 230; break;
                case 2: base = 238; break;
                case 3: base = 235; break;
                case 4: base = 215; break;
                case 5: base = 157; break;
                case 6: base = 132; break;
                case 7: base = 178; break;
                case 8: base = 118; break;
                case 9: base = 111; break;
                case 10: base = 24; break;
                case 11: base = 145; break;
                case 12: base = 14; break;
                case 13: base = 61; break;
                case 14: base = 126; break;
                case 15: base = 171; break;
                case 16: base = 175; break;
                case 17: base = 105; break;
                case 18: base = 216; break;
                case 19: base = 199; break;
                case 20: base = 153; break;
                case 21: base = 209; break;
                case 22: base = 146; break;
                case 23: base = 2; break;
                case 24: base = 221; break;
                case 25: base = 193; break;
                case 26: base = 168; break;
                case 27: base = 136; break;
                case 28: base = 96; break;
                case 29: base = 181; break;
                case 30: base = 201; break;
                case 31: base = 54; break;
                case 32: base = 154; break;
                case 33: base = 176; break;
                case 34: base = 79; break;
                case 35: base = 142; break;
                case 36: base = 12; break;
                case 37: base = 87; break;
                case 38: base = 174; break;
                case 39: base = 117; break;
                case 40: base = 254; break;
                case 41: base = 34; break;
                case 42: base = 234; break;
                case 43: base = 240; break;
                case 44: base = 160; break;
                case 45: base = 71; break;
                case 46: base = 139; break;
                case 47: base = 21; break;
                case 48: base = 195; break;
                case 49: base = 225; break;
                case 50: base = 130; break;
                case 51: base = 52; break;
                case 52: base = 133; break;
                case 53: base = 6; break;
                case 54: base = 243; break;
                case 55: base = 186; break;
                case 56: base = 213; break;
                case 57: base = 114; break;
                case 58: base = 162; break;
                case 59: base = 246; break;
                case 60: base = 156; break;
                case 61: base = 150; break;
                case 62: base = 127; break;
                case 63: base = 108; break;
                case 64: base = 155; break;
                case 65: base = 0; break;
                case 66: base = 88; break;
                case 67: base = 214; break;
                case 68: base = 4; break;
                case 69: base = 141; break;
                case 70: base = 226; break;
                case 71: base = 46; break;
                case 72: base = 7; break;
                case 73: base = 204; break;
                case 74: base = 177; break;
                case 75: base = 232; break;
                case 76: base = 3; break;
                case 77: base = 202; break;
                case 78: base = 64; break;
                case 79: base = 109; break;
                case 80: base = 69; break;
                case 81: base = 172; break;
                case 82: base = 164; break;
                case 83: base = 135; break;
                case 84: base = 205; break;
                case 85: base = 48; break;
                case 86: base = 36; break;
                case 87: base = 134; break;
                case 88: base = 98; break;
                case 89: base = 70; break;
                case 90: base = 50; break;
                case 91: base = 53; break;
                case 92: base = 58; break;
                case 93: base = 72; break;
                case 94: base = 76; break;
                case 95: base = 80; break;
                case 96: base = 137; break;
                case 97: base = 189; break;
                case 98: base = 207; break;
                case 99: base = 120; break;
                case 100: base = 197; break;
                case 101: base = 68; break;
                case 102: base = 26; break;
                case 103: base = 138; break;
                case 104: base = 231; break;
                case 105: base = 33; break;
                case 106: base = 131; break;
                case 107: base = 51; break;
                case 108: base = 218; break;
                case 109: base = 77; break;
                case 110: base = 91; break;
                case 111: base = 147; break;
                case 112: base = 198; break;
                case 113: base = 161; break;
                case 114: base = 60; break;
                case 115: base = 67; break;
                case 116: base = 121; break;
                case 117: base = 86; break;
                case 118: base = 95; break;
                case 119: base = 49; break;
                case 120: base = 15; break;
                case 121: base = 27; break;
                case 122: base = 210; break;
                case 123: base = 107; break;
                case 124: base = 40; break;
                case 125: base = 102; break;
                case 126: base = 194; break;
                case 127: base = 47; break;
                case 128: base = 83; break;
                case 129: base = 143; break;
                case 130: base = 104; break;
                case 131: base = 42; break;
                case 132: base = 229; break;
                case 133: base = 158; break;
                case 134: base = 163; break;
                case 135: base = 219; break;
                case 136: base = 224; break;
                case 137: base = 253; break;
                case 138: base = 245; break;
                case 139: base = 29; break;
                case 140: base = 57; break;
                case 141: base = 233; break;
                case 142: base = 56; break;
                case 143: base = 81; break;
                case 144: base = 35; break;
                case 145: base = 241; break;
                case 146: base = 66; break;
                case 147: base = 251; break;
                case 148: base = 248; break;
                case 149: base = 30; break;
                case 150: base = 74; break;
                case 151: base = 183; break;
                case 152: base = 152; break;
                case 153: base = 20; break;
                case 154: base = 1; break;
                case 155: base = 63; break;
                case 156: base = 196; break;
                case 157: base = 247; break;
                case 158: base = 249; break;
                case 159: base = 208; break;
                case 160: base = 25; break;
                case 161: base = 122; break;
                case 162: base = 140; break;
                case 163: base = 206; break;
                case 164: base = 200; break;
                case 165: base = 110; break;
                case 166: base = 188; break;
                case 167: base = 124; break;
                case 168: base = 239; break;
                case 169: base = 129; break;
                case 170: base = 43; break;
                case 171: base = 39; break;
                case 172: base = 16; break;
                case 173: base = 13; break;
                case 174: base = 192; break;
                case 175: base = 113; break;
                case 176: base = 94; break;
                case 177: base = 31; break;
                case 178: base = 23; break;
                case 179: base = 44; break;
                case 180: base = 228; break;
                case 181: base = 123; break;
                case 182: base = 55; break;
                case 183: base = 9; break;
                case 184: base = 250; break;
                case 185: base = 148; break;
                case 186: base = 187; break;
                case 187: base = 103; break;
                case 188: base = 59; break;
                case 189: base = 17; break;
                case 190: base = 11; break;
                case 191: base = 252; break;
                case 192: base = 89; break;
                case 193: base = 167; break;
                case 194: base = 242; break;
                case 195: base = 191; break;
                case 196: base = 101; break;
                case 197: base = 185; break;
                case 198: base = 116; break;
                case 199: base = 144; break;
                case 200: base = 28; break;
                case 201: base = 93; break;
                case 202: base = 62; break;
                case 203: base = 128; break;
                case 204: base = 165; break;
                case 205: base = 115; break;
                case 206: base = 112; break;
                case 207: base = 220; break;
                case 208: base = 85; break;
                case 209: base = 212; break;
                case 210: base = 184; break;
                case 211: base = 119; break;
                case 212: base = 227; break;
                case 213: base = 99; break;
                case 214: base = 203; break;
                case 215: base = 169; break;
                case 216: base = 18; break;
                case 217: base = 75; break;
                case 218: base = 125; break;
                case 219: base = 90; break;
                case 220: base = 217; break;
                case 221: base = 106; break;
                case 222: base = 179; break;
                case 223: base = 255; break;
                case 224: base = 10; break;
                case 225: base = 65; break;
                case 226: base = 97; break;
                case 227: base = 223; break;
                case 228: base = 180; break;
                case 229: base = 73; break;
                case 230: base = 19; break;
                case 231: base = 166; break;
                case 232: base = 151; break;
                case 233: base = 78; break;
                case 234: base = 32; break;
                case 235: base = 222; break;
                case 236: base = 92; break;
                case 237: base = 173; break;
                case 238: base = 237; break;
                case 239: base = 190; break;
                case 240: base = 182; break;
                case 241: base = 159; break;
                case 242: base = 37; break;
                case 243: base = 41; break;
                case 244: base = 5; break;
                case 245: base = 100; break;
                case 246: base = 22; break;
                case 247: base = 8; break;
                case 248: base = 244; break;
                case 249: base = 82; break;
                case 250: base = 236; break;
                case 251: base = 84; break;
                case 252: base = 38; break;
                case 253: base = 170; break;
                case 254: base = 45; break;
                default: base = 149; break;
            }
            // Masks are taken modulo 256. For example, a seed low byte of 10 with base 20 gives
            // -10, which becomes 246.
            int evenMask = (seed & 0xff) - base;
            if (evenMask < 0)
            {
                evenMask += 256;
            }
            // The odd-position mask starts from the seed's second byte, bits 8 to 15, minus the
            // same base.
            int oddMask = ((seed & 0xffff) >>> 8) - base;
            if (oddMask < 0)
            {
                oddMask += 256;
            }
            // Characters at even and odd positions use separate masks. After each character, its
            // mask is rotated right by 3 within 8 bits and XORed with the new character, so every
            // output depends on the ones before it.
            for (int k = 0; k < chars.length; k++)
            {
                if (k % 2 == 0)
                {
                    chars[k] = (char) (chars[k] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[k]) & 0xff;
                }
                else
                {
                    chars[k] = (char) (chars[k] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[k]) & 0xff;
                }
            }
            // Interned and stored so later calls return the same String instance.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    static {
        // Seven slots, matching the seven ids that decryptString is called with across this class.
        String[] table = new String[7];
        int count = 0;
        // The count from the first blob becomes the starting slot for the second.
        count = decodeBlob(table, count, "", '\u0017', 42);
        decodeBlob(table, count, "", '\u001b', 67);
        encryptedStrings = table;
        decryptedStrings = new String[7];

        // These ids must match the switch cases in writeEntry and readEntries, or values would be
        // written and read with the wrong payload layout.
        typeIds.put(Byte.class, 0);
        typeIds.put(Short.class, 1);
        typeIds.put(Integer.class, 2);
        typeIds.put(Float.class, 3);
        typeIds.put(String.class, 4);
        typeIds.put(ItemStack.class, 5);
        typeIds.put(BlockPos.class, 6);
        typeIds.put(Vector3f2.class, 7);
    }
/**
 * Holds one value with its fixed type id and index plus a changed flag. The same objects are
 * shared between the store's map and the lists it returns.
 */
public static class Entry {
        private final int type;
        private final int index;
        /**
         * Mutable so updateObject and applyEntries can replace the value without changing the map.
         */
        private Object value;
        /**
         * Read and reset by takeDirtyEntries, and set by updateObject and markDirty.
         */
        private boolean changed;

    public Entry(int type, int index, Object value) {
        this.index = index;
        this.value = value;
        this.type = type;
        // Every new entry, including ones built by readEntries, starts flagged as changed.
        this.changed = true;
    }

    public int getIndex() {
        return index;
    }

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

        public int getType() {
            return type;
        }

        public boolean isChanged() {
            return changed;
        }

        public void setChanged(boolean dirty) {
            this.changed = dirty;
        }
    }
}
