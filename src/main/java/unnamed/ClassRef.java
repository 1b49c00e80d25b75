package unnamed;

/** A declared type of the source compiler: a type code (307 for a class), its array depth and, for a class, its name. */
public class ClassRef {
    private final int typeCode;
    private final int arrayDepth;
    private final String name;

    public ClassRef(int typeCode, int arrayDepth, String name) {
        this.typeCode = typeCode;
        this.arrayDepth = arrayDepth;
        this.name = name;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getArrayDepth() {
        return arrayDepth;
    }

    public String getName() {
        return name;
    }

    /** The names of a dotted-name list, joined by <code>sep</code>. */
    public static String joinName(TypeNode node, char sep) {
        StringBuilder name = new StringBuilder();
        for (TypeNode n = node; n != null; n = n.getNext()) {
            if (name.length() > 0)
                name.append(sep);
            name.append(((NameNode) n.getValue()).getName());
        }
        return name.toString();
    }
}
