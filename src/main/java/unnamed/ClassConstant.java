/*
 * A class-reference constant-pool entry (tag 7) that holds only the pool index of the UTF-8 class
 * name. It is built from a pool index or read as an unsigned two-byte index, and written back in
 * the same layout. Two in-place remap methods point the entry at a new UTF-8 name, either for a
 * single old-to-new rename or through a name map. A third adds an equivalent class entry to
 * another pool. Because equality and hashing use nameIndex, the in-place remaps take the entry out
 * of the caller's table before changing that index.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

class ClassConstant extends Entry {
    
    static final int TAG = 7; // Class_info
    
    int nameIndex;

    public ClassConstant(int nameIndex, int globalIndex) {
        super(globalIndex);
        this.nameIndex = nameIndex;
    }

    public ClassConstant(DataInputStream in, int globalIndex) throws IOException {
        super(globalIndex);
        this.nameIndex = in.readUnsignedShort();
    }
    
    @Override
    public int hashCode() {
        // Entries with the same name index hash alike, so a HashMap keyed by entries can spot
        // duplicates within one pool.
        return nameIndex;
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean off = obj instanceof ClassConstant;
        return Attribute.getStrings() == null ? off : (off ? nameIndex == ((ClassConstant) obj).nameIndex : false);
    }
    
    @Override
    public int getTag() {
        return TAG;
    }
    
    @Override
    public String resolveName(ConstantPool pool) {
        // Looks up the pool's UTF-8 text at nameIndex, which is the class name this entry refers
        // to.
        return pool.getUtf8(nameIndex);
    }
    
    @Override
    public void remap(ConstantPool pool, String oldClass, String newClass, HashMap table) {
        String oldString = pool.getUtf8(nameIndex);
        String[] strings = Attribute.getStrings();
        boolean matches = oldString.equals(oldClass);
        if (strings == null) {
            return;
        }
        String newString = null;
        if (matches) {
            newString = newClass;
        } else if (oldString.charAt(0) == '[') {
            String remapped = DescriptorRemapper.remapDescriptor(oldString, oldClass, newClass);
            // This is an identity test: only a returned object other than the input counts as a
            // change.
            if (remapped != oldString) {
                newString = remapped;
            }
        }

        if (newString == null) {
            return;
        }
        if (table != null) {
            // nameIndex feeds hashCode and equals, so the entry must leave the table before the
            // index changes and be re-added after. Otherwise the HashMap would file it under a
            // stale hash.
            table.remove(this);
            nameIndex = pool.addUtf8(newString);
            table.put(this, this);
        } else {
            nameIndex = pool.addUtf8(newString);
        }
    }

    @Override
    public void remap(ConstantPool pool, Map classRemap, HashMap table) {
        String[] strings = Attribute.getStrings();
        String oldString = pool.getUtf8(nameIndex);
        if (strings == null) {
            return;
        }
        String newString = null;
        if (oldString.charAt(0) == '[') {
            String remapped = DescriptorRemapper.remapDescriptor(oldString, classRemap);
            if (remapped != oldString) {
                newString = remapped;
            }
        } else {
            // classRemap maps old names to new ones. A missing mapping, or one equal to the
            // current name, leaves the entry unchanged.
            String mapped = (String) classRemap.get(oldString);
            if (mapped != null && !mapped.equals(oldString)) {
                newString = mapped;
            }
        }
        if (newString == null) {
            return;
        }
        if (table != null) {
            table.remove(this);
            nameIndex = pool.addUtf8(newString);
            table.put(this, this);
        } else {
            nameIndex = pool.addUtf8(newString);
        }
    }
    
    @Override
    public int remap(ConstantPool pool, ConstantPool newPool, Map classRemap) {
        String[] strings = Attribute.getStrings();
        String name = pool.getUtf8(nameIndex);
        if (strings == null) {
            name = (String) (Object) classRemap;
        } else if (classRemap != null) {
            // Names with no mapping are copied to the new pool under their existing text.
            String mappedName = (String) classRemap.get(name);
            if (mappedName != null) {
                name = mappedName;
            }
        }
        return newPool.addClass(name);
    }
    
    @Override
    public void write(DataOutputStream out) throws IOException {
        // One tag byte, then the index as two bytes, which is the layout the stream constructor
        // reads back with readUnsignedShort.
        out.writeByte(TAG);
        out.writeShort(nameIndex);
    }
    
    private static final String label;

    @Override
    public void dump(PrintWriter out) {
        // Prints the raw pool index, not the resolved class name.
        out.print(label);
        out.println(nameIndex);
    }

    static {
        String decoded;
        char[] cc = "".toCharArray();
        int i = 0;
        if (i < cc.length)
        do {
            // The label is computed once at class load by XOR-ing each character with 1 and a key
            // that repeats every seven positions; the result is interned.
            cc[i] = (char) (cc[i] ^ 1 ^ (i % 7 == 0 ? 75 : (i % 7 == 1 ? 32 : (i % 7 == 2 ? 44 : (i % 7 == 3 ? 99 : (i % 7 == 4 ? 2 : (i % 7 == 5 ? 71 : 57)))))));
            i++;
        } while (i < cc.length);
        decoded = new String(cc).intern();
        label = decoded;
    }
}
