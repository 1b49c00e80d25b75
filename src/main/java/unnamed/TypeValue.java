package unnamed;

/**
 * The type of one slot of a simulated frame: a primitive (a wide one takes a second, TOP slot), a class
 * or array type (classes with dots, arrays as descriptors), null, or an object not yet constructed.
 */
public abstract class TypeValue {
    public static final TypeValue TOP = new Basic("top", false);
    public static final TypeValue INT = new Basic("int", false);
    public static final TypeValue LONG = new Basic("long", true);
    public static final TypeValue FLOAT = new Basic("float", false);
    public static final TypeValue DOUBLE = new Basic("double", true);

    /** <code>n</code> slots, each TOP. */
    public static TypeValue[] createArray(int n) {
        TypeValue[] slots = new TypeValue[n];
        java.util.Arrays.fill(slots, TOP);
        return slots;
    }

    public abstract String getName();

    /** True for long and double, which take two slots. */
    public boolean isWide() {
        return false;
    }

    /** Checks that this value may be used where a value of <code>typeName</code> (a reference type) is expected. */
    public void checkType(String typeName, ClassPool pool) throws AnalyzerException {
    }

    /** True for an object whose constructor has not been called yet. */
    public boolean isUninitialized() {
        return false;
    }

    /** The constructor of the object made at <code>marker</code> has been called. */
    public void markInitialized(int marker) {
    }

    @Override
    public String toString() {
        return getName();
    }

    private static final class Basic extends TypeValue {
        private final String name;
        private final boolean wide;

        Basic(String name, boolean wide) {
            this.name = name;
            this.wide = wide;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isWide() {
            return wide;
        }

        @Override
        public void checkType(String typeName, ClassPool pool) throws AnalyzerException {
            throw new AnalyzerException(name + " where " + typeName + " is expected");
        }
    }

    /** A value of a class or array type. */
    public static class ObjectValue extends TypeValue {
        private final String name;

        public ObjectValue(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public static class NullValue extends TypeValue {
        @Override
        public String getName() {
            return "null";
        }
    }

    /** An object made by the <code>new</code> at an offset, until its constructor is called. */
    public static class Uninitialized extends ObjectValue {
        private final int offset;
        private boolean initialized;

        public Uninitialized(int offset, String className) {
            super(className);
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }

        @Override
        public boolean isUninitialized() {
            return !initialized;
        }

        @Override
        public void markInitialized(int marker) {
            if (marker == offset)
                initialized = true;
        }
    }

    /** <code>this</code> in a constructor, until the superclass's constructor is called. */
    public static class UninitializedThis extends Uninitialized {
        public UninitializedThis(String className) {
            super(-1, className);
        }

        public int getMarker() {
            return getOffset();
        }
    }

    /** Element types of array values. */
    public static final class ArrayType {
        private ArrayType() {
        }

        /** The type of an element of <code>array</code> (null stays null). */
        public static TypeValue componentOf(TypeValue array) {
            String name = array.getName();
            if (!name.startsWith("["))
                return array instanceof NullValue ? array : new ObjectValue("java.lang.Object");
            String element = name.substring(1);
            return new ObjectValue(element.startsWith("L") ? element.substring(1, element.length() - 1).replace('/', '.') : element);
        }

        /** Checks that <code>value</code> may be stored into <code>array</code>'s elements. */
        public static void checkStore(TypeValue array, TypeValue value, ClassPool pool) throws AnalyzerException {
            value.checkType(componentOf(array).getName(), pool);
        }
    }
}
