/*
 * Represents an array type as an element node plus a dimension count. Kind resolution, the
 * compound flag and base-type matching are handed to the element, while depth and component
 * stripping are computed from the count. collectMembers accepts a target that is one of three
 * fixed base types, or an array whose depth and base component fit this one.
 */
package unnamed;

public class ArrayType extends JavaType
{
    private ConstraintNode element;
    private int dimensions;
    private static final String unsupportedMessage;
    
    public ArrayType(final ConstraintNode element, final int dim) {
        super(null);
        this.element = element;
        this.dimensions = dim;
    }
    
    @Override
    public Bytecode getKind() {
        // A null element kind propagates, leaving the array unresolved.
        final Bytecode elementKind = element.getKind();
        if (elementKind == null) {
            return null;
        }
        // Resolves in the element's own pool, falling back to the default pool when it has none.
        ClassPool pool = elementKind.getClassPool();
        if (pool == null) {
            pool = ClassPool.getDefault();
        }
        final String arrayRep = appendBrackets(elementKind.getName(), dimensions);
        try {
            return pool.lookup(arrayRep);
        }
        catch (final LookupException ex) {
            // Lookup failures reach callers as an unchecked RuntimeException.
            throw new RuntimeException(ex);
        }
    }
    
    @Override
    boolean isCompound() {
        return element.isCompound();
    }
    
    @Override
    public int getArrayDepth() {
        return dimensions;
    }
    
    @Override
    public JavaType getComponent() {
        // A depth-1 array yields its element directly; depth 3 yields a new ArrayType over the
        // same element with depth 2.
        if (dimensions == 1) {
            return element;
        }
        return new ArrayType(element, dimensions - 1);
    }
    
    @Override
    public int getSort() {
        return 1;
    }
    
    @Override
    public boolean isArray() {
        return true;
    }
    
    @Override
    public boolean isSubtypeOf(final JavaType variable) {
        throw new UnsupportedOperationException(ArrayType.unsupportedMessage);
    }
    
    @Override
    public boolean isNested() {
        return true;
    }
    
    public boolean collectMembers(final JavaType accessedVar) {
        // Any array matches a target whose kind has, by sameName, the name of objectType,
        // preservedType or otherPreservedType.
        if (sameName(accessedVar.getKind(), JavaType.objectType.getKind())) {
            return true;
        }
        if (sameName(accessedVar.getKind(), JavaType.preservedType.getKind())) {
            return true;
        }
        if (sameName(accessedVar.getKind(), JavaType.otherPreservedType.getKind())) {
            return true;
        }
        if (accessedVar.isArray()) {
            final JavaType accessedComp = getBaseComponent(accessedVar);
            final int accessedDepth = accessedVar.getArrayDepth();
            // A deeper target never fits: this depth 1 against a target of depth 2 returns false.
            if (accessedDepth > dimensions) {
                return false;
            }
            // A shallower target must absorb the leftover levels with its base component, so only
            // the three fixed types qualify; e.g. this depth 2 against a depth-1 array of
            // objectType returns true.
            if (accessedDepth < dimensions) {
                if (sameName(accessedComp.getKind(), JavaType.objectType.getKind())) {
                    return true;
                }
                if (sameName(accessedComp.getKind(), JavaType.preservedType.getKind())) {
                    return true;
                }
                if (sameName(accessedComp.getKind(), JavaType.otherPreservedType.getKind())) {
                    return true;
                }
                return false;
            }
            else {
                // Equal depths reduce to matching the element against the target's base component.
                final boolean res = element.collectMembers(accessedComp);
                return res;
            }
        }
        else {
            // Non-array targets match only the three fixed types checked above.
            return false;
        }
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ArrayType)) {
            return false;
        }
        final ArrayType arrayVar = (ArrayType)obj;
        // Equality needs both an equal element and the same depth.
        return element.equals(arrayVar.element) && dimensions == arrayVar.dimensions;
    }
    
    @Override
    public String toString() {
        return appendBrackets(element.toString(), dimensions);
    }
    
    static {
        // Decodes the message in place when the class loads.
        final char[] chars = "".toCharArray();
        final int length = chars.length;
        int index = 0;
        if (index < length)
        do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 101;
                    break;
                }
                case 1: {
                    key = 60;
                    break;
                }
                case 2: {
                    key = 55;
                    break;
                }
                case 3: {
                    key = 2;
                    break;
                }
                case 4: {
                    key = 36;
                    break;
                }
                case 5: {
                    key = 20;
                    break;
                }
                default: {
                    key = 120;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ (84 ^ key));
            ++index;
        } while (index < length);
        unsupportedMessage = new String(chars).intern();
    }
}
