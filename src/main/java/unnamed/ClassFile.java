package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * A <code>ClassFile</code> object represents the file structure of a
 * Java class file: a constant pool, fields, methods and attributes.
 * It is built from and written to a data input/output stream.
 *
 * <p>The following code snippet illustrates reading and writing a class file
 * <code>Foo.class</code>.
 *
 * <pre>
 * DataInputStream cf = new DataInputStream(new FileInputStream("Foo.class"));
 * ClassFile f = new ClassFile(cf);
 * cf.close();
 * f.rebuildAttributes();
 * f.write(new DataOutputStream(new FileOutputStream("Foo.class")));
 * </pre>
 */
@SuppressWarnings("unchecked")
public final class ClassFile {
    int major, minor;        // Java version
    ConstantPool pool;
    int thisClass;
    int accessFlags;
    int superClass;
    int[] interfaces;
    ArrayList methods;
    ArrayList fields;
    ArrayList attributes;
    String qualifiedClassName;
    String[] cachedInterfaceNames;
    String cachedSuperclass;

    /**
     * Java 1.1 major version.
     */
    public static final int JAVA_1 = 45;

    /**
     * Java 1.2 major version.
     */
    public static final int JAVA_2 = 46;

    /**
     * Java 1.3 major version.
     */
    public static final int JAVA_3 = 47;

    /**
     * Java 1.4 major version.
     */
    public static final int JAVA_4 = 48;

    /**
     * Java 1.5 major version.
     */
    public static final int JAVA_5 = 49;

    /**
     * Java 1.6 major version.
     */
    public static final int JAVA_6 = 50;

    /**
     * Java 1.7 major version.
     */
    public static final int JAVA_7 = 51;

    /**
     * Java 1.8 major version.
     */
    public static final int JAVA_8 = 52;

    /**
     * Default major version, raised at class load time depending on
     * which classes can be loaded.
     */
    public static int defaultMajorVersion;

    private static final String[] encodedStrings;

    private static final String[] decodedStrings;

    static {
        String[] strings = new String[16];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\t';
        int index = -1;
        if (dataLength > 0)
        nextChunk:
        while (true) {
            int key = 86;
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int pos = 0;
                // each character is masked with the key and a 7-step pattern
                do {
                    int mask;
                    switch (pos % 7) {
                        case 0 : mask = 24; break;
                        case 1 : mask = 21; break;
                        case 2 : mask = 2; break;
                        case 3 : mask = 60; break;
                        case 4 : mask = 116; break;
                        case 5 : mask = 19; break;
                        default : mask = 65; break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                    pos++;
                } while (pos < chars.length);
                String decoded = new String(chars).intern();
                if (stage == 0) {
                    strings[count++] = decoded;
                    if ((index += chunkLength) < dataLength) {
                        chunkLength = data.charAt(index);
                    } else {
                        break nextChunk;
                    }
                } else {
                    strings[count++] = decoded;
                    if ((index += chunkLength) < dataLength) {
                        chunkLength = data.charAt(index);
                        continue nextChunk;
                    }
                    // the first block is done, continue with the second one
                    data = "";
                    dataLength = data.length();
                    chunkLength = '\f';
                    index = -1;
                }
                key = 67;
                index++;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
        encodedStrings = strings;
        decodedStrings = new String[16];
        defaultMajorVersion = JAVA_3;
        try {
            Class.forName(decryptString(-14335, -11220));
            defaultMajorVersion = JAVA_5;
            Class.forName(decryptString(-14334, 16369));
            defaultMajorVersion = JAVA_6;
            Class.forName(decryptString(-14329, -14113));
            defaultMajorVersion = JAVA_7;
        } catch (Throwable e) {}
    }

    /**
     * Reads a class file.
     *
     * @param in	the data source.
     */
    public ClassFile(DataInputStream in) throws IOException {
        readFrom(in);
    }

    /**
     * Creates an empty class file whose major version is the default value.
     *
     * @see #defaultMajorVersion
     */
    public ClassFile(boolean isInterface, String classname,
            String superName) {
        major = defaultMajorVersion;
        minor = 0;

        pool = new ConstantPool(classname);
        thisClass = pool.getThisClassIndex();
        if (isInterface)
            accessFlags = 0x600;
        else
            accessFlags = 0x20;

        setSuperNameIndex(superName);
        interfaces = null;
        methods = new ArrayList();
        fields = new ArrayList();
        qualifiedClassName = classname;
        attributes = new ArrayList();
        attributes.add(new FileNameAttribute(pool, toSimpleName(qualifiedClassName)));
    }

    private void setSuperNameIndex(String superName) {
        if (superName == null) {
            superClass = pool.addClass(decryptString(-14332, -28502));
            cachedSuperclass = decryptString(-14331, 9073);
        } else {
            superClass = pool.addClass(superName);
            cachedSuperclass = superName;
        }
    }

    private static String toSimpleName(String classname) {
        String name;
        int index = classname.lastIndexOf('.');
        if (index < 0)
            name = classname;
        else
            name = classname.substring(index + 1);

        return name + decryptString(-14328, 2563);
    }

    /**
     * Replaces the constant pool with a new one that holds the entries
     * referenced from this class, its fields, methods and attributes.
     */
    public void compactConstantPool() {
        ConstantPool newPool = copyConstantPool();
        int n = fields.size();
        for (int i = 0; i < n; ++i) {
            FieldInfo finfo = (FieldInfo) fields.get(i);
            finfo.compact(newPool);
        }

        n = methods.size();
        for (int i = 0; i < n; ++i) {
            Handler minfo = (Handler) methods.get(i);
            minfo.compact(newPool);
        }

        attributes = Attribute.copyAll(attributes, newPool);
        pool = newPool;
    }

    private ConstantPool copyConstantPool() {
        ConstantPool newPool = new ConstantPool(qualifiedClassName);
        thisClass = newPool.getThisClassIndex();

        if (getSuperName() != null)
            superClass = newPool.addClass(getSuperName());

        if (interfaces != null) {
            int n = interfaces.length;
            for (int i = 0; i < n; ++i) {
                interfaces[i] = newPool.addClass(pool.getClassName(interfaces[i]));
            }
        }

        return newPool;
    }

    /**
     * Rebuilds the constant pool and the members for it.
     * Of the class attributes only three are kept, copied into the new pool.
     */
    public void rebuildAttributes() {
        ConstantPool newPool = copyConstantPool();

        ArrayList newAttributes = new ArrayList();

        Attribute firstKept = getAttribute(decryptString(-14333, -6389));
        if (firstKept != null)
            newAttributes.add(firstKept.copy(newPool, (Map) null));

        Attribute secondKept = getAttribute(decryptString(-14324, 30319));
        if (secondKept != null)
            newAttributes.add(secondKept.copy(newPool, (Map) null));

        Attribute thirdKept = getAttribute(decryptString(-14322, -5849));
        if (thirdKept != null)
            newAttributes.add(thirdKept.copy(newPool, (Map) null));

        int n = fields.size();
        for (int i = 0; i < n; ++i) {
            FieldInfo finfo = (FieldInfo) fields.get(i);
            finfo.rebuild(newPool);
        }

        n = methods.size();
        for (int i = 0; i < n; ++i) {
            Handler minfo = (Handler) methods.get(i);
            minfo.rebuild(newPool);
        }

        this.attributes = newAttributes;
        pool = newPool;
    }

    /**
     * Returns the constant pool table.
     */
    public ConstantPool getConstantPool() {
        return pool;
    }

    /**
     * Returns true if the 0x200 access flag is set.
     */
    public boolean isInterface() {
        return (accessFlags & 0x200) != 0;
    }

    /**
     * Returns true if the 0x10 access flag is set.
     */
    public boolean isFinal() {
        return (accessFlags & 0x10) != 0;
    }

    /**
     * Returns true if the 0x400 access flag is set.
     */
    public boolean isAbstract() {
        return (accessFlags & 0x400) != 0;
    }

    /**
     * Returns the access flags.
     */
    public int getAccessFlags() {
        return accessFlags;
    }

    /**
     * Sets the access flags.  The 0x20 flag is added unless the
     * 0x200 flag is set.
     */
    public void setAccessFlags(int acc) {
        if ((acc & 0x200) == 0)
            acc |= 0x20;

        accessFlags = acc;
    }

    /**
     * Looks up this class in the entry table attribute and returns
     * the value stored for it.
     * If the attribute or the entry is not found, it returns -1.
     */
    public int findInnerClassIndex() {
        ClassEntriesAttribute attr = (ClassEntriesAttribute) this.getAttribute(decryptString(-14336, 18471));
        if (attr != null) {
            String name = this.getName();
            int n = attr.entryCount();
            for (int i = 0; i < n; i++)
                if (name.equals(attr.entryClassName(i)))
                    return attr.entryValue(i);
        }

        return -1;
    }

    /**
     * Returns the qualified class name represented by this class file.
     */
    public String getName() {
        return qualifiedClassName;
    }

    /**
     * Sets the class name.
     */
    public void setName(String name) {
        rename(qualifiedClassName, name);
    }

    /**
     * Returns the super class name.
     */
    public String getSuperName() {
        if (cachedSuperclass == null)
            cachedSuperclass = pool.getClassName(superClass);

        return cachedSuperclass;
    }

    public int getSuperClassIndex(){
    	return superClass;
    }

    /**
     * Sets a super class.
     */
    public void setSuperName(String superName) throws CompileException {
        if (superName == null)
            superName = decryptString(-14331, 9073);

        try {
            superClass = pool.addClass(superName);
            int n = methods.size();
            for (int i = 0; i < n; ++i)
                ((Handler) methods.get(i)).setSuperclass(superName);
        } catch (BytecodeException e) {
            throw new CompileException(e);
        }
        cachedSuperclass = superName;
    }

    /**
     * Renames the name of the constant pool element referenced
     * from this class.
     *
     * @param oldName	previous fully-qualified class name.
     * @param newName	new fully-qualified class name.
     */
    public final void rename(String oldName, String newName) {
        if (oldName.equals(newName))
            return;

        if (oldName.equals(this.qualifiedClassName))
            this.qualifiedClassName = newName;

        oldName = DescriptorRemapper.toInternalName(oldName);
        newName = DescriptorRemapper.toInternalName(newName);

        pool.replaceStrings(oldName, newName);
        Attribute.renameClass(attributes, oldName, newName);
        int n = fields.size();
        for (int i = 0; i < n; ++i) {
            FieldInfo finfo = (FieldInfo) fields.get(i);
            String desc = finfo.getDescriptor();
            finfo.setDescriptor(DescriptorRemapper.remapDescriptor(desc, oldName, newName));
            Attribute.renameClass(finfo.getAttributes(), oldName, newName);
        }

        n = methods.size();
        for (int i = 0; i < n; ++i) {
            Handler minfo = (Handler) methods.get(i);
            String desc = minfo.getDescriptor();
            minfo.setDescriptor(DescriptorRemapper.remapDescriptor(desc, oldName, newName));
            Attribute.renameClass(minfo.getAttributes(), oldName, newName);
        }
    }

    /**
     * Renames the constant pool elements referenced
     * from this class.
     *
     * @param classnameMap	pairs of replaced and substituted
     *                          fully-qualified class names.
     */
    public final void remap(Map classnameMap) {
        String oldClassName = (String) classnameMap.get(DescriptorRemapper.toInternalName(qualifiedClassName));
        if (oldClassName != null)
            qualifiedClassName = DescriptorRemapper.toDotName(oldClassName);

        pool.remapEntries(classnameMap);
        Attribute.renameClasses(attributes, classnameMap);
        int n = fields.size();
        for (int i = 0; i < n; ++i) {
            FieldInfo finfo = (FieldInfo) fields.get(i);
            String desc = finfo.getDescriptor();
            finfo.setDescriptor(DescriptorRemapper.remapDescriptor(desc, classnameMap));
            Attribute.renameClasses(finfo.getAttributes(), classnameMap);
        }

        n = methods.size();
        for (int i = 0; i < n; ++i) {
            Handler minfo = (Handler) methods.get(i);
            String desc = minfo.getDescriptor();
            minfo.setDescriptor(DescriptorRemapper.remapDescriptor(desc, classnameMap));
            Attribute.renameClasses(minfo.getAttributes(), classnameMap);
        }
    }

    /**
     * Passes the class name map to the constant pool, the attributes
     * and the descriptors of all members without changing the descriptors.
     *
     * @param classnameMap	pairs of fully-qualified class names.
     */
    public final void remapReferences(Map classnameMap) {
        pool.remapEntries(classnameMap);
        Attribute.collectClasses(attributes, classnameMap);
        int n = fields.size();
        for (int i = 0; i < n; ++i) {
            FieldInfo finfo = (FieldInfo) fields.get(i);
            String desc = finfo.getDescriptor();
            DescriptorRemapper.remapDescriptor(desc, classnameMap);
            Attribute.collectClasses(finfo.getAttributes(), classnameMap);
        }

        n = methods.size();
        for (int i = 0; i < n; ++i) {
            Handler minfo = (Handler) methods.get(i);
            String desc = minfo.getDescriptor();
            DescriptorRemapper.remapDescriptor(desc, classnameMap);
            Attribute.collectClasses(minfo.getAttributes(), classnameMap);
        }
    }

    /**
     * Returns the names of the interfaces.
     *
     * @return an empty array if no interface is specified.
     */
    public String[] getInterfaces() {
        if (cachedInterfaceNames != null)
            return cachedInterfaceNames;

        String[] interfaceString = null;
        int[] interfaceIndexes = interfaces;
        if (interfaceIndexes == null)
            return cachedInterfaceNames = new String[0];

        int n = interfaceIndexes.length;
        interfaceString = new String[n];
        for (int i = 0; i < n; ++i) {
            interfaceString[i] = this.pool.getClassName(interfaces[i]);
        }

        cachedInterfaceNames = interfaceString;
        return interfaceString;
    }

    /**
     * Sets interfaces.
     *
     * @param interfaceTable	the names of interfaces.
     */
    public void setInterfaces(String[] interfaceTable) {
        cachedInterfaceNames = null;
        if (interfaceTable == null)
            return;

        int n = interfaceTable.length;
        interfaces = new int[n];
        for (int i = 0; i < n; ++i) {
            interfaces[i] = pool.addClass(interfaceTable[i]);
        }
    }

    /**
     * Appends an interface to the interfaces that
     * the class file directly implements.
     *
     * @param name	the fully-qualified name of the interface.
     */
    public void addInterface(String name) {
        cachedInterfaceNames = null;
        int info = pool.addClass(name);
        if (interfaces == null) {
            interfaces = new int[1];
            interfaces[0] = info;
        } else {
            int n = interfaces.length;
            int[] newarray = new int[n + 1];
            System.arraycopy(interfaces, 0, newarray, 0, n);
            newarray[n] = info;
            interfaces = newarray;
        }
    }

    /**
     * Returns the list kept in <code>methods</code>.
     *
     * @return		a list of <code>Handler</code> objects.
     * @see Handler
     */
    public List<Handler> getMethods() {
        return methods;
    }

    /** The first method of that name; null when there is none. */
    public Handler getHandler(String name) {
        for (Handler m : getMethods())
            if (m.getName().equals(name))
                return m;
        return null;
    }

    /**
     * Appends a method to the methods that the class file declares.
     * If one with the same name and descriptor is already declared, this method throws.
     *
     * @param minfo	a method to be added
     * @see #getMethods()
     */
    public void addMethod(Handler minfo) throws DuplicateMemberException {
        checkNoMethodNamed(minfo.getName(), minfo.getDescriptor());
        methods.add(minfo);
    }

    /**
     * appends a method without any check.
     */
    public final void appendMethod(Handler minfo) {
        methods.add(minfo);
    }

    private void checkNoMethodNamed(String name, String desc)
        throws DuplicateMemberException {
        ListIterator it = methods.listIterator(0);
        while (it.hasNext()) {
            Handler minfo = (Handler) it.next();
            if (minfo.getName().equals(name) && minfo.getDescriptor().equals(desc))
                throw new DuplicateMemberException(decryptString(-14323, 26245)
                                           + name);
        }
    }

    /**
     * Returns the list kept in <code>fields</code>.
     *
     * @return		a list of <code>FieldInfo</code>.
     * @see FieldInfo
     */
    public List<FieldInfo> getFields() {
        return fields;
    }

    /**
     * Returns a <code>FieldInfo</code> object represented
     * by the specified field <code>name</code>.
     *
     * @return null if no such field exists.
     */
    public FieldInfo getField(String name) {
        int n = fields.size();
        for (int i = 0; i < n; ++i) {
            FieldInfo finfo = (FieldInfo) fields.get(i);
            if (finfo.getName().equals(name))
                return finfo;
        }

        return null;    // not found
    }

    /**
     * Returns the <code>FieldInfo</code> object with a fixed name,
     * or null if there is none.
     *
     * @see FieldInfo
     */
    public FieldInfo getPrimaryField() {
        return getField(decryptString(-14321, -2545));
    }

    /**
     * Appends a field to the fields that the class file declares.
     * If a clashing one is already declared, this method throws.
     *
     * @param finfo	        field to be added.
     */
    public void addField(FieldInfo finfo) throws DuplicateMemberException {
        checkNoFieldClash(finfo);
        fields.add(finfo);
    }

    /**
     * appends a field without any check.
     */
    public final void appendField(FieldInfo finfo) {
        fields.add(finfo);
    }

    private void checkNoFieldClash(FieldInfo newFinfo)
        throws DuplicateMemberException {
        String name = newFinfo.getName();
        String descriptor = newFinfo.getDescriptor();
        ListIterator it = fields.listIterator(0);
        while (it.hasNext())
            if (isClashingField(newFinfo, name, descriptor,
                                (FieldInfo)it.next(), it))
                throw new DuplicateMemberException(decryptString(-14325, -1261)
                                           + name
                                           + decryptString(-14327, 7587)
                                           + getName());
    }

    private static boolean isClashingField(FieldInfo newFinfo, String newName,
                                           String newDescriptor, FieldInfo finfo,
                                           ListIterator it) {
        String name = finfo.getName();
        if (!name.equals(newName))
            return false;

        String descriptor = finfo.getDescriptor();

        if (!DescriptorRemapper.sameParameterTypes(descriptor, newDescriptor))
            return false;

        if (!descriptor.equals(newDescriptor))
            return false;

        if (isNotVolatile(finfo))
            return true;

        // an equal entry with the 0x40 flag is replaced by the new one
        it.remove();
        return false;
    }

    private static boolean isNotVolatile(FieldInfo fi) {
        return (fi.getAccessFlags() & 0x40) == 0;
    }

    /**
     * Returns a list containing all the attributes in the class file.
     *
     * @return		a list of <code>Attribute</code>
     * @see Attribute
     */
    public List getAttributes() {
        return attributes;
    }

    /**
     * Returns the attribute with the specified name.
     * If it is not found, this method returns null.
     *
     * @return		an <code>Attribute</code> object or null.
     * 
     * @see Attribute
     */
    public Attribute getAttribute(String name) {
        List list = attributes;
        int n = list.size();
        for (int i = 0; i < n; ++i) {
            Attribute attr = (Attribute) list.get(i);
            if (attr.getName().equals(name))
                return attr;
        }

        return null;
    }

    /** The class's annotation attributes. */
    public List<AnnotationAttribute> getAnnotations() {
        List<AnnotationAttribute> found = new ArrayList<>();
        for (Object attr : attributes)
            if (attr instanceof AnnotationAttribute)
                found.add((AnnotationAttribute) attr);
        return found;
    }

    /**
     * Adds an attribute.  If there is already an attribute with the same
     * name, the new one substitutes for it.
     * 
     * @see Attribute
     */
    public void addAttribute(Attribute info) {
        Attribute.removeByName(attributes, info.getName());
        attributes.add(info);
    }

    /**
     * Returns the file name held by the file name attribute.
     * If that attribute does not exist, then this method returns null.
     */
    public String getSourceFile() {
        FileNameAttribute sf = (FileNameAttribute) getAttribute(decryptString(-14326, -24925));
        if (sf == null)
            return null;
        else
            return sf.getFileName();
    }

    private void readFrom(DataInputStream in) throws IOException {
        int magic = in.readInt();
        if (magic != 0xCAFEBABE)
            throw new IOException(decryptString(
                        -14330, 664) + Integer.toHexString(magic));

        minor = in.readUnsignedShort();        // minor version
        major = in.readUnsignedShort();        // major version
        pool = new ConstantPool(in);
        accessFlags = in.readUnsignedShort();
        thisClass = in.readUnsignedShort();
        pool.setThisClassIndex(thisClass);
        superClass = in.readUnsignedShort();
        int n = in.readUnsignedShort();
        if (n == 0)
            interfaces = null;
        else {
            interfaces = new int[n];
            for (int i = 0; i < n; ++i)
                interfaces[i] = in.readUnsignedShort();
        }

        ConstantPool cp = pool;
        n = in.readUnsignedShort();
        fields = new ArrayList();
        for (int i = 0; i < n; ++i)
            appendField(new FieldInfo(cp, in));

        n = in.readUnsignedShort();
        methods = new ArrayList();
        for (int i = 0; i < n; ++i)
            appendMethod(new Handler(cp, in));

        attributes = new ArrayList();
        n = in.readUnsignedShort();
        for (int i = 0; i < n; ++i)
            addAttribute(Attribute.read(cp, in));

        this.qualifiedClassName = pool.getClassName(thisClass);
    }

    /**
     * Writes to a given output stream.
     *
     * @param out	the output stream
     */
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(0xCAFEBABE);
        out.writeShort(minor);        // minor version
        out.writeShort(major);        // major version
        pool.write(out);
        out.writeShort(accessFlags);
        out.writeShort(thisClass);
        out.writeShort(superClass);
        int n = interfaces == null ? 0 : interfaces.length;
        out.writeShort(n);
        for (int i = 0; i < n; ++i)
            out.writeShort(interfaces[i]);

        List list = fields;
        n = list.size();
        out.writeShort(n);
        for (int i = 0; i < n; ++i) {
            FieldInfo minfo = (FieldInfo) list.get(i);
            minfo.write(out);
        }

        list = methods;
        n = list.size();
        out.writeShort(n);
        for (int i = 0; i < n; ++i) {
            Handler finfo = (Handler) list.get(i);
            finfo.write(out);
        }

        out.writeShort(attributes.size());
        Attribute.writeAll(attributes, out);
    }

    /**
     * Returns the major version in the class file.
     *
     * @see #JAVA_1
     * @see #JAVA_2
     * @see #JAVA_3
     * @see #JAVA_4
     * @see #JAVA_5
     * @see #JAVA_6
     * @see #JAVA_7
     * @see #JAVA_8
     */
    public int getMajorVersion() {
        return major;
    }

    /**
     * Sets the major version in the class file.
     *
     * @see #JAVA_1
     * @see #JAVA_2
     * @see #JAVA_3
     * @see #JAVA_4
     * @see #JAVA_5
     * @see #JAVA_6
     * @see #JAVA_7
     * @see #JAVA_8
     * @see #defaultMajorVersion
     */
    public void setMajorVersion(int major) {
        this.major = major;
    }

    /**
     * Returns the minor version in the class file.
     */
    public int getMinorVersion() {
        return minor;
    }

    /**
     * Sets the minor version in the class file.
     */
    public void setMinorVersion(int minor) {
        this.minor = minor;
    }

    /**
     * Sets both the major and minor versions to 49 (Java 5).
     * It is equivalent to
     * <code>setMajorVersion(49); setMinorVersion(0)</code>.
     */
    public void resetVersion() {
        major = JAVA_5;
        minor = 0;
    }

    static String[] getStrings() {
        return Attribute.getStrings();
    }
    private static String decryptString(int id, int seed) {
        int slot = (id ^ 0xffffc80e) & 0xffff;
        if (encodedStrings[slot] == null) return "";
        if (decodedStrings[slot] == null) {
            char[] temp = encodedStrings[slot].toCharArray();
            int offset;
            switch (0xff & temp[0]) {
                case 0 : offset = 139; break;
                case 1 : offset = 53; break;
                case 2 : offset = 89; break;
                case 3 : offset = 23; break;
                case 4 : offset = 62; break;
                case 5 : offset = 217; break;
                case 6 : offset = 72; break;
                case 7 : offset = 46; break;
                case 8 : offset = 29; break;
                case 9 : offset = 151; break;
                case 10 : offset = 158; break;
                case 11 : offset = 47; break;
                case 12 : offset = 249; break;
                case 13 : offset = 99; break;
                case 14 : offset = 147; break;
                case 15 : offset = 80; break;
                case 16 : offset = 152; break;
                case 17 : offset = 219; break;
                case 18 : offset = 196; break;
                case 19 : offset = 109; break;
                case 20 : offset = 201; break;
                case 21 : offset = 240; break;
                case 22 : offset = 101; break;
                case 23 : offset = 177; break;
                case 24 : offset = 91; break;
                case 25 : offset = 92; break;
                case 26 : offset = 49; break;
                case 27 : offset = 197; break;
                case 28 : offset = 155; break;
                case 29 : offset = 173; break;
                case 30 : offset = 146; break;
                case 31 : offset = 43; break;
                case 32 : offset = 56; break;
                case 33 : offset = 250; break;
                case 34 : offset = 88; break;
                case 35 : offset = 40; break;
                case 36 : offset = 207; break;
                case 37 : offset = 244; break;
                case 38 : offset = 57; break;
                case 39 : offset = 73; break;
                case 40 : offset = 25; break;
                case 41 : offset = 156; break;
                case 42 : offset = 94; break;
                case 43 : offset = 1; break;
                case 44 : offset = 193; break;
                case 45 : offset = 52; break;
                case 46 : offset = 95; break;
                case 47 : offset = 82; break;
                case 48 : offset = 16; break;
                case 49 : offset = 252; break;
                case 50 : offset = 126; break;
                case 51 : offset = 225; break;
                case 52 : offset = 229; break;
                case 53 : offset = 231; break;
                case 54 : offset = 13; break;
                case 55 : offset = 45; break;
                case 56 : offset = 114; break;
                case 57 : offset = 141; break;
                case 58 : offset = 68; break;
                case 59 : offset = 48; break;
                case 60 : offset = 169; break;
                case 61 : offset = 222; break;
                case 62 : offset = 253; break;
                case 63 : offset = 166; break;
                case 64 : offset = 163; break;
                case 65 : offset = 21; break;
                case 66 : offset = 32; break;
                case 67 : offset = 144; break;
                case 68 : offset = 160; break;
                case 69 : offset = 100; break;
                case 70 : offset = 58; break;
                case 71 : offset = 208; break;
                case 72 : offset = 10; break;
                case 73 : offset = 8; break;
                case 74 : offset = 234; break;
                case 75 : offset = 77; break;
                case 76 : offset = 227; break;
                case 77 : offset = 131; break;
                case 78 : offset = 170; break;
                case 79 : offset = 135; break;
                case 80 : offset = 2; break;
                case 81 : offset = 220; break;
                case 82 : offset = 102; break;
                case 83 : offset = 157; break;
                case 84 : offset = 74; break;
                case 85 : offset = 15; break;
                case 86 : offset = 202; break;
                case 87 : offset = 105; break;
                case 88 : offset = 79; break;
                case 89 : offset = 178; break;
                case 90 : offset = 140; break;
                case 91 : offset = 121; break;
                case 92 : offset = 176; break;
                case 93 : offset = 145; break;
                case 94 : offset = 61; break;
                case 95 : offset = 233; break;
                case 96 : offset = 33; break;
                case 97 : offset = 230; break;
                case 98 : offset = 85; break;
                case 99 : offset = 218; break;
                case 100 : offset = 137; break;
                case 101 : offset = 84; break;
                case 102 : offset = 138; break;
                case 103 : offset = 129; break;
                case 104 : offset = 165; break;
                case 105 : offset = 203; break;
                case 106 : offset = 161; break;
                case 107 : offset = 11; break;
                case 108 : offset = 19; break;
                case 109 : offset = 106; break;
                case 110 : offset = 198; break;
                case 111 : offset = 54; break;
                case 112 : offset = 6; break;
                case 113 : offset = 148; break;
                case 114 : offset = 51; break;
                case 115 : offset = 127; break;
                case 116 : offset = 124; break;
                case 117 : offset = 125; break;
                case 118 : offset = 190; break;
                case 119 : offset = 189; break;
                case 120 : offset = 110; break;
                case 121 : offset = 245; break;
                case 122 : offset = 172; break;
                case 123 : offset = 179; break;
                case 124 : offset = 228; break;
                case 125 : offset = 66; break;
                case 126 : offset = 247; break;
                case 127 : offset = 235; break;
                case 128 : offset = 221; break;
                case 129 : offset = 38; break;
                case 130 : offset = 115; break;
                case 131 : offset = 113; break;
                case 132 : offset = 205; break;
                case 133 : offset = 7; break;
                case 134 : offset = 133; break;
                case 135 : offset = 238; break;
                case 136 : offset = 175; break;
                case 137 : offset = 81; break;
                case 138 : offset = 26; break;
                case 139 : offset = 174; break;
                case 140 : offset = 150; break;
                case 141 : offset = 9; break;
                case 142 : offset = 78; break;
                case 143 : offset = 132; break;
                case 144 : offset = 5; break;
                case 145 : offset = 98; break;
                case 146 : offset = 212; break;
                case 147 : offset = 111; break;
                case 148 : offset = 248; break;
                case 149 : offset = 104; break;
                case 150 : offset = 116; break;
                case 151 : offset = 239; break;
                case 152 : offset = 185; break;
                case 153 : offset = 24; break;
                case 154 : offset = 242; break;
                case 155 : offset = 3; break;
                case 156 : offset = 226; break;
                case 157 : offset = 191; break;
                case 158 : offset = 255; break;
                case 159 : offset = 65; break;
                case 160 : offset = 187; break;
                case 161 : offset = 241; break;
                case 162 : offset = 167; break;
                case 163 : offset = 83; break;
                case 164 : offset = 12; break;
                case 165 : offset = 210; break;
                case 166 : offset = 123; break;
                case 167 : offset = 224; break;
                case 168 : offset = 96; break;
                case 169 : offset = 22; break;
                case 170 : offset = 153; break;
                case 171 : offset = 194; break;
                case 172 : offset = 122; break;
                case 173 : offset = 117; break;
                case 174 : offset = 223; break;
                case 175 : offset = 120; break;
                case 176 : offset = 4; break;
                case 177 : offset = 27; break;
                case 178 : offset = 107; break;
                case 179 : offset = 20; break;
                case 180 : offset = 64; break;
                case 181 : offset = 213; break;
                case 182 : offset = 86; break;
                case 183 : offset = 200; break;
                case 184 : offset = 17; break;
                case 185 : offset = 0; break;
                case 186 : offset = 18; break;
                case 187 : offset = 180; break;
                case 188 : offset = 130; break;
                case 189 : offset = 183; break;
                case 190 : offset = 236; break;
                case 191 : offset = 119; break;
                case 192 : offset = 195; break;
                case 193 : offset = 35; break;
                case 194 : offset = 108; break;
                case 195 : offset = 31; break;
                case 196 : offset = 70; break;
                case 197 : offset = 71; break;
                case 198 : offset = 30; break;
                case 199 : offset = 69; break;
                case 200 : offset = 63; break;
                case 201 : offset = 181; break;
                case 202 : offset = 164; break;
                case 203 : offset = 55; break;
                case 204 : offset = 211; break;
                case 205 : offset = 112; break;
                case 206 : offset = 50; break;
                case 207 : offset = 36; break;
                case 208 : offset = 246; break;
                case 209 : offset = 93; break;
                case 210 : offset = 216; break;
                case 211 : offset = 184; break;
                case 212 : offset = 149; break;
                case 213 : offset = 67; break;
                case 214 : offset = 90; break;
                case 215 : offset = 251; break;
                case 216 : offset = 215; break;
                case 217 : offset = 87; break;
                case 218 : offset = 237; break;
                case 219 : offset = 232; break;
                case 220 : offset = 59; break;
                case 221 : offset = 209; break;
                case 222 : offset = 199; break;
                case 223 : offset = 37; break;
                case 224 : offset = 162; break;
                case 225 : offset = 168; break;
                case 226 : offset = 28; break;
                case 227 : offset = 41; break;
                case 228 : offset = 188; break;
                case 229 : offset = 76; break;
                case 230 : offset = 34; break;
                case 231 : offset = 159; break;
                case 232 : offset = 154; break;
                case 233 : offset = 39; break;
                case 234 : offset = 254; break;
                case 235 : offset = 192; break;
                case 236 : offset = 171; break;
                case 237 : offset = 103; break;
                case 238 : offset = 128; break;
                case 239 : offset = 134; break;
                case 240 : offset = 97; break;
                case 241 : offset = 118; break;
                case 242 : offset = 142; break;
                case 243 : offset = 214; break;
                case 244 : offset = 243; break;
                case 245 : offset = 14; break;
                case 246 : offset = 42; break;
                case 247 : offset = 143; break;
                case 248 : offset = 182; break;
                case 249 : offset = 186; break;
                case 250 : offset = 60; break;
                case 251 : offset = 44; break;
                case 252 : offset = 206; break;
                case 253 : offset = 75; break;
                case 254 : offset = 204; break;
                default : offset = 136;
            }
            int evenKey = (seed & 0xff) - offset;
            if (evenKey < 0)
                evenKey += 256;
            int oddKey = ((seed & 0xffff) >>> 8) - offset;
            if (oddKey < 0)
                oddKey += 256;
            // even and odd positions each use a rolling key fed by the decoded character
            for (int i = 0; i < temp.length; i++) {
                if (i % 2 == 0) {
                    temp[i] = (char) (temp[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ temp[i]) & 0xff;
                } else {
                    temp[i] = (char) (temp[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ temp[i]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(temp).intern();
        }
        return decodedStrings[slot];
    }
}
