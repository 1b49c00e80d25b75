/*
 * Models Java types for bytecode analysis. Each JavaType wraps a Bytecode type, or null for the
 * null and sentinel types, plus a sentinel flag, and offers subtype tests and a merge that finds a
 * nearest common supertype. The static initializer builds the primitive and void instances once
 * and registers them in an identity-keyed cache that of() and getComponent() check before
 * allocating. commonSuper sends two arrays to lowestCommon and other reference types to erase,
 * which climbs superclass chains with commonSuperclass and gathers shared interfaces through
 * collectFields, collectFieldsInto and retainCommon. Nearly every method reads Checker.getKey()
 * first and runs its full logic only when that key is non-null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents a type in the Java type system.
 */
public class JavaType
{
    /**
     * The wrapped bytecode type. It is null for nullType, unknownType, anyType and emptyType, and
     * for a fromName lookup of an empty name, so methods that dereference it check for null first
     * on the keyed path.
     */
    private final Bytecode type;
    /**
     * True only for the three instances built through the private two-argument constructor:
     * unknownType, anyType and emptyType. With a key, isNested reports these as neither reference
     * nor primitive, so commonSuper turns any merge involving them into emptyType.
     */
    private final boolean sentinel;

    /**
     * Keyed by identity, so a lookup hits only for the exact Bytecode constants registered at the
     * end of the static block (nine primitive and void kinds). Every other type, arrays included,
     * gets a fresh wrapper from of() and getComponent(), so such wrappers must be compared with
     * equals, not ==.
     */
    private static final Map cache;

    /** Primitive boolean type.*/
    public static final JavaType booleanType;

    /** Primitive byte type. */
    public static final JavaType byteType;

    /** Primitive char type. */
    public static final JavaType charType;

    /** Primitive double type. */
    public static final JavaType doubleType;

    /** Primitive float type. */
    public static final JavaType floatType;

    /** Primitive int type. */
    public static final JavaType intType;

    /** Primitive long type. */
    public static final JavaType longType;

    /** Primitive short type. */
    public static final JavaType shortType;

    /** Void type. */
    public static final JavaType voidType;

    /** Null literal type. */
    public static final JavaType nullType;

    /** Unknown type marker. */
    public static final JavaType unknownType;

    /** Any type marker. */
    public static final JavaType anyType;

    /** Empty type marker, the result when two types have no common type. */
    public static final JavaType emptyType;

    /** Type looked up by name; the fallback when array types do not merge. */
    public static final JavaType objectType;

    /** Type looked up by name whose arrays are kept when merging arrays. */
    public static final JavaType preservedType;

    /** Another type looked up by name whose arrays are kept when merging arrays. */
    public static final JavaType otherPreservedType;

    /** Type looked up by name. */
    public static final JavaType namedType;

    /**
     * Nine slots filled by the unpacking loop in the static block; a slot left null makes
     * decryptString return an empty string for that index.
     */
    private static final String[] encodedStrings;

    /**
     * Per-slot memo for decryptString; a slot is filled the first time its index is decoded and
     * reused on every later call.
     */
    private static final String[] decodedStrings;

    /**
     * The order of steps is fixed: encodedStrings and decodedStrings must be assigned before the
     * fromName(decryptString(...)) calls read them, and cache must exist before the puts at the
     * end. A LookupException thrown from fromName here surfaces as an error during class
     * initialization.
     */
    static
    {
        // unpack the encrypted string table
        String[] strings = new String[9];
        // Index of the next free slot in strings; each decoded segment fills one slot.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int segmentLength = 5;
        int position = -1;
        int seed = 69;
        boolean lastBatch = false;
        // The loop is entered only when the packed source has characters; each pass decodes one
        // segment into the next slot.
        if (packedLength > 0)
        while (true) {
            // position starts at -1 so the first increment lands on 0; on later passes it points
            // at the length character, and this increment steps past it to the segment's first
            // character.
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven constants by character index, and each character
                // is XORed with seed XOR mask, so the same character decodes differently depending
                // on its position within the segment.
                switch (index % 7) {
                    case 0:
                        mask = 45;
                        break;
                    case 1:
                        mask = 78;
                        break;
                    case 2:
                        mask = 18;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 39;
                        break;
                    case 5:
                        mask = 50;
                        break;
                    default:
                        mask = 99;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets the decoded strings be shared with equal literals elsewhere in the
            // program.
            strings[count++] = new String(chars).intern();
            // The character right after a segment holds the length of the next segment, read as
            // its char value.
            if ((position += segmentLength) < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            // The second source has been exhausted, so unpacking ends.
            if (lastBatch) {
                break;
            }
            // The first source is done; the state is reset for the second source, which uses its
            // own seed and initial segment length.
            packed = "";
            packedLength = "".length();
            segmentLength = 14;
            position = -1;
            seed = 97;
            lastBatch = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[9];
        cache = new IdentityHashMap();
        // Primitive and void instances are built directly and registered in the cache below, so
        // of() returns these same objects for those kinds.
        booleanType = new JavaType(Bytecode.BOOLEAN);
        byteType = new JavaType(Bytecode.BYTE);
        charType = new JavaType(Bytecode.CHAR);
        doubleType = new JavaType(Bytecode.DOUBLE);
        floatType = new JavaType(Bytecode.FLOAT);
        intType = new JavaType(Bytecode.INT);
        longType = new JavaType(Bytecode.LONG);
        shortType = new JavaType(Bytecode.SHORT);
        voidType = new JavaType(Bytecode.VOID);
        // nullType is not a sentinel, so with a key isNested returns true for it and it merges
        // with any reference type.
        nullType = new JavaType(null);
        // The three sentinels are distinct objects with identical state; code tells them apart
        // only by identity, as getSort and toString do.
        unknownType = new JavaType(null, true);
        anyType = new JavaType(null, true);
        emptyType = new JavaType(null, true);
        // Named types come from the default class pool through fromName; their names come from the
        // decoded string table.
        objectType = fromName(decryptString(-20629, -21221));
        preservedType = fromName(decryptString(-20628, 11273));
        otherPreservedType = fromName(decryptString(-20630, -13425));
        namedType = fromName(decryptString(-20627, 30992));
        // Only these nine kinds are cached; the order of the puts does not matter.
        cache.put(Bytecode.BOOLEAN, booleanType);
        cache.put(Bytecode.CHAR, charType);
        cache.put(Bytecode.DOUBLE, doubleType);
        cache.put(Bytecode.INT, intType);
        cache.put(Bytecode.LONG, longType);
        cache.put(Bytecode.SHORT, shortType);
        cache.put(Bytecode.FLOAT, floatType);
        cache.put(Bytecode.BYTE, byteType);
        cache.put(Bytecode.VOID, voidType);
    }

    /**
     * Gets a java type object for a given bytecode.
     *
     * @param type the bytecode type to use as a base.
     * @return the type object.
     */
    public static JavaType of(Bytecode type)
    {
        // With a key, returns the cached singleton for a primitive or void kind and a new uncached
        // wrapper for any other type. For example, of(Bytecode.INT) is always intType, while two
        // calls for the same class type yield two different but equal objects. Without a key, the
        // cached value or null is returned.
        String checkedKey = Checker.getKey();
        JavaType javaType = (JavaType) cache.get(type);
        if(checkedKey == null) {
            return javaType;
        }
        else {
            return javaType == null ? new JavaType(type) : javaType;
        }
    }

    /**
     * An empty name yields a non-sentinel wrapper around null. Any other name is looked up in the
     * default ClassPool, and a failed lookup is rethrown unchecked.
     */
    static JavaType fromName(String name)
    {
        if (name.isEmpty()) return new JavaType(null);
        try {
            ClassPool builder = ClassPool.getDefault();
            return new JavaType(builder.lookup(name));
        }
        catch(LookupException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Package-level constructor; every instance made here is a non-sentinel.
     */
    JavaType(Bytecode type)
    {
        this(type, false);
    }

    /**
     * Private so that only the static block can create sentinel instances.
     */
    private JavaType(Bytecode type, boolean sentinel)
    {
        this.type = type;
        this.sentinel = sentinel;
    }

    /**
     * Always false for a plain JavaType.
     */
    boolean isCompound()
    {
        return false;
    }

    /**
     * Determines the sort of value: 2 for the long, double and any types,
     * 1 for every other type.
     *
     * @return the sort of value.
     */
    public int getSort()
    {
        // Worked cases with a key: longType gives 2, doubleType gives 2, anyType gives 2 by
        // identity, and intType or any reference type gives 1.
        String checkedKey = Checker.getKey();
        if (type == Bytecode.LONG) {
            return 2;
        }
        // The double kind counts as 2 only when the key is non-null; long counts as 2 either way.
        if (checkedKey != null && type == Bytecode.DOUBLE) {
            return 2;
        }
        return this != anyType ? 1 : 2;
    }

    /**
     * Gets the underlying bytecode type for this type. If none, null is
     * returned.
     *
     * @return the bytecode type.
     */
    public Bytecode getKind()
    {
        return type;
    }

    /**
     * Determines if this type is not a sentinel and its underlying type is
     * either missing or not primitive.
     *
     * @return true if so, false otherwise.
     */
    public boolean isNested()
    {
        // With a key, the result is false for sentinels, true for a null wrapped type (so nullType
        // counts as a reference), and otherwise true only for non-primitive types. The sentinel
        // and null checks must come before type.isPrimitive(), because sentinels and nullType have
        // no wrapped type.
        String checkedKey = Checker.getKey();
        if (checkedKey != null) {
            if (sentinel) {
                return false;
            }
            if (type == null) {
                return true;
            }
        }
        // This dereference is reached with a null wrapped type only when the key is null.
        boolean primitive = type.isPrimitive();
        if (checkedKey == null) {
            return primitive;
        }
        return !primitive;
    }

    /**
     * Determines if this type is considered a sentinel - unknown, any, etc.
     *
     * @return true if sentinel, false otherwise.
     */
    public boolean isSentinel()
    {
        return sentinel;
    }

    /**
     * Determines if this type is an array or not.
     *
     * @return true if an array, false otherwise.
     */
    public boolean isArray()
    {
        // With a key, a null wrapped type (nullType or a sentinel) reports false instead of
        // dereferencing null.
        String checkedKey = Checker.getKey();
        if (checkedKey != null && type == null) {
            return false;
        }
        return type.isArray();
    }

    /**
     * Gets the depth of arrays. This works with one-dimensional,
     * two-dimensional, etc, arrays.
     *
     * @return the depth of the array, or 0 for not an array
     */
    public int getArrayDepth()
    {
        // With a key, a non-array type returns 0 before its name is read.
        String checkedKey = Checker.getKey();
        if (checkedKey != null && !isArray())
        {
            return 0;
        }

        String name = type.getName();
        int depth = 0;

        // Counts trailing "[]" pairs by stepping back two characters at a time. For "int[][]"
        // (length 7), indices 6 and 4 are ']' and index 2 is 't', so the depth is 2. This relies
        // on the wrapped type's name using the bracket suffix form that appendBrackets produces.
        for (int i = name.length() - 1; name.charAt(i) == ']'; i -= 2)
        {
            depth++;
            if (checkedKey == null) {
                break;
            }
        }

        return depth;
    }

    /**
     * Gets the component type for an array. If the type is not an array, null
     * is returned.
     *
     * @return the component type.
     */
    public JavaType getComponent()
    {
        // With a key, strips exactly one array level: a null or non-array type gives null, and
        // int[] gives the cached intType singleton. A reference component gets a new wrapper.
        // Lookup failures are rethrown unchecked.
        String checkedKey = Checker.getKey();
        Bytecode t = type;
        if (checkedKey != null) {
            if (t == null || !t.isArray()) {
                return null;
            }
            try {
                t = type.getComponentType();
            }
            catch(LookupException e) {
                throw new RuntimeException(e);
            }
        }
        Bytecode w = t;
        JavaType nt = (JavaType) cache.get(w);
        if (checkedKey == null) {
            return nt;
        }
        else {
            return nt == null ? new JavaType(w) : nt;
        }
    }

    /**
     * Determines if this type is a subtype of the given type.
     *
     * @param other the type to check against.
     * @return true if a subtype, false otherwise.
     */
    public boolean isSubtypeOf(JavaType other)
    {
        // With a key, the checks run in a fixed order: the same instance; the nullType argument;
        // this being nullType, accepted for any reference argument; a ConstraintNode or ArrayType
        // argument, which decides by itself; a null wrapped type, which fails; a primitive, which
        // fails; and finally the class hierarchy.
        String checkedKey = Checker.getKey();
        JavaType t1 = this;
        JavaType t2 = other;
        if (checkedKey != null) {
            if (t1 == t2) {
                return true;
            }
            if (other == nullType && isNested()) {
                return true;
            }
            // From here t2 is nullType, so t1 == t2 tests whether this is the null type; in that
            // case any argument for which isNested is true counts as a supertype.
            t2 = nullType;
        }

        boolean check;
        if (t1 == t2) {
            check = other.isNested();
            if (checkedKey != null) {
                if (check) {
                    return true;
                }
                // When this is the null type but the argument is not a reference, or when this is
                // not the null type, a ConstraintNode argument is checked next.
                check = other instanceof ConstraintNode;
            }
        }
        else {
            check = other instanceof ConstraintNode;
        }

        if (checkedKey != null) {
            if (check) {
                // The ConstraintNode decides membership itself, given this type.
                return ((ConstraintNode) other).collectMembers(this);
            }
            // Otherwise an ArrayType argument decides in the same way.
            check = other instanceof ArrayType;
        }
        if (check) {
            return ((ArrayType) other).collectMembers(this);
        }

        Bytecode t0 = type;
        // A null wrapped type that matched none of the cases above, such as a sentinel, is not a
        // subtype.
        if (checkedKey != null && t0 == null) {
            return false;
        }
        boolean primitive = t0.isPrimitive();
        if (checkedKey == null) {
            return primitive;
        }
        // A primitive that was not the same instance as the argument yields false; no widening
        // between primitive kinds is modeled.
        if (primitive) {
            return false;
        }

        try {
            // The final answer comes from the argument's Bytecode; any exception from that check
            // is rethrown unchecked.
            return other.type.isSupertypeOf(type);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Determines the nearest common super type for this type and the given
     * other type.
     * 
     * @param other the type to check against.
     * @return the nearest common super type.
     */
    public JavaType commonSuper(JavaType other)
    {
        // Worked cases with a key: intType merged with intType returns intType by identity, and
        // nullType merged with an array type returns the array type. intType merged with longType
        // returns emptyType because neither is a reference. Without a key, the argument is
        // returned unchanged.
        String checkedKey = Checker.getKey();
        if (checkedKey == null) {
            return other;
        }
        if (other == this) {
            return this;
        }
        // A null argument and the null type both act as identities for the merge, leaving the
        // other side unchanged.
        if (other == null) {
            return this;
        }
        if (other == nullType) {
            return this;
        }
        if (this == nullType) {
            return other;
        }

        // After the identity and null cases, any primitive or sentinel on either side means there
        // is no common type, reported as emptyType.
        if (!other.isNested() || !this.isNested()) {
            return emptyType;
        }
        // The roles are swapped so that the ConstraintNode's own merge logic runs with this as its
        // argument.
        if (other instanceof ConstraintNode) {
            return other.commonSuper(this);
        }
        // Only two arrays go to lowestCommon; an array merged with a non-array reference falls
        // through to erase and the class-hierarchy search.
        if (other.isArray() && this.isArray()) {
            return this.lowestCommon(other);
        }
        try {
            // LookupException from the hierarchy search is rethrown unchecked.
            return erase(other);
        }
        catch (LookupException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * With a key, strips every array level from the argument, not from this. For example, an
     * int[][] argument gives intType and a non-array argument is returned as is. lowestCommon
     * calls it once for each side.
     */
    JavaType getBaseComponent(JavaType other)
    {
        String checkedKey = Checker.getKey();
        while (other.isArray()) {
            JavaType component = other.getComponent();
            if (checkedKey == null) {
                return component;
            }
            other = component;
        }
        return other;
    }

    private JavaType wrapArray(JavaType other, int dims)
    {
        // With a key, a ConstraintNode element becomes an ArrayType of the given depth. Any other
        // element has brackets appended to its name and is looked up in the element's class pool;
        // of() then returns an uncached wrapper. A depth of 0 looks up the element's own name
        // again.
        String checkedKey = Checker.getKey();
        JavaType o = other;
        if (checkedKey != null) {
            if (other instanceof ConstraintNode) {
                return new ArrayType((ConstraintNode) other, dims);
            }
            o = this;
        }

        // On the keyed path o is this, so the bracket formatting comes from the receiver while the
        // name and class pool come from the element.
        String arrayName = o.appendBrackets(other.type.getName(), dims);

        try {
            return of(getClassInfo(other).lookup(arrayName));
        }
        catch (LookupException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the name in a char array sized for the extra pairs. For example, "int" with dims 2
     * gives a 7-character array and "int[][]". With dims 0 the loop is skipped and an equal copy
     * of the name is returned.
     */
    String appendBrackets(String name, int dims)
    {
        int index = name.length();
        int newDims = index + dims * 2;

        String checkedKey = Checker.getKey();
        char[] array = new char[newDims];
        name.getChars(0, index, array, 0);

        while (index < newDims) {
            array[index++] = '[';
            array[index++] = ']';
            if (checkedKey == null) {
                return name;
            }
        }

        name = new String(array);
        return name;
    }

    /**
     * With a key, falls back to the default ClassPool when the element type reports none, so the
     * array lookup always has a pool to search.
     */
    private ClassPool getClassInfo(JavaType other)
    {
        String checkedKey = Checker.getKey();
        ClassPool arrayClass = other.type.getClassPool();
        if (checkedKey == null) {
            return arrayClass;
        }
        return arrayClass != null ? arrayClass : ClassPool.getDefault();
    }

    /**
     * Worked case: int[] with long[] has equal depths, so the base components are merged. Their
     * merge is emptyType, so the result is objectType itself, not an array of it. With unequal
     * depths, the shallower side's base and depth are kept.
     */
    private JavaType lowestCommon(JavaType other)
    {
        JavaType otherBase = getBaseComponent(other);
        String checkedKey = Checker.getKey();
        JavaType base = getBaseComponent(this);

        int otherDepth = other.getArrayDepth(),
                thisDepth = this.getArrayDepth();

        // Equal depths merge the base components and rewrap the result at that depth, so two
        // arrays of related classes give an array of their common supertype.
        if ((checkedKey != null)
                && (otherDepth == thisDepth)) {
            JavaType common2 = base.commonSuper(otherBase);
            if (common2 == emptyType) {
                return objectType;
            }
            return this.wrapArray(common2, thisDepth);
        }

        JavaType lower;
        int common;
        // On a tie (possible only without a key), this side is chosen as the shallower one.
        if (otherDepth < thisDepth) {
            lower = otherBase;
            common = otherDepth;
        }
        else {
            lower = base;
            common = thisDepth;
        }

        if (checkedKey == null) {
            return otherPreservedType;
        }
        // A shallower base whose name matches either preserved type keeps its element type. Any
        // other base becomes objectType wrapped to the shallower depth; for example, depths 1 and
        // 3 with an ordinary base give a one-level array of objectType.
        if (sameName(otherPreservedType.type, lower.type)
                || sameName(preservedType.type, lower.type)) {
            return this.wrapArray(lower, common);
        }

        return this.wrapArray(objectType, common);
    }

    /**
     * Returns the deepest class that both superclass chains share, comparing classes by name.
     * Worked case: chains A→B→R and C→R, where R has no superclass. The first loop stops when C's
     * chain runs out, leaving first at B and second back at C. The second loop moves savedFirst
     * from A to B. The third loop climbs B and C to R, where the names match.
     */
    private static Bytecode commonSuperclass(Bytecode typeFirst, Bytecode typeSecond) throws LookupException
    {
        String checkedKey = Checker.getKey();
        Bytecode first = typeFirst;
        Bytecode second = typeSecond;
        Bytecode savedSecond = typeSecond;
        Bytecode savedFirst = typeFirst;

        // climb both hierarchies together until one of them runs out
        do {
            // Both chains are walked in step; when one runs out, first is left as the cursor in
            // the longer chain, savedFirst as that chain's start, and second as the shorter
            // chain's start.
            Bytecode firstSuper;
            if (sameName(first, second)) {
                firstSuper = first.getSuperclass();
                if (checkedKey != null) {
                    if (firstSuper != null) {
                        // Two cursors naming the same class that still has a superclass are the
                        // answer at once. When the match is at the root, the walk continues and
                        // the later loops find it.
                        return first;
                    }
                    firstSuper = first.getSuperclass();
                }
            }
            else {
                firstSuper = first.getSuperclass();
            }

            Bytecode secondSuper = second.getSuperclass();
            Bytecode next = secondSuper;
            if (checkedKey != null) {
                if (secondSuper == null) {
                    // The second chain ran out first; its start is restored, and first already
                    // sits as far along the first chain as the second chain is long.
                    second = savedSecond;
                    break;
                }
                next = firstSuper;
                if (next == null) {
                    // The first chain ran out first, so the roles are swapped: savedFirst now
                    // starts the original second chain, and first is the cursor in that chain.
                    Bytecode swap = savedFirst;
                    savedFirst = savedSecond;
                    savedSecond = swap;
                    first = second;
                    second = savedSecond;
                    break;
                }
                first = firstSuper;
                next = secondSuper;
            }
            second = next;
        }
        while (checkedKey != null);

        // move the deeper hierarchy up by the difference in depth
        do {
            // Each extra step the cursor can climb moves savedFirst up by one, so savedFirst ends
            // as far from its chain's root as second is from its own.
            first = first.getSuperclass();
            if (first == null) {
                break;
            }
            savedFirst = savedFirst.getSuperclass();
        }
        while (checkedKey != null);

        // Both walkers are now equally far from their roots, so climbing them together finds the
        // first shared class by name.
        Bytecode result = savedFirst;
        while (!sameName(result, second))
        {
            result = result.getSuperclass();
            Bytecode parent = second.getSuperclass();
            if (checkedKey == null) {
                return parent;
            }
            second = parent;
        }

        return result;
    }

    private JavaType erase(JavaType other) throws LookupException
    {
        // When the common superclass is a root (no superclass of its own), the result is built
        // from the interfaces the two types share: one gives that interface alone, several give a
        // ConstraintNode, and none gives the root class. Otherwise, the shared interfaces the
        // superclass lacks are paired with the superclass in a ConstraintNode, or the superclass
        // alone when there are none.
        String checkedKey = Checker.getKey();
        Bytecode superc = commonSuperclass(this.type, other.type);
        if (superc.getSuperclass() == null)
        {
            Map fields = collectMembers(other);
            if (checkedKey != null && fields.size() == 1) {
                return new JavaType((Bytecode) fields.values().iterator().next());
            }
            if (fields.size() > 1) {
                return new ConstraintNode(fields);
            }
            return new JavaType(superc);
        }
        else
        {
            Map fields = excludeMembers(other, superc);
            return (fields.size() > 0) ? new ConstraintNode(fields, new JavaType(superc))
                    : new JavaType(superc);
        }
    }

    private Map collectMembers(JavaType other)
    {
        // Gathers every interface of both types by name across their superclass chains, and keeps
        // only those in both, minus any that another kept interface extends. The map returned is
        // this type's map, changed in place.
        return retainCommon(collectFields(other.type, null), collectFields(this.type, null));
    }

    /**
     * Gathers each type's own interfaces and their super-interfaces without climbing superclasses,
     * drops every interface the common superclass has anywhere in its hierarchy, and then applies
     * retainCommon. This leaves only shared interfaces the superclass does not already carry.
     */
    private Map excludeMembers(JavaType other, Bytecode superc)
    {
        String checkedKey = Checker.getKey();
        Map otherVars = collectFieldsInto(other.type, null);
        Map selfVars = collectFieldsInto(this.type, null);

        for (Object key : collectFields(superc, null).keySet())
        {
            otherVars.remove(key);
            if (checkedKey == null) {
                return selfVars;
            }
            selfVars.remove(key);
        }
        return retainCommon(otherVars, selfVars);
    }

    Map retainCommon(Map map, Map from)
    {
        String checkedKey = Checker.getKey();
        Iterator iter = from.keySet().iterator();
        boolean stage;

        // drop the keys the other map does not contain
        while(true)
        {
            // Removing through the key-set iterator drops the entry from from itself, so phase one
            // filters in place.
            stage = iter.hasNext();
            if(!stage) {
                // The remaining values are copied into a list because phase two removes entries
                // from from while walking them. This copy avoids a
                // ConcurrentModificationException, and it means an interface already removed is
                // still visited and can remove its own super-interfaces.
                iter = new ArrayList(from.values()).iterator();
                stage = iter.hasNext();
                break;
            }
            stage = map.containsKey(iter.next());
            if(checkedKey == null) {
                break;
            }
            if(!stage) {
                iter.remove();
            }
        }

        // drop the types that another remaining type extends
        while(stage)
        {
            // Only each type's direct super-interfaces are removed by name, but every retained
            // type is visited, so chains such as J→I→K are pruned at each link.
            Bytecode current = (Bytecode) iter.next();
            Bytecode[] nested;
            try {
                nested = current.getInterfaces();
            }
            catch(LookupException exception) {
                throw new RuntimeException(exception);
            }

            if(checkedKey == null) {
                if(nested.length == 0) {
                    return from;
                }
                from.remove(nested[0].getName());
            }
            else {
                for(int i = 0; i < nested.length; i++) {
                    from.remove(nested[i].getName());
                }
            }

            stage = iter.hasNext();
        }

        return from;
    }

    /**
     * Gathers interfaces into a map keyed by name, sharing one map across the recursion, so an
     * interface reached by several paths is stored once. With a key, an interface argument records
     * itself. Each direct interface is added and explored recursively, and then the walk moves to
     * the superclass until none is left.
     */
    Map collectFields(Bytecode c, Map map)
    {
        String checkedKey = Checker.getKey();
        if (map == null) {
            map = new HashMap();
        }

        // Recording an interface here lets a recursive call on a super-interface add that
        // interface as well as its parents.
        if (checkedKey != null && c.isInterface()) {
            map.put(c.getName(), c);
        }

        while (true)
        {
            try {
                Bytecode[] nested = c.getInterfaces();
                boolean advance = true;
                for (int i = 0; i < nested.length; i++)
                {
                    map.put(nested[i].getName(), nested[i]);
                    // The recursion writes into the same map, so nothing needs merging afterwards.
                    collectFields(nested[i], map);
                    if (checkedKey == null) {
                        advance = false;
                        break;
                    }
                }
                if (advance) {
                    c = c.getSuperclass();
                }
            }
            catch (LookupException e) {
                throw new RuntimeException(e);
            }

            // With a key, the walk ends and the map is returned once the superclass chain is
            // exhausted.
            while (c == null) {
                if (checkedKey != null) {
                    return map;
                }
            }
        }
    }

    /**
     * Like collectFields but without climbing superclasses: it gathers the type's own interfaces
     * and, recursively, their super-interfaces. excludeMembers relies on this difference to look
     * only at what each type declares itself.
     */
    Map collectFieldsInto(Bytecode c, Map map)
    {
        String checkedKey = Checker.getKey();
        if (map == null)
        {
            map = new HashMap();
        }

        if ((checkedKey != null)
                && (c.isInterface())) {
            map.put(c.getName(), c);
        }

        Bytecode[] nested;
        try
        {
            nested = c.getInterfaces();
        }
        catch (LookupException e) {
            throw new RuntimeException(e);
        }

        for (int i = 0; i < nested.length; i++)
        {
            map.put(nested[i].getName(), nested[i]);
            // With a key, the result of the recursive call is ignored because it writes into the
            // same map.
            Map checkMap = collectFieldsInto(nested[i], map);
            if (checkedKey == null) {
                return checkMap;
            }
        }
        return map;
    }

    @Override
    public boolean equals(Object other)
    {
        // Equality needs the same runtime class and the same wrapped type name. With a key, types
        // whose wrapped type is null are equal to each other whatever their sentinel flag, so code
        // that must tell the sentinels or nullType apart compares by identity.
        String checkedKey = Checker.getKey();
        if ((checkedKey != null)
                && !(other instanceof JavaType))
        {
            return false;
        }
        // ConstraintNode and ArrayType are subclasses, so neither ever equals a plain JavaType
        // with the same wrapped type.
        if (other.getClass() != getClass())
        {
            return false;
        }
        return sameName(this.type, ((JavaType) other).type);
    }

    static boolean sameName(Bytecode firstType, Bytecode secondType)
    {
        // With a key, the same object or two nulls match, one null never matches, and otherwise
        // the names are compared. Comparing names lets two wrappers from separate lookups of one
        // class count as the same type.
        String checkedKey = Checker.getKey();
        if (checkedKey != null)
        {
            if (firstType == secondType) {
                return true;
            }
            if (firstType == null) {
                return false;
            }
            if (secondType == null) {
                return false;
            }
        }
        return firstType.getName().equals(secondType.getName());
    }

    @Override
    public String toString()
    {
        // Sentinels and the null type print fixed labels from the string table, chosen by identity
        // before the null wrapped type is read; every other type prints its wrapped name.
        String checkedKey = Checker.getKey();
        if (checkedKey == null) {
            if (this == emptyType) {
                return decryptString(-20631, -27255);
            }
            return this.type.getName();
        }
        if (this == emptyType) {
            return decryptString(-20632, -10710);
        }
        if (this == nullType) {
            return decryptString(-20626, -16098);
        }
        if (this == unknownType) {
            return decryptString(-20625, 3030);
        }
        // anyType uses the same table entry as the keyless emptyType label, so both print the same
        // text.
        if (this == anyType) {
            return decryptString(-20631, -27255);
        }
        // A non-sentinel wrapper around null that is not nullType, such as one made by fromName
        // with an empty name, gets its own label.
        if (this.type == null) {
            return decryptString(-20640, 27619);
        }
        return this.type.getName();
    }

    // decrypts an entry of the string table once and caches it
    private static String decryptString(int k0, int k1)
    {
        // The first argument is XORed with a constant and masked to 16 bits to select the slot. A
        // missing slot yields an empty string, and a decoded slot is returned from the memo
        // without decoding again.
        int index = (k0 ^ 0xffffaf68) & 0xffff;
        if (encodedStrings[index] == null) return "";
        if (decodedStrings[index] == null)
        {
            char[] chars = encodedStrings[index].toCharArray();
            int m;
            // The low byte of the first encoded character selects a mask from a table that gives a
            // value for each of the 256 byte values.
            switch (chars[0] & 0xff)
            {
                case 0:
                    m = 149;
                    break;
                case 1:
                    m = 65;
                    break;
                case 2:
                    m = 199;
                    break;
                case 3:
                    m = 120;
                    break;
                case 4:
                    m = 157;
                    break;
                case 5:
                    m = 32;
                    break;
                case 6:
                    m = 25;
                    break;
                case 7:
                    m = 253;
                    break;
                case 8:
                    m = 229;
                    break;
                case 9:
                    m = 163;
                    break;
                case 10:
                    m = 102;
                    break;
                case 11:
                    m = 241;
                    break;
                case 12:
                    m = 191;
                    break;
                case 13:
                    m = 58;
                    break;
                case 14:
                    m = 113;
                    break;
                case 15:
                    m = 200;
                    break;
                case 16:
                    m = 203;
                    break;
                case 17:
                    m = 224;
                    break;
                case 18:
                    m = 30;
                    break;
                case 19:
                    m = 119;
                    break;
                case 20:
                    m = 173;
                    break;
                case 21:
                    m = 111;
                    break;
                case 22:
                    m = 154;
                    break;
                case 23:
                    m = 245;
                    break;
                case 24:
                    m = 178;
                    break;
                case 25:
                    m = 114;
                    break;
                case 26:
                    m = 248;
                    break;
                case 27:
                    m = 225;
                    break;
                case 28:
                    m = 11;
                    break;
                case 29:
                    m = 24;
                    break;
                case 30:
                    m = 107;
                    break;
                case 31:
                    m = 137;
                    break;
                case 32:
                    m = 76;
                    break;
                case 33:
                    m = 26;
                    break;
                case 34:
                    m = 242;
                    break;
                case 35:
                    m = 221;
                    break;
                case 36:
                    m = 196;
                    break;
                case 37:
                    m = 99;
                    break;
                case 38:
                    m = 249;
                    break;
                case 39:
                    m = 146;
                    break;
                case 40:
                    m = 72;
                    break;
                case 41:
                    m = 22;
                    break;
                case 42:
                    m = 222;
                    break;
                case 43:
                    m = 138;
                    break;
                case 44:
                    m = 142;
                    break;
                case 45:
                    m = 244;
                    break;
                case 46:
                    m = 193;
                    break;
                case 47:
                    m = 77;
                    break;
                case 48:
                    m = 189;
                    break;
                case 49:
                    m = 98;
                    break;
                case 50:
                    m = 144;
                    break;
                case 51:
                    m = 21;
                    break;
                case 52:
                    m = 37;
                    break;
                case 53:
                    m = 122;
                    break;
                case 54:
                    m = 7;
                    break;
                case 55:
                    m = 86;
                    break;
                case 56:
                    m = 147;
                    break;
                case 57:
                    m = 201;
                    break;
                case 58:
                    m = 92;
                    break;
                case 59:
                    m = 115;
                    break;
                case 60:
                    m = 96;
                    break;
                case 61:
                    m = 219;
                    break;
                case 62:
                    m = 181;
                    break;
                case 63:
                    m = 35;
                    break;
                case 64:
                    m = 14;
                    break;
                case 65:
                    m = 160;
                    break;
                case 66:
                    m = 16;
                    break;
                case 67:
                    m = 12;
                    break;
                case 68:
                    m = 89;
                    break;
                case 69:
                    m = 243;
                    break;
                case 70:
                    m = 153;
                    break;
                case 71:
                    m = 185;
                    break;
                case 72:
                    m = 68;
                    break;
                case 73:
                    m = 197;
                    break;
                case 74:
                    m = 112;
                    break;
                case 75:
                    m = 210;
                    break;
                case 76:
                    m = 64;
                    break;
                case 77:
                    m = 184;
                    break;
                case 78:
                    m = 6;
                    break;
                case 79:
                    m = 227;
                    break;
                case 80:
                    m = 74;
                    break;
                case 81:
                    m = 66;
                    break;
                case 82:
                    m = 23;
                    break;
                case 83:
                    m = 130;
                    break;
                case 84:
                    m = 132;
                    break;
                case 85:
                    m = 198;
                    break;
                case 86:
                    m = 15;
                    break;
                case 87:
                    m = 230;
                    break;
                case 88:
                    m = 28;
                    break;
                case 89:
                    m = 235;
                    break;
                case 90:
                    m = 128;
                    break;
                case 91:
                    m = 171;
                    break;
                case 92:
                    m = 56;
                    break;
                case 93:
                    m = 101;
                    break;
                case 94:
                    m = 231;
                    break;
                case 95:
                    m = 13;
                    break;
                case 96:
                    m = 123;
                    break;
                case 97:
                    m = 82;
                    break;
                case 98:
                    m = 57;
                    break;
                case 99:
                    m = 176;
                    break;
                case 100:
                    m = 50;
                    break;
                case 101:
                    m = 4;
                    break;
                case 102:
                    m = 236;
                    break;
                case 103:
                    m = 8;
                    break;
                case 104:
                    m = 195;
                    break;
                case 105:
                    m = 0;
                    break;
                case 106:
                    m = 41;
                    break;
                case 107:
                    m = 117;
                    break;
                case 108:
                    m = 43;
                    break;
                case 109:
                    m = 151;
                    break;
                case 110:
                    m = 250;
                    break;
                case 111:
                    m = 237;
                    break;
                case 112:
                    m = 52;
                    break;
                case 113:
                    m = 81;
                    break;
                case 114:
                    m = 255;
                    break;
                case 115:
                    m = 105;
                    break;
                case 116:
                    m = 164;
                    break;
                case 117:
                    m = 34;
                    break;
                case 118:
                    m = 17;
                    break;
                case 119:
                    m = 104;
                    break;
                case 120:
                    m = 18;
                    break;
                case 121:
                    m = 118;
                    break;
                case 122:
                    m = 166;
                    break;
                case 123:
                    m = 158;
                    break;
                case 124:
                    m = 1;
                    break;
                case 125:
                    m = 29;
                    break;
                case 126:
                    m = 211;
                    break;
                case 127:
                    m = 127;
                    break;
                case 128:
                    m = 177;
                    break;
                case 129:
                    m = 60;
                    break;
                case 130:
                    m = 55;
                    break;
                case 131:
                    m = 148;
                    break;
                case 132:
                    m = 209;
                    break;
                case 133:
                    m = 194;
                    break;
                case 134:
                    m = 94;
                    break;
                case 135:
                    m = 155;
                    break;
                case 136:
                    m = 133;
                    break;
                case 137:
                    m = 38;
                    break;
                case 138:
                    m = 192;
                    break;
                case 139:
                    m = 182;
                    break;
                case 140:
                    m = 239;
                    break;
                case 141:
                    m = 51;
                    break;
                case 142:
                    m = 223;
                    break;
                case 143:
                    m = 121;
                    break;
                case 144:
                    m = 170;
                    break;
                case 145:
                    m = 75;
                    break;
                case 146:
                    m = 129;
                    break;
                case 147:
                    m = 108;
                    break;
                case 148:
                    m = 40;
                    break;
                case 149:
                    m = 180;
                    break;
                case 150:
                    m = 97;
                    break;
                case 151:
                    m = 135;
                    break;
                case 152:
                    m = 10;
                    break;
                case 153:
                    m = 167;
                    break;
                case 154:
                    m = 159;
                    break;
                case 155:
                    m = 100;
                    break;
                case 156:
                    m = 33;
                    break;
                case 157:
                    m = 116;
                    break;
                case 158:
                    m = 54;
                    break;
                case 159:
                    m = 247;
                    break;
                case 160:
                    m = 27;
                    break;
                case 161:
                    m = 206;
                    break;
                case 162:
                    m = 131;
                    break;
                case 163:
                    m = 165;
                    break;
                case 164:
                    m = 39;
                    break;
                case 165:
                    m = 46;
                    break;
                case 166:
                    m = 83;
                    break;
                case 167:
                    m = 150;
                    break;
                case 168:
                    m = 234;
                    break;
                case 169:
                    m = 20;
                    break;
                case 170:
                    m = 187;
                    break;
                case 171:
                    m = 141;
                    break;
                case 172:
                    m = 91;
                    break;
                case 173:
                    m = 19;
                    break;
                case 174:
                    m = 217;
                    break;
                case 175:
                    m = 93;
                    break;
                case 176:
                    m = 126;
                    break;
                case 177:
                    m = 5;
                    break;
                case 178:
                    m = 2;
                    break;
                case 179:
                    m = 228;
                    break;
                case 180:
                    m = 226;
                    break;
                case 181:
                    m = 44;
                    break;
                case 182:
                    m = 240;
                    break;
                case 183:
                    m = 161;
                    break;
                case 184:
                    m = 213;
                    break;
                case 185:
                    m = 183;
                    break;
                case 186:
                    m = 212;
                    break;
                case 187:
                    m = 238;
                    break;
                case 188:
                    m = 109;
                    break;
                case 189:
                    m = 214;
                    break;
                case 190:
                    m = 233;
                    break;
                case 191:
                    m = 202;
                    break;
                case 192:
                    m = 9;
                    break;
                case 193:
                    m = 172;
                    break;
                case 194:
                    m = 73;
                    break;
                case 195:
                    m = 179;
                    break;
                case 196:
                    m = 251;
                    break;
                case 197:
                    m = 80;
                    break;
                case 198:
                    m = 67;
                    break;
                case 199:
                    m = 42;
                    break;
                case 200:
                    m = 106;
                    break;
                case 201:
                    m = 110;
                    break;
                case 202:
                    m = 186;
                    break;
                case 203:
                    m = 95;
                    break;
                case 204:
                    m = 84;
                    break;
                case 205:
                    m = 78;
                    break;
                case 206:
                    m = 205;
                    break;
                case 207:
                    m = 190;
                    break;
                case 208:
                    m = 246;
                    break;
                case 209:
                    m = 169;
                    break;
                case 210:
                    m = 71;
                    break;
                case 211:
                    m = 168;
                    break;
                case 212:
                    m = 53;
                    break;
                case 213:
                    m = 215;
                    break;
                case 214:
                    m = 208;
                    break;
                case 215:
                    m = 136;
                    break;
                case 216:
                    m = 47;
                    break;
                case 217:
                    m = 220;
                    break;
                case 218:
                    m = 88;
                    break;
                case 219:
                    m = 204;
                    break;
                case 220:
                    m = 90;
                    break;
                case 221:
                    m = 252;
                    break;
                case 222:
                    m = 156;
                    break;
                case 223:
                    m = 232;
                    break;
                case 224:
                    m = 70;
                    break;
                case 225:
                    m = 48;
                    break;
                case 226:
                    m = 124;
                    break;
                case 227:
                    m = 63;
                    break;
                case 228:
                    m = 218;
                    break;
                case 229:
                    m = 134;
                    break;
                case 230:
                    m = 45;
                    break;
                case 231:
                    m = 174;
                    break;
                case 232:
                    m = 139;
                    break;
                case 233:
                    m = 62;
                    break;
                case 234:
                    m = 3;
                    break;
                case 235:
                    m = 31;
                    break;
                case 236:
                    m = 143;
                    break;
                case 237:
                    m = 140;
                    break;
                case 238:
                    m = 125;
                    break;
                case 239:
                    m = 103;
                    break;
                case 240:
                    m = 175;
                    break;
                case 241:
                    m = 69;
                    break;
                case 242:
                    m = 145;
                    break;
                case 243:
                    m = 188;
                    break;
                case 244:
                    m = 61;
                    break;
                case 245:
                    m = 254;
                    break;
                case 246:
                    m = 59;
                    break;
                case 247:
                    m = 85;
                    break;
                case 248:
                    m = 162;
                    break;
                case 249:
                    m = 216;
                    break;
                case 250:
                    m = 79;
                    break;
                case 251:
                    m = 36;
                    break;
                case 252:
                    m = 152;
                    break;
                case 253:
                    m = 87;
                    break;
                case 254:
                    m = 207;
                    break;
                default:
                    m = 49;
                    break;
            }
            // The two starting key bytes are the low and high bytes of the second argument minus
            // the mask, wrapped into 0–255. For example, a low byte of 10 with a mask of 20 gives
            // -10, then 246.
            int low = (k1 & 0xff) - m;
            if (low < 0)
            {
                low += 256;
            }
            int high = ((k1 & 0xffff) >>> 8) - m;
            if (high < 0)
            {
                high += 256;
            }
            // Even positions use one key byte and odd positions the other. After each character,
            // its key byte is rotated right by 3 within 8 bits and XORed with the decoded
            // character, so each output depends on every earlier character at the same parity.
            for (int j = 0; j < chars.length; j++)
            {
                if (j % 2 == 0)
                {
                    chars[j] = (char) (chars[j] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[j]) & 0xff;
                }
                else
                {
                    chars[j] = (char) (chars[j] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[j]) & 0xff;
                }
            }
            // The decoded text is interned and stored, so later calls with the same index return
            // the same String instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
