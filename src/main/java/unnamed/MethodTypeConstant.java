/*
 * A MethodType constant-pool entry (tag 16) that stores the pool index of a UTF-8 method
 * descriptor. Each remap runs the whole descriptor through DescriptorRemapper. The in-place remaps
 * repoint nameIndex only when a different string object comes back. The pool-to-pool form adds a
 * fresh descriptor and MethodType entry to a target pool. Because equality and hashing use
 * nameIndex, the entry is removed from the caller's table before the index changes and put back
 * afterwards.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

class MethodTypeConstant extends Entry {
    
    static final int TAG = 16; // MethodType_info
    
    int nameIndex;

    public MethodTypeConstant(int nameIndex, int globalIndex) {
        super(globalIndex);
        this.nameIndex = nameIndex;
    }
    
    public MethodTypeConstant(DataInputStream in, int globalIndex) throws IOException {
        super(globalIndex);
        this.nameIndex = in.readUnsignedShort();
    }
    
    @Override
    public int hashCode() {
        // The hash is the descriptor's pool index, matching what equals compares.
        return nameIndex;
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean off = obj instanceof MethodTypeConstant;
        return Attribute.getStrings() == null ? off : (off ? nameIndex == ((MethodTypeConstant) obj).nameIndex : false);
    }

    @Override
    public int getTag() {
        return TAG;
    }
    
    @Override
    public void remap(ConstantPool pool, String oldClass, String newClass, HashMap table) {
        String[] strings = Attribute.getStrings();
        String oldString = pool.getUtf8(nameIndex);
        String newString = DescriptorRemapper.remapDescriptor(oldString, oldClass, newClass);

        // Identity comparison: if the remapper returns the same string object, the descriptor is
        // treated as unchanged and the pool is not touched.
        if (oldString == newString || strings == null) {
            return;
        }
        if (table != null) {
            // Removal must come before nameIndex changes, because the hash depends on it;
            // re-adding afterwards files the entry under its new hash.
            table.remove(this);
            nameIndex = pool.addUtf8(newString);
            table.put(this, this);
        } else {
            nameIndex = pool.addUtf8(newString);
        }
    }
    
    @Override
    public void remap(ConstantPool pool, Map classRemap, HashMap table) {
        String oldString = pool.getUtf8(nameIndex);
        String[] strings = Attribute.getStrings();
        String newString = DescriptorRemapper.remapDescriptor(oldString, classRemap);
        if (oldString == newString || strings == null) {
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
        // The remapped descriptor is added to newPool as UTF-8 first, since the MethodType entry
        // needs that index. The returned value is the new entry's index, and this entry stays as
        // it was.
        return newPool.addMethodType(newPool.addUtf8(DescriptorRemapper.remapDescriptor(pool.getUtf8(nameIndex), classRemap)));
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        // The layout matches the stream constructor: a tag byte, then the two-byte descriptor
        // index.
        out.writeByte(TAG);
        out.writeShort(nameIndex);
    }

    private static final String label;

    @Override
    public void dump(PrintWriter out) {
        // Prints the numeric descriptor index, not the descriptor text.
        out.print(label);
        out.println(nameIndex);
    }

    static {
        String decoded;
        char[] cc = "".toCharArray();
        int i = 0;
        if (i < cc.length)
        do {
            // The label is derived once at class load by XOR-ing each character with 98 and a key
            // that repeats every seven positions, then interned.
            cc[i] = (char) (cc[i] ^ 98 ^ (i % 7 == 0 ? 121 : (i % 7 == 1 ? 20 : (i % 7 == 2 ? 41 : (i % 7 == 3 ? 122 : (i % 7 == 4 ? 66 : (i % 7 == 5 ? 55 : 38)))))));
            i++;
        } while (i < cc.length);
        decoded = new String(cc).intern();
        label = decoded;
    }

}
