package unnamed;

/** A local variable in the compiler's scope: its type code, class name, array depth and slot. */
public class ScopeEntry {
    private final int type;
    private final String className;
    private final int arrayDim;
    private final int index;
    private final NameNode name;

    public ScopeEntry(int type, String className, int arrayDim, int index, NameNode name) {
        this.type = type;
        this.className = className;
        this.arrayDim = arrayDim;
        this.index = index;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public int getArrayDim() {
        return arrayDim;
    }

    public int getIndex() {
        return index;
    }
}
