package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Emulates the constant pool structure in Java classfiles, if a bit more
 * abstractly. It is manipulated as <code>Entry</code> objects which have
 * indices associated with them.
 */
public final class ConstantPool {
    /**
     * The list of entries in this constant pool.
     */
    PagedList entries;

    /**
     * The number of entries in this constant pool.
     */
    int count;

    /**
     * Index of the class entry naming this class; 0 when the pool was read
     * from a stream.
     */
    int selfIndex;

    /**
     * Map in which to cache entries for speedier searching.
     */
    HashMap entryMap;

    /**
     * Constants for each of the kinds of constant pool entry.
     */
    public static final int TAG_CLASS                = 7;
    public static final int TAG_FIELDREF             = 9;
    public static final int TAG_METHODREF            = 10;
    public static final int TAG_INTERFACE_METHODREF  = 11;
    public static final int TAG_STRING               = 8;
    public static final int TAG_INTEGER              = 3;
    public static final int TAG_FLOAT                = 4;
    public static final int TAG_LONG                 = 5;
    public static final int TAG_DOUBLE               = 6;
    public static final int TAG_NAME_AND_TYPE        = 12;
    public static final int TAG_UTF8                 = 1;
    public static final int TAG_METHOD_HANDLE        = 15;

    /**
     * Marker for this class itself: <code>addBytecodeClass</code> returns
     * the index of this class for it.
     */
    public static final Bytecode NONE = null;

    /**
     * Entry kind constants.
     */
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;

    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    static {
        String[] strings = new String[3];
        int n = 0;
        String packed = "";
        int length = packed.length();
        char chunkLength = 6;
        int pos = -1;
        if (length > 0)
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int k = 0;
            do {
                int key;
                switch (k % 7) {
                    case 0:  key = 80; break;
                    case 1:  key = 51; break;
                    case 2:  key = 82; break;
                    case 3:  key = 82; break;
                    case 4:  key = 78; break;
                    case 5:  key = 92; break;
                    default: key = 126; break;
                }
                chars[k] = (char) (chars[k] ^ (20 ^ key));
                k++;
            } while (k < chars.length);
            strings[n++] = new String(chars).intern();
            // each further chunk is preceded by its length
            if ((pos += chunkLength) >= length)
                break;
            chunkLength = packed.charAt(pos);
        }
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[3];
    }

    /**
     * Constructs a new constant pool with only the default entries and
     * with the Class entry set to the indicated name.
     */
    public ConstantPool(String className) {
        entries = new PagedList();
        addEntry(null);
        selfIndex = addClass(className);
    }

    /**
     * Reads a constant pool from a class file stream.
     */
    public ConstantPool(DataInputStream stream) throws IOException {
        readEntries(stream);
    }

    /**
     * Clears the internal structure caching the ConstantPoolEntries.
     * This cache is rebuilt automatically when it is needed, so it is
     * not harmful to call this method at any time.
     */
    void clearCache() {
        entryMap = null;
    }

    /**
     * Returns the number of entries in this constant pool.
     */
    public int getCount() {
        return count;
    }
    /**
     * Returns the name of this class.
     */
    public String getThisClassName() {
        return getClassName(selfIndex);
    }
    /**
     * Returns the index of the ClassConstant that identifies this class.
     */
    public int getThisClassIndex() {
        return selfIndex;
    }
    void setThisClassIndex(int selfIndex) {
        this.selfIndex = selfIndex;
    }
    /**
     * Returns the entry at the specified index.
     */
    Entry getEntry(int index) {
        return entries.get(index);
    }
    /**
     * Gets the tag of the entry that is stored at index `index'.
     */
    public int getTagAt(int index) {
        return getEntry(index).getTag();
    }
    /**
     * Gets the name of the class that is stored in the entry at index
     * `index'.
     */
    public String getClassName(int index) {
        ClassConstant  classEntry = (ClassConstant)getEntry(index);
        return classEntry == null ? null : DescriptorRemapper.toDotName(getUtf8(classEntry.nameIndex));
    }

    public String getClassDescriptor(int index) {
        ClassConstant  classEntry = (ClassConstant)getEntry(index);
        if  (classEntry == null)
            return null;
        String name = getUtf8(classEntry.nameIndex);
        if  (ClassFile.getStrings() != null && name.charAt(0) != '[') {
            name = DescriptorRemapper.toDescriptor(name);
        }
        return  name;
    }

    /**
     * Gets the name index that is stored in the entry at index `index'.
     */
    public int getNameIndex(int index) {
        return ((NameAndTypeEntry)getEntry(index)).nameIndex;
    }
    /**
     * Gets the descriptor index that is stored in the entry at index
     * `index'.
     */
    public int getDescriptorIndex(int index) {
        return ((NameAndTypeEntry)getEntry(index)).descriptorIndex;
    }
    /**
     * Gets the field class index that is stored in the entry at index
     * `index'.
     */
    public int getFieldClassIndex(int index) {
        return ((FieldrefEntry)getEntry(index)).classIndex;
    }
    /**
     * Gets the field name and type index that is stored in the entry at
     * index `index'.
     */
    public int getFieldNameAndTypeIndex(int index) {
        return ((FieldrefEntry)getEntry(index)).nameAndTypeIndex;
    }
    /**
     * Gets the class index of the method that is stored in the entry at
     * index `index'.
     */
    public int getMethodClassIndex(int index) {
        return ((MethodrefEntry)getEntry(index)).classIndex;
    }
    /**
     * Gets the class name of the method that is stored in the entry at
     * index `index'.
     */
    public String getMethodClassName(int index) {
        StringRefEntry methodRef = (StringRefEntry)getEntry(index);
        return methodRef == null ? null : getClassName(methodRef.classIndex);
    }
    /**
     * Gets the NameAndType index of the method that is stored in the
     * entry at index `index'.
     */
    public int getMethodNameAndTypeIndex(int index) {
        return ((MethodrefEntry)getEntry(index)).nameAndTypeIndex;
    }
    /**
     * Gets the method name of the method that is stored in the entry at
     * index `index'.
     */
    public String getMethodName(int index) {
        StringRefEntry methodRef = (StringRefEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)(methodRef == null || ClassFile.getStrings() == null ? methodRef : getEntry(methodRef.nameAndTypeIndex));
        return nat == null ? null : getUtf8(nat.nameIndex);
    }
    /**
     * Gets the method descriptor of the method that is stored in the entry
     * at index `index'.
     */
    public String getMethodDescriptor(int index) {
        StringRefEntry methodRef = (StringRefEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)(methodRef == null || ClassFile.getStrings() == null ? methodRef : getEntry(methodRef.nameAndTypeIndex));
        return nat == null ? null : getUtf8(nat.descriptorIndex);
    }
    /** The class name of the member reference at <code>index</code> when its name and descriptor are these; else null. */
    public String matchMember(String name, String desc, int index) {
        FieldrefEntry ref = (FieldrefEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)getEntry(ref.nameAndTypeIndex);
        if (getUtf8(nat.nameIndex).equals(name) && getUtf8(nat.descriptorIndex).equals(desc))
            return getClassName(ref.classIndex);
        return null;
    }
    /** The descriptor index of the method reference at <code>index</code> when it is a constructor of <code>className</code>; else 0. */
    public int memberOfClass(String className, int index) {
        FieldrefEntry ref = (FieldrefEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)getEntry(ref.nameAndTypeIndex);
        if (getUtf8(nat.nameIndex).equals("<init>") && getClassName(ref.classIndex).equals(className))
            return nat.descriptorIndex;
        return 0;
    }
    /**
     * Gets the string class index that is stored in the entry at index
     * `index'.
     */
    public int getRefClassIndex(int index) {
        return ((StringRefEntry)getEntry(index)).classIndex;
    }
    /**
     * Gets the string class name that is stored in the entry at index
     * `index'.
     */
    public String getRefClassName(int index) {
        StringRefEntry ref = (StringRefEntry)getEntry(index);
        return ref == null ? null : getClassName(ref.classIndex);
    }
    /**
     * Gets the string name and type index that is stored in the entry
     * at index `index'.
     */
    public int getRefNameAndTypeIndex(int index) {
        return ((StringRefEntry)getEntry(index)).nameAndTypeIndex;
    }
    /**
     * Gets the string ref name that is stored in the entry at index
     * `index'.
     */
    public String getRefName(int index) {
        StringRefEntry ref = (StringRefEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)(ref == null || ClassFile.getStrings() == null ? ref : getEntry(ref.nameAndTypeIndex));
        return nat == null ? null : getUtf8(nat.nameIndex);
    }
    /**
     * Gets the string ref descriptor that is stored in the entry at index
     * `index'.
     */
    public String getFieldDescriptor(int index) {
        StringRefEntry ref = (StringRefEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)(ref == null || ClassFile.getStrings() == null ? ref : getEntry(ref.nameAndTypeIndex));
        return nat == null ? null : getUtf8(nat.descriptorIndex);
    }
    /**
     * Gets the interface class index that is stored in the entry at
     * index `index'.
     */
    public int getInterfaceClassIndex(int index) {
        return ((InterfaceMethodrefEntry)getEntry(index)).classIndex;
    }
    /**
     * Gets the interface class name that is stored in the entry at index
     * `index'.
     */
    public String getInterfaceClassName(int index) {
        return getClassName(((InterfaceMethodrefEntry)getEntry(index)).classIndex);
    }
    /**
     * Gets the interface name and type index that is stored in the entry
     * at index `index'.
     */
    public int getInterfaceNameAndTypeIndex(int index) {
        return ((InterfaceMethodrefEntry)getEntry(index)).nameAndTypeIndex;
    }
    /**
     * Gets the interface name that is stored in the entry at index
     * `index'.
     */
    public String getInterfaceName(int index) {
        InterfaceMethodrefEntry interfaceRef = (InterfaceMethodrefEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)(interfaceRef == null || ClassFile.getStrings() == null ? interfaceRef : getEntry(interfaceRef.nameAndTypeIndex));
        return nat == null ? null : getUtf8(nat.nameIndex);
    }
    /**
     * Gets the interface descriptor that is stored in the entry at index
     * `index'.
     */
    public String getInterfaceDescriptor(int index) {
        InterfaceMethodrefEntry interfaceRef = (InterfaceMethodrefEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)(interfaceRef == null || ClassFile.getStrings() == null ? interfaceRef : getEntry(interfaceRef.nameAndTypeIndex));
        return nat == null ? null : getUtf8(nat.descriptorIndex);
    }
    /**
     * Gets the value of the entry at index `index'. This method only works
     * for "constant" types -- "int", "long", "String", etc.
     */
    public Object getValue(int index) {
        String[] strings = ClassFile.getStrings();
        Entry entry = getEntry(index);
        if  (strings != null && entry instanceof ShortConstant)
            return  getStringValue(index);
        else if (strings != null && entry instanceof FloatEntry)
            return  new Float(getFloatValue(index));
        else if (strings != null && entry instanceof IntegerEntry)
            return  new Integer(getIntValue(index));
        else if (strings != null && entry instanceof LongEntry)
            return  new Long(getLongValue(index));
        else if (strings != null ? entry instanceof DoubleEntry : entry instanceof ShortConstant)
            return  new Double(getDoubleValue(index));
        else
            return  null;
    }
    /**
     * Gets the integer value of the entry at index `index'.
     */
    public int getIntValue(int index) {
        return ((IntegerEntry)getEntry(index)).value;
    }
    /**
     * Gets the float value of the entry at index `index'.
     */
    public float getFloatValue(int index) {
        return ((FloatEntry)getEntry(index)).value;
    }
    /**
     * Gets the long value of the entry at index `index'.
     */
    public long getLongValue(int index) {
        return ((LongEntry)getEntry(index)).value;
    }
    /**
     * Gets the double value of the entry at index `index'.
     */
    public double getDoubleValue(int index) {
        return ((DoubleEntry)getEntry(index)).value;
    }
    /**
     * Gets the string value of the entry at index `index'.
     */
    public String getStringValue(int index) {
        return getUtf8(((ShortConstant)getEntry(index)).value);
    }
    /**
     * Gets the string contents of the UTF8 entry at index `index'.
     */
    public String getUtf8(int index) {
        return ((StringConstant)getEntry(index)).text;
    }
    /**
     * Get the index of the MethodRef/InterfaceMethodRef within a Method Handle entry
     */
    public int getHandleReferenceIndex(int index) {
        return ((MethodHandleEntry)getEntry(index)).referenceIndex;
    }
    /**
     * Get the method handle type of the Method Handle entry
     */
    public int getHandleKind(int index) {
        return ((MethodHandleEntry)getEntry(index)).kind;
    }
    /**
     * Returns the index of the string representing the type descriptor for a Method Type entry
     */
    public int getMethodTypeDescriptorIndex(int index) {
        return ((MethodTypeConstant)getEntry(index)).nameIndex;
    }
    /**
     * Returns the index of the bootstrap entry for a Bootstrap Type entry
     */
    public int getDynamicBootstrapIndex(int index) {
        return ((InvokeDynamicEntry)getEntry(index)).bootstrapIndex;
    }
    /**
     * Returns the index of the name-and-type entry for a Bootstrap Type entry
     */
    public int getDynamicNameAndTypeIndex(int index) {
        return ((InvokeDynamicEntry)getEntry(index)).nameAndTypeIndex;
    }
    /**
     * Returns the descriptor for a Bootstrap Type entry
     */
    public String getDynamicDescriptor(int index) {
        InvokeDynamicEntry dynamicEntry = (InvokeDynamicEntry)getEntry(index);
        NameAndTypeEntry nat = (NameAndTypeEntry)(dynamicEntry == null || ClassFile.getStrings() == null ? dynamicEntry : getEntry(dynamicEntry.nameAndTypeIndex));
        return nat == null ? null : getUtf8(nat.descriptorIndex);
    }
    /**
     * Returns the descriptor index of the field reference at `index' if its
     * owner is `owner' and it has a fixed name, or 0 otherwise.
     */
    public int findDescriptorIndex(String owner, int index) {
        return matchDescriptorIndex(owner, decodeString(-26416, -11552), index);
    }
    /**
     * Returns the descriptor index of the field reference at `index' if its
     * owner and name match, or 0 otherwise.
     */
    public int matchDescriptorIndex(String owner, String name, int index) {
        String[]  strings = ClassFile.getStrings();
        FieldrefEntry  fieldRef = (FieldrefEntry)getEntry(index);
        boolean  ownerMatches = getClassName(fieldRef.classIndex).equals(owner);
        if  (strings == null)
            return  ownerMatches ? 1 : 0;
        if  (ownerMatches) {
            NameAndTypeEntry  nat = (NameAndTypeEntry)getEntry(fieldRef.nameAndTypeIndex);
            return  getUtf8(nat.nameIndex).equals(name) ? nat.descriptorIndex : 0;
        }
        return  0;
    }
    /**
     * Returns the class name of the field reference at `index' if its name
     * and descriptor equal `name' and `descriptor', or null otherwise.
     */
    public String getOwnerIfMatches(String name, String descriptor, int index) {
        FieldrefEntry  fieldRef = (FieldrefEntry)getEntry(index);
        NameAndTypeEntry  nat = (NameAndTypeEntry)getEntry(fieldRef.nameAndTypeIndex);
        if  (getUtf8(nat.nameIndex).equals(name)
          && (ClassFile.getStrings() == null || getUtf8(nat.descriptorIndex).equals(descriptor)))
            return  getClassName(fieldRef.classIndex);
        else
            return  null;
    }
    private int addEntry(Entry entry) {
        entries.add(entry);
        return count++;
    }
    private int internEntry(final Entry entry) {
        String[]  strings = ClassFile.getStrings();
        Object    cached;
        if  (strings == null)
            cached = entryMap;
        else {
            if  (entryMap == null)
                entryMap = indexEntries(entries);
            cached = entryMap.get(entry);
        }
        Entry existing = (Entry)cached;
        if  (strings == null)
            return count++;
        if  (existing != null)
            return existing.index;
        entries.add(entry);
        entryMap.put(entry,entry);
        return count++;
    }
    // Remapping Methods:
    /**
     * Remaps the entry at `index' using `pool' and `map'. Index 0 stays 0.
     */
    public int remapIndex(int index, ConstantPool pool, Map map) {
        if  (ClassFile.getStrings() == null || index == 0)
            return index;
        else
            return getEntry(index).remap(this, pool, map);
    }
    /**
     * Adds an empty entry to this constant pool, and returns the index
     * assigned to the added entry.
     */
    int addNullEntry() {
        return addEntry(new NullEntry(count));
    }
    /**
     * Adds a new reference to the class represented by the passed
     * <code>Bytecode</code> object. If necessary, a <code>ClassConstant</code>
     * entry is added to this constant pool which refers to the name of the
     * passed <code>Bytecode</code> class.
     * @param  w The <code>Bytecode</code> to add a reference to.
     * @return The index of the referencing entry.
     */
    public int addClass(Bytecode w) {
        if  (ClassFile.getStrings() == null)
            return  w.isArray() ? 1 : 0;
        else if (w == NONE)
            return  selfIndex;
        else if (w.isArray())
            return  addClass(DescriptorRemapper.arrayDescriptor(w));
        else
            return  addClass(w.getInternalName());
    }
    /**
     * Adds a class entry for the class named `s' (converted with
     * <code>DescriptorRemapper.toInternalName</code>) and returns its index.
     * @param  s  The name of the class being referenced.
     * @return The index of the class entry.
     */
    public int addClass(String s) {
        return internEntry(new ClassConstant(addUtf8(DescriptorRemapper.toInternalName(s)),count));
    }
    /**
     * Adds a new name and type entry to the constant pool, and returns the
     * index of the entry.
     */
    public int addNameAndType(String name, String descriptor) {
        return addNameAndType(addUtf8(name),addUtf8(descriptor));
    }
    public int addNameAndType(int nameIndex, int descriptorIndex) {
        return internEntry(new NameAndTypeEntry(nameIndex, descriptorIndex,count));
    }
    /**
     * Adds a new method reference to the constant pool, and returns the
     * index of the entry. Existing equal entries are reused.
     */
    public int addMethodRef(int classIndex, String name, String descriptor) {
        return addMethodRef(classIndex,addNameAndType(name, descriptor));
    }
    public int addMethodRef(int classIndex, int nameAndTypeIndex) {
        return internEntry(new MethodrefEntry(classIndex, nameAndTypeIndex,count));
    }
    /**
     * Adds a new string reference entry to the constant pool, and returns
     * the index of the entry. Existing equal entries are reused.
     */
    public int addFieldRef(int classIndex, String name, String descriptor) {
        return addStringRef(classIndex,addNameAndType(name, descriptor));
    }
    public int addStringRef(int classIndex, int nameAndTypeIndex) {
        return internEntry(new StringRefEntry(classIndex, nameAndTypeIndex,count));
    }
    /**
     * Adds a new interface reference to the constant pool, and returns the
     * index of the entry. Existing equal entries are reused.
     */
    public int addInterfaceMethodRef(int classIndex, String name, String descriptor) {
        return addInterfaceMethodRef(classIndex,addNameAndType(name,descriptor));
    }
    public int addInterfaceMethodRef(int classIndex, int nameAndTypeIndex) {
        return internEntry(new InterfaceMethodrefEntry(classIndex, nameAndTypeIndex,count));
    }
    /**
     * Adds a string to the constant pool, and returns the index of the
     * resulting entry. This method ensures that it does not add any
     * duplicate entries.
     * @param  text   The text of the string.
     */
    public int addString(String text) {
        return internEntry(new ShortConstant(addUtf8(text),count));
    }
    /**
     * Adds a new integer to this constant pool.
     * @param  value  The integer to add.
     * @return The index of the resulting entry.
     */
    public int addInteger(int value) {
        return internEntry(new IntegerEntry(value,count));
    }
    /**
     * Adds a new float to the constant pool.
     * @param  value  The value of the float.
     * @return The index of the resulting entry.
     */
    public int addFloat(float value) {
        return internEntry(new FloatEntry(value,count));
    }
    /**
     * Adds a new long to the constant pool. When the long was newly added,
     * a null entry is inserted afterwards.
     * @param  value  The long to add.
     * @return The index of the resulting entry.
     */
    public int addLong(long value) {
        int  ret = internEntry(new LongEntry(value,count));
        if  (ClassFile.getStrings() == null || ret != count - 1)
            return  ret;
        addNullEntry();
        return  ret;
    }
    /**
     * Adds a new double to the constant pool. When the double was newly
     * added, a null entry is inserted afterwards.
     * @param  value  The double to add.
     * @return The index of the resulting entry.
     */
    public int addDouble(double value) {
        int  ret = internEntry(new DoubleEntry(value,count));
        if  (ClassFile.getStrings() == null || ret != count - 1)
            return  ret;
        addNullEntry();
        return  ret;
    }
    /**
     * Adds a UTF8 entry to this constant pool, and returns the index of
     * the resulting entry. This method ensures that it does not add any
     * duplicate entries.
     * @param  value  The value of the UTF8 entry.
     * @return The index of the resulting entry.
     */
    public int addUtf8(String value) {
        return internEntry(new StringConstant(value,count));
    }
    /**
     * Adds a MethodHandle entry to this constant pool, and returns the index of
     * the resulting entry. This method ensures that it does not add any
     * duplicate entries.
     * @param  kind            The method handle kind.
     * @param  referenceIndex  The index of the referenced entry.
     * @return The index of the resulting entry.
     */
    public int addMethodHandle(int kind, int referenceIndex) {
        return internEntry(new MethodHandleEntry(kind,referenceIndex,count));
    }
    /**
     * Adds a MethodType entry to this constant pool, and returns the index of
     * the resulting entry. This method ensures that it does not add any
     * duplicate entries.
     * @param  nameIndex  The index of the descriptor entry.
     * @return The index of the resulting entry.
     */
    public int addMethodType(int nameIndex) {
        return internEntry(new MethodTypeConstant(nameIndex,count));
    }
    /**
     * Adds an InvokeDynamic entry to this constant pool, and returns the index of
     * the resulting entry. This method ensures that it does not add any
     * duplicate entries.
     * @param  bootstrapIndex    The bootstrap index.
     * @param  nameAndTypeIndex  The index of the name and type entry.
     * @return The index of the resulting entry.
     */
    public int addInvokeDynamic(int bootstrapIndex, int nameAndTypeIndex) {
        return internEntry(new InvokeDynamicEntry(bootstrapIndex,nameAndTypeIndex,count));
    }
    // Info Methods:
    /**
     * Collects the non-null names that the entries of this constant pool
     * resolve to and returns them as a <code>Set</code>.
     */
    public Set collectStrings() {
        String[]     strings = ClassFile.getStrings();
        Set          set = new HashSet();
        PagedList    list = entries;
        for (int k = 1, len = count; k < len; k++) {
            String   name = list.get(k).resolveName(this);
            if  (strings == null)
                break;
            if  (name != null)
                set.add(name);
        }
        return set;
    }
    /**
     * Replaces all instances of the string `oldText' with the string
     * `newText'.
     * @param  oldText The existing text in the constant pool.
     * @param  newText The replacement text for the constant pool.
     */
    public void replaceStrings(String oldText, String newText) {
        PagedList    list = entries;
        String[]     strings = ClassFile.getStrings();
        for (int k = 1, len = count; k < len; k++) {
            list.get(k).remap(this,oldText,newText,entryMap);
            if  (strings == null)
                break;
        }
    }
    /**
     * Remaps all the entries contained in this constant pool with the
     * passed mapping.
     * @param  oldValues  A mapping between the old and new indices of
     *         the constant pool entries.
     */
    public void remapEntries(Map oldValues) {
        PagedList      list = entries;
        String[]       strings = ClassFile.getStrings();
        for (int k = 1, len = count; k < len; k++) {
            list.get(k).remap(this, oldValues, entryMap);
            if  (strings == null)
                break;
        }
    }
    /**
     * Reads in the entries stored in the passed <code>DataInputStream</code>.
     */
    private void readEntries(DataInputStream stream) throws IOException {
        int  len = stream.readUnsignedShort();
        entries = new PagedList(len);
        String[]  strings = ClassFile.getStrings();
        count = 0;
        addEntry(null);
        while (--len > 0) { // adjust for 1-base
            int  tag = readEntry(stream);
            if  (strings == null)
                break;
            if  (tag == TAG_LONG || tag == TAG_DOUBLE) {
                // longs and doubles occupy two slots
                addNullEntry();
                len--;
            }
        }
    }
    private static HashMap indexEntries(PagedList list) {
        String[]  strings = ClassFile.getStrings();
        HashMap map = new HashMap();
        int k = 1;
        do {
            Entry entry = list.get(k++);
            if  (entry == null)
                break;
            map.put(entry,entry);
        } while (strings != null);
        return map;
    }

    private int readEntry(DataInputStream stream)
      throws IOException {
        Entry entry;
        String[]  strings = ClassFile.getStrings();
        int   tag = stream.readUnsignedByte();
        switch  (tag) {
        case  TAG_UTF8:                 entry = new StringConstant(stream, this.count);if (strings != null) break;
        case  TAG_INTEGER:              entry = new IntegerEntry(stream, this.count);if (strings != null) break;
        case  TAG_FLOAT:                entry = new FloatEntry(stream, this.count);if (strings != null) break;
        case  TAG_LONG:                 entry = new LongEntry(stream, this.count);if (strings != null) break;
        case  TAG_DOUBLE:               entry = new DoubleEntry(stream, this.count);if (strings != null) break;
        case  TAG_CLASS:                entry = new ClassConstant(stream, this.count);if (strings != null) break;
        case  TAG_STRING:               entry = new ShortConstant(stream, this.count);if (strings != null) break;
        case  TAG_FIELDREF:             entry = new StringRefEntry(stream, this.count);if (strings != null) break;
        case  TAG_METHODREF:            entry = new MethodrefEntry(stream, this.count);if (strings != null) break;
        case  TAG_INTERFACE_METHODREF:  entry = new InterfaceMethodrefEntry(stream, this.count);if (strings != null) break;
        case  TAG_NAME_AND_TYPE:        entry = new NameAndTypeEntry(stream, this.count);if (strings != null) break;
        case  TAG_METHOD_HANDLE:        entry = new MethodHandleEntry(stream, this.count);if (strings != null) break;
        case  0x10:                     entry = new MethodTypeConstant(stream, this.count);if (strings != null) break;
        case  0x12:                     entry = new InvokeDynamicEntry(stream, this.count);if (strings != null) break;
        default:
            throw new IOException(decodeString(-26414, 2903) + tag + decodeString(-26415, 10135) + this.count);
        }
        addEntry(entry);
        return tag;
    }
    
    /**
     * Writes the entries in this constant pool to `stream'.
     */
    public void write(DataOutputStream stream)
      throws IOException {
        stream.writeShort(this.count);
        String[]       strings = ClassFile.getStrings();
        PagedList      list = entries;
        for (int k = 1, len = this.count; k < len; k++) {
            list.get(k).write(stream);
            if  (strings == null)
                break;
        }
    }
    // Printout Methods:
    /**
     * Prints all the entries of this constant pool to the default printstream
     * for debugging purposes.
     */
    public void dump() {
        PrintWriter  os = new PrintWriter(System.out,true);
        dump(os);
    }
    /**
     * Prints all the entries of this constant pool to the indicated
     * <code>PrintWriter</code> for debugging purposes.
     * @param  stream The stream to write to.
     */
    public void dump(PrintWriter stream) {
        String[]       strings = ClassFile.getStrings();
        for (int k = 1, len = this.count; k < len; k++) {
            stream.print(k);
            stream.print(" ");
            entries.get(k).dump(stream);
            if  (strings == null)
                break;
        }
    }
    private static Exception passThrough(Exception e) { return e; }
    /**
     * Decodes a string at runtime ...
     */
    private static String decodeString(int s1, int s2) {
        int slot = (s1 ^ 0xFFFF98D0) & 0xFFFF;
        if  (ENCODED_STRINGS[slot] == null) return "";
        if  (DECODED_STRINGS[slot] == null) {
            char[]    chars = ENCODED_STRINGS[slot].toCharArray();
            int key;
            switch  (chars[0] & 255) {
                case    0:      key = 217; break;
                case    1:      key = 155; break;
                case    2:      key = 124; break;
                case    3:      key = 185; break;
                case    4:      key = 127; break;
                case    5:      key = 247; break;
                case    6:      key = 19; break;
                case    7:      key = 103; break;
                case    8:      key = 134; break;
                case    9:      key = 243; break;
                case    10:     key = 223; break;
                case    11:     key = 15; break;
                case    12:     key = 106; break;
                case    13:     key = 71; break;
                case    14:     key = 240; break;
                case    15:     key = 49; break;
                case    16:     key = 81; break;
                case    17:     key = 141; break;
                case    18:     key = 7; break;
                case    19:     key = 55; break;
                case    20:     key = 67; break;
                case    21:     key = 194; break;
                case    22:     key = 233; break;
                case    23:     key = 236; break;
                case    24:     key = 208; break;
                case    25:     key = 70; break;
                case    26:     key = 3; break;
                case    27:     key = 131; break;
                case    28:     key = 68; break;
                case    29:     key = 76; break;
                case    30:     key = 54; break;
                case    31:     key = 136; break;
                case    32:     key = 221; break;
                case    33:     key = 69; break;
                case    34:     key = 228; break;
                case    35:     key = 18; break;
                case    36:     key = 29; break;
                case    37:     key = 47; break;
                case    38:     key = 126; break;
                case    39:     key = 25; break;
                case    40:     key = 214; break;
                case    41:     key = 20; break;
                case    42:     key = 204; break;
                case    43:     key = 35; break;
                case    44:     key = 80; break;
                case    45:     key = 135; break;
                case    46:     key = 87; break;
                case    47:     key = 13; break;
                case    48:     key = 8; break;
                case    49:     key = 114; break;
                case    50:     key = 73; break;
                case    51:     key = 105; break;
                case    52:     key = 143; break;
                case    53:     key = 4; break;
                case    54:     key = 152; break;
                case    55:     key = 77; break;
                case    56:     key = 118; break;
                case    57:     key = 116; break;
                case    58:     key = 91; break;
                case    59:     key = 24; break;
                case    60:     key = 199; break;
                case    61:     key = 187; break;
                case    62:     key = 165; break;
                case    63:     key = 92; break;
                case    64:     key = 205; break;
                case    65:     key = 63; break;
                case    66:     key = 53; break;
                case    67:     key = 241; break;
                case    68:     key = 79; break;
                case    69:     key = 123; break;
                case    70:     key = 119; break;
                case    71:     key = 148; break;
                case    72:     key = 1; break;
                case    73:     key = 32; break;
                case    74:     key = 234; break;
                case    75:     key = 88; break;
                case    76:     key = 37; break;
                case    77:     key = 130; break;
                case    78:     key = 39; break;
                case    79:     key = 43; break;
                case    80:     key = 224; break;
                case    81:     key = 154; break;
                case    82:     key = 163; break;
                case    83:     key = 237; break;
                case    84:     key = 190; break;
                case    85:     key = 206; break;
                case    86:     key = 2; break;
                case    87:     key = 193; break;
                case    88:     key = 169; break;
                case    89:     key = 231; break;
                case    90:     key = 215; break;
                case    91:     key = 170; break;
                case    92:     key = 211; break;
                case    93:     key = 229; break;
                case    94:     key = 151; break;
                case    95:     key = 27; break;
                case    96:     key = 40; break;
                case    97:     key = 175; break;
                case    98:     key = 235; break;
                case    99:     key = 153; break;
                case    100:    key = 75; break;
                case    101:    key = 172; break;
                case    102:    key = 225; break;
                case    103:    key = 138; break;
                case    104:    key = 117; break;
                case    105:    key = 255; break;
                case    106:    key = 34; break;
                case    107:    key = 203; break;
                case    108:    key = 62; break;
                case    109:    key = 160; break;
                case    110:    key = 222; break;
                case    111:    key = 227; break;
                case    112:    key = 174; break;
                case    113:    key = 112; break;
                case    114:    key = 176; break;
                case    115:    key = 192; break;
                case    116:    key = 249; break;
                case    117:    key = 9; break;
                case    118:    key = 82; break;
                case    119:    key = 6; break;
                case    120:    key = 65; break;
                case    121:    key = 50; break;
                case    122:    key = 56; break;
                case    123:    key = 99; break;
                case    124:    key = 46; break;
                case    125:    key = 252; break;
                case    126:    key = 158; break;
                case    127:    key = 10; break;
                case    128:    key = 44; break;
                case    129:    key = 16; break;
                case    130:    key = 61; break;
                case    131:    key = 142; break;
                case    132:    key = 178; break;
                case    133:    key = 107; break;
                case    134:    key = 108; break;
                case    135:    key = 220; break;
                case    136:    key = 95; break;
                case    137:    key = 11; break;
                case    138:    key = 23; break;
                case    139:    key = 85; break;
                case    140:    key = 94; break;
                case    141:    key = 250; break;
                case    142:    key = 200; break;
                case    143:    key = 96; break;
                case    144:    key = 31; break;
                case    145:    key = 51; break;
                case    146:    key = 110; break;
                case    147:    key = 150; break;
                case    148:    key = 216; break;
                case    149:    key = 156; break;
                case    150:    key = 146; break;
                case    151:    key = 226; break;
                case    152:    key = 171; break;
                case    153:    key = 210; break;
                case    154:    key = 198; break;
                case    155:    key = 41; break;
                case    156:    key = 36; break;
                case    157:    key = 245; break;
                case    158:    key = 48; break;
                case    159:    key = 218; break;
                case    160:    key = 212; break;
                case    161:    key = 120; break;
                case    162:    key = 197; break;
                case    163:    key = 100; break;
                case    164:    key = 182; break;
                case    165:    key = 111; break;
                case    166:    key = 145; break;
                case    167:    key = 209; break;
                case    168:    key = 139; break;
                case    169:    key = 248; break;
                case    170:    key = 232; break;
                case    171:    key = 26; break;
                case    172:    key = 30; break;
                case    173:    key = 140; break;
                case    174:    key = 12; break;
                case    175:    key = 22; break;
                case    176:    key = 129; break;
                case    177:    key = 83; break;
                case    178:    key = 42; break;
                case    179:    key = 72; break;
                case    180:    key = 33; break;
                case    181:    key = 161; break;
                case    182:    key = 173; break;
                case    183:    key = 89; break;
                case    184:    key = 188; break;
                case    185:    key = 137; break;
                case    186:    key = 184; break;
                case    187:    key = 196; break;
                case    188:    key = 60; break;
                case    189:    key = 177; break;
                case    190:    key = 17; break;
                case    191:    key = 115; break;
                case    192:    key = 251; break;
                case    193:    key = 86; break;
                case    194:    key = 93; break;
                case    195:    key = 52; break;
                case    196:    key = 167; break;
                case    197:    key = 195; break;
                case    198:    key = 64; break;
                case    199:    key = 5; break;
                case    200:    key = 0; break;
                case    201:    key = 84; break;
                case    202:    key = 122; break;
                case    203:    key = 179; break;
                case    204:    key = 219; break;
                case    205:    key = 254; break;
                case    206:    key = 238; break;
                case    207:    key = 102; break;
                case    208:    key = 213; break;
                case    209:    key = 78; break;
                case    210:    key = 183; break;
                case    211:    key = 58; break;
                case    212:    key = 166; break;
                case    213:    key = 74; break;
                case    214:    key = 113; break;
                case    215:    key = 98; break;
                case    216:    key = 125; break;
                case    217:    key = 149; break;
                case    218:    key = 66; break;
                case    219:    key = 253; break;
                case    220:    key = 144; break;
                case    221:    key = 45; break;
                case    222:    key = 128; break;
                case    223:    key = 109; break;
                case    224:    key = 157; break;
                case    225:    key = 239; break;
                case    226:    key = 97; break;
                case    227:    key = 244; break;
                case    228:    key = 101; break;
                case    229:    key = 104; break;
                case    230:    key = 28; break;
                case    231:    key = 59; break;
                case    232:    key = 162; break;
                case    233:    key = 164; break;
                case    234:    key = 90; break;
                case    235:    key = 207; break;
                case    236:    key = 147; break;
                case    237:    key = 191; break;
                case    238:    key = 201; break;
                case    239:    key = 189; break;
                case    240:    key = 21; break;
                case    241:    key = 246; break;
                case    242:    key = 121; break;
                case    243:    key = 132; break;
                case    244:    key = 133; break;
                case    245:    key = 38; break;
                case    246:    key = 180; break;
                case    247:    key = 242; break;
                case    248:    key = 186; break;
                case    249:    key = 159; break;
                case    250:    key = 181; break;
                case    251:    key = 14; break;
                case    252:    key = 202; break;
                case    253:    key = 230; break;
                case    254:    key = 168; break;
                default: key = 57;break;
            }
            int     k1 = ((s2 & 0x00FF) - key);
            int     k2 = (((s2 & 0xFFFF) >>> 8) - key);
            while   (k1 < 0) k1 += 256;
            while   (k2 < 0) k2 += 256;
            for     (int k = 0, len = chars.length; k < len; k++) {
                if  (k % 2 == 0) {          //1|3|5...
                    chars[k] ^= k1;
                    k1 = ((chars[k] ^ ((k1 >>> 3 | (k1 << 5)))) & 0xFF);
                } else {                    //2|4|6...
                    chars[k] ^= k2;
                    k2 = ((chars[k] ^ ((k2 >>> 3 | (k2 << 5)))) & 0xFF);
                }
            }
            DECODED_STRINGS[slot] = (new String(chars)).intern();
        }
        return DECODED_STRINGS[slot];
    }
}
