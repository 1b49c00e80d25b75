package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * One entry of a class file's constant pool; <code>index</code> is its slot in the pool.
 */
abstract class Entry {
    int index;

    Entry(int index) {
        this.index = index;
    }

    /** The constant pool tag of this entry. */
    public abstract int getTag();

    /** Copies this entry into <code>dest</code>, renaming classes by <code>map</code>; returns the new index. */
    public abstract int remap(ConstantPool src, ConstantPool dest, Map map);

    /** The class name this entry names, or null. */
    public String resolveName(ConstantPool pool) {
        return null;
    }

    /** Renames class <code>oldName</code> to <code>newName</code> in this entry. */
    public void remap(ConstantPool pool, String oldName, String newName, HashMap table) {
    }

    /** Renames classes by <code>map</code> in this entry. */
    public void remap(ConstantPool pool, Map map, HashMap table) {
    }

    public abstract void write(DataOutputStream out) throws IOException;

    public abstract void dump(PrintWriter out);
}
