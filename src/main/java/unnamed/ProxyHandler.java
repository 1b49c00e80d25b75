/*
 * Builds dynamic proxies for one interface whose method results come from a TagCompound descriptor
 * rather than from an implementing class. newProxy pairs a fresh handler with
 * Proxy.newProxyInstance, and calls on the proxy then reach invoke, which answers a few Object
 * methods locally and otherwise asks the descriptor for a MethodBinder by method name, falling
 * back to the binding recorded on the method's handler in the ClassPool. hashCode and matchesProxy
 * walk every declared method of the lazily loaded interface class and resolve each value the same
 * way, so both need every method to be resolvable. Message texts and reflective names come from a
 * static string table that decodeString unpacks on demand and caches per slot.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Objects;

// InvocationHandler implementation that answers
// interface method calls with the values bound
// in the descriptor, using the supplied class
// loader to load the interface class.

public class ProxyHandler implements InvocationHandler {

    private static final String lookupKey;

    /**
     * Looked up once in the static block from a class name and method name read from the string
     * table; matchesProxy invokes it with no arguments on the other object and casts the result to
     * Class. It stays null when that lookup throws, because the exception there is discarded.
     */
    private static Method classMethod;

    /**
     * Source of the interface name and of the per-method binders keyed by method name; two
     * handlers of this class compare equal in matchesProxy exactly when these are equal.
     */
    private TagCompound descriptor;
    /**
     * Consulted only when the descriptor has no usable binder for a method; with a null registry,
     * resolveAndInvoke throws instead of looking further.
     */
    private ClassPool registry;
    /**
     * Loads the interface class in getTargetClass and is passed to every binder resolve call, so
     * values are resolved in the same loader context as the interface.
     */
    private ClassLoader loader;

    /**
     * Null until getTargetClass first succeeds, then reused by invoke, hashCode and matchesProxy.
     */
    private transient Class targetClass;

    /**
     * Integer.MIN_VALUE means not yet computed; a computed sum that happens to equal MIN_VALUE is
     * stored but still reads as uncomputed, so hashCode then recomputes it on every call.
     */
    private transient int cachedHashCode = Integer.MIN_VALUE;

    /**
     * Raw table slots filled by the static block, 16 in all; a slot stays null when the block
     * supplies fewer records.
     */
    private static final String[] encodedStrings;
    /**
     * Per-slot cache of decoded text, filled by decodeString on the first request for each slot.
     */
    private static final String[] decodedStrings;

    // Construct a new proxy object that
    // implements the interface specified
    // using values defined by the descriptor.

    public static Object newProxy(ClassLoader loader, Class interfaceClass,
                                  ClassPool registry, TagCompound descriptor) {
        // A new handler per proxy means targetClass and cachedHashCode are cached per proxy, not
        // shared between proxies built from the same descriptor.
        ProxyHandler handler = new ProxyHandler(descriptor, registry, loader);
        // Proxy.newProxyInstance throws IllegalArgumentException if interfaceClass is not an
        // interface or is not visible from loader; the same loader later loads the interface by
        // name in getTargetClass.
        return Proxy.newProxyInstance(loader, new Class[] { interfaceClass }, handler);
    }

    /**
     * Private so handlers are only made through newProxy; nothing is checked here, so a null
     * descriptor surfaces as a NullPointerException on the first call that reads it.
     */
    private ProxyHandler(TagCompound descriptor, ClassPool registry, ClassLoader loader) {
        this.descriptor = descriptor;
        this.registry = registry;
        this.loader = loader;
    }

    // Return the interface class name
    // associated with the descriptor

    public String getClassName() {
        // Returns the raw descriptor name, before the conversion getTargetClass applies for
        // loading.
        return descriptor.getName();
    }

    // Get the interface class associated with the descriptor.
    // The Class object is lazily loaded the first time this
    // method is called and cached in an instance variable.
    // An error will be thrown if the interface class
    // cannot be loaded. The classLoader supplied to the
    // constructor is used to load the interface class.

    private Class getTargetClass() {
        // The load is retried on each call until one succeeds, because a failure throws before the
        // field is assigned.
        if (targetClass == null) {
            String name = descriptor.getName();
            try {
                targetClass = loader.loadClass(DescriptorRemapper.toDotName(name));
            } catch (ClassNotFoundException e) {
                // The checked ClassNotFoundException becomes an unchecked Error so hashCode,
                // invoke and matchesProxy need not declare it; copying its stack trace makes the
                // error point at the failed load instead of at this line.
                NoClassDefFoundError exc = new NoClassDefFoundError(
                        decodeString(-29685, 14423)+name);
                exc.setStackTrace(e.getStackTrace());
                throw exc;
            }
        }
        return targetClass;
    }

    // Return the underlying
    // descriptor of this proxy object.

    public TagCompound getDescriptor() {
        return descriptor;
    }

    // This method implements the InvocationHandler
    // method for intercepting calls to the proxy object.

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        String methodName = method.getName();

        // Methods declared by Object are matched by name against three table entries; a name
        // matching none of them is not answered by Object's implementation but falls through to
        // the descriptor lookup below.
        if (Object.class == method.getDeclaringClass()) {

            // intercept methods of the Object class

            if (decodeString(-29683, 706).equals(methodName)) {
                // The first argument is compared through matchesProxy and the result boxed; Proxy
                // unboxes it again when the declared return type is boolean.
                return new Boolean(matchesProxy(args[0]));
            }

            // This branch hands back descriptor.toString(), so the proxy's text is whatever the
            // descriptor prints.
            if (decodeString(-29686, -29484).equals(methodName)) {
                return descriptor.toString();
            }

            // Delegates to this handler's hashCode, so the proxy's hash is the cached per-method
            // sum computed there.
            if (decodeString(-29694, -8967).equals(methodName)) {
                return new Integer(hashCode());
            }

        }
        else if (decodeString(-29690, -11585).equals(methodName) &&
                method.getParameterTypes().length == 0) {
            // A zero-argument interface method whose name matches this table entry yields the
            // loaded interface class instead of a descriptor value; the parameter count check
            // keeps any overload that takes arguments on the normal path.
            return getTargetClass();
        }

        // intercept defined methods of the class

        MethodBinder binder = descriptor.getTag(methodName);

        // A binder stored in the descriptor under the method's name wins, and only when none
        // exists is the registry consulted. Call arguments are never passed on either path, so a
        // value depends only on the method, not on what the caller supplied.
        if (binder == null)
            return resolveAndInvoke(methodName, method);
        else
            return binder.resolve(loader, registry, method);
    }

    // Call the specified interface method using the
    // name supplied inside the descriptor

    private Object resolveAndInvoke(String methodName, Method method)
            throws ClassNotFoundException, RuntimeException {
        // Produces the value for a method the descriptor does not bind, taken from the
        // MethodBinding attribute on the method's handler in the registry's class file for this
        // interface.
        String className = descriptor.getName();
        // Without a registry there is nowhere to look, so this fails with the same message as an
        // unbound method.
        if (registry == null)
            throw new RuntimeException(decodeString(-29684, 15752)+className+
                    ""+methodName+decodeString(-29681, -14681));
        try {
            // The class is found in the registry by its dotted name, then its class file, then the
            // handler registered under methodName.
            Handler handler = registry.lookup(DescriptorRemapper.toDotName(className)).getClassFile().getHandler(methodName);
            if (handler != null) {
                // The attribute is fetched by a key from the string table and cast to
                // MethodBinding; a handler without that attribute ends, like a missing handler, at
                // the final throw.
                MethodBinding binding = (MethodBinding)
                        handler.getAttribute(decodeString(-29688, -14990));
                if (binding != null)
                    return binding.getBinder().resolve(loader, registry,  method);
            }
        }
        catch (LookupException e) {
            // A failed registry lookup is rethrown unchecked, with only the class name in the
            // message.
            throw new RuntimeException(decodeString(-29689, -12735)+className);
        }
        // Reached when the handler or its binding is missing, so this method never returns
        // normally for a method that has no binding.
        throw new RuntimeException(decodeString(-29684, 15752)+className+
                ""+methodName+decodeString(-29681, -14681));
    }

    // Return the hash code for this descriptor.
    // The hash code is calculated as the sum over all
    // methods of the interface of the method name's hash
    // code times 127, exclusive-ORed with the hash code of
    // the intercepted method's value. Array values are
    // hashed element by element. The interface class is
    // loaded with the classLoader supplied to the
    // constructor; an error will be thrown if it cannot
    // be loaded. The result is cached.

    @Override
    public int hashCode() {
        // Works on a local copy and writes the field once at the end, so a half-built sum is never
        // stored.
        int result = cachedHashCode;
        if (result == Integer.MIN_VALUE) {
            result = 0;
            // Uses getDeclaredMethods, so methods inherited from superinterfaces take no part in
            // the hash; because the terms are summed, the order reflection returns the methods in
            // does not matter.
            Method[] methods = getTargetClass().getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                String name = methods[i].getName();
                int code = 0;
                MethodBinder binder = descriptor.getTag(name);
                Object value = null;
                try {
                    // Resolution mirrors invoke: the descriptor binder first, and if it is absent
                    // or resolves to null, the registry binding. A method resolvable by neither
                    // throws from resolveAndInvoke, so such a proxy cannot be hashed.
                    if (binder != null)
                        value = binder.resolve(loader, registry, methods[i]);
                    if (value == null)
                        value = resolveAndInvoke(name, methods[i]);
                }
                catch (RuntimeException t) {
                    // Unchecked failures pass through unchanged; only checked exceptions are
                    // wrapped, with the method and descriptor names in the message and the
                    // original as cause.
                    throw t;
                }
                catch (Exception e) {
                    throw new RuntimeException(decodeString(-29682, -29997)+name+
                            decodeString(-29691, 12189)+descriptor.getName(), e);
                }
                // A null value contributes 0; arrays go through arrayHash because an array's own
                // hashCode is identity-based and would differ for equal contents.
                if (value != null)
                    code = value.getClass().isArray()
                            ? arrayHash(value)
                            : value.hashCode();
                // Each term is 127 times the name's hash, XORed with the value code, and added
                // with int overflow. Example: name "a" (hash 97) bound to Integer 5 gives 127 * 97
                // = 12319, and 12319 ^ 5 = 12314.
                result += (127 * name.hashCode()) ^ code;
            }
            // Written only after every method resolved; an exception leaves the cache unset, so
            // the next call tries again from scratch.
            cachedHashCode = result;
        }
        return result;
    }

    // Compare this proxy object with another object. If the other
    // object is a proxy handled by this class, the descriptors are
    // compared. Otherwise the interface classes of both objects are
    // compared, and if they are the same the values of each method
    // of the interface are compared. This requires the interface class
    // associated with the descriptor to be loaded with the classLoader
    // supplied to the constructor.

    private boolean matchesProxy(Object other) throws Exception {
        // A null argument is unequal without resolving anything.
        if (other == null)
            return false;
        Class thisClass, otherClass;
        // Two proxies of this class are equal exactly when their descriptors are equal; on this
        // path no values are resolved and the interface classes are not compared.
        if (other instanceof Proxy) {
            InvocationHandler handler =
                    Proxy.getInvocationHandler(other);
            if (handler instanceof ProxyHandler) {
                ProxyHandler thisHandler = this;
                ProxyHandler otherHandler = (ProxyHandler) handler;
                return thisHandler.descriptor.equals(otherHandler.descriptor);
            }
        }
        // Any other object, including a proxy with a different handler, is asked for its class
        // through classMethod; a checked reflection failure here propagates to the caller, since
        // this call sits outside the try block below.
        otherClass = (Class) ProxyHandler.classMethod.invoke(other, (Object[]) null);
        thisClass = getTargetClass();
        // Different interface classes mean unequal before any method value is resolved.
        if (!thisClass.equals(otherClass))
            return false;
        // Walks every declared method: this side resolves as in hashCode, and the other side is
        // called reflectively.
        Method[] methods = thisClass.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            String name = methods[i].getName();
            MethodBinder binder = descriptor.getTag(name);
            Object value = null, otherValue;
            try {
                if (binder != null)
                    value = binder.resolve(loader, registry, methods[i]);
                if (value == null)
                    value = resolveAndInvoke(name, methods[i]);
                // No arguments are passed, so the comparison relies on each declared method taking
                // none.
                otherValue = methods[i].invoke(other, (Object[]) null);
                // Both null counts as a match and only this side null is a mismatch; when this
                // side is set and the other is null, deepEquals returns false.
                if ((value == null) && (otherValue == null))
                    continue;
                if (value == null)
                    return false;
                // Objects.deepEquals compares array contents element by element, in line with how
                // arrayHash treats arrays in hashCode, so equal proxies also get equal hashes.
                if (!Objects.deepEquals(value, otherValue))
                    return false;
            }
            catch (RuntimeException t) {
                throw t;
            }
            catch (Exception e) {
                // Checked failures, including an exception thrown by the other object's method and
                // wrapped by reflection, are rethrown with the method and descriptor names.
                throw new RuntimeException(decodeString(-29696, -28189)+name+
                        decodeString(-29687, 29412)+descriptor.getName(), e);
            }
        }
        // Reached only when every declared method matched.
        return true;
    }

    // Return a hash code for an object or primitive array,
    // computed like java.util.Arrays.hashCode().

    private static int arrayHash(Object a) {
        // A null array hashes to 0.
        if (a == null)
            return 0;
        int hash = 1;
        int length = Array.getLength(a);
        for (int i = 0; i < length; i++){
            // Array.get boxes primitive elements, and a boxed value's hashCode equals the
            // per-element hash that Arrays.hashCode uses, so one loop serves every array type.
            // Example: int[]{1, 2} gives 31 * 1 + 1 = 32, then 31 * 32 + 2 = 994.
            Object element = Array.get(a, i);
            int c = 0;
            if (element != null)
                c = element.hashCode();
            hash = 31 * hash + c;
        }
        return hash;
    }

    // Unpack the encrypted string table used by decodeString
    // and look up the method used to query the interface class.

    static {
        // Fills encodedStrings from two packed segments. Within a segment, the first record's
        // length is given up front and every later record is preceded by one char holding its
        // length; each char of a record is XORed with the segment's mask combined with a key
        // cycled by position.
        String[] encoded = new String[16];
        int count = 0;
        String blob = "";
        int blobCount = "".length();
        // Starting record length for the first segment; later lengths are read from the data
        // itself.
        int blen = ' ';
        int blobOffset = -1;
        int mask = 13;
        boolean lastBlob = false;
        // The loop runs only when the first segment has content.
        if (blobCount > 0)
        while (true) {
            // Starting the offset at -1 makes this step land on position 0 for the first record,
            // and later on the char just after a length char.
            blobOffset++;
            char[] source = blob.substring(blobOffset, blobOffset + blen).toCharArray();
            int i = 0;
            // The do-while reads source[0] before testing the length, so every record must be at
            // least one char long.
            do {
                int tableKey;
                // Position i mod 7 picks the key, so the pattern repeats every seven chars; the
                // byte actually XORed in is mask ^ tableKey. Example: in the first segment,
                // position 0 uses 13 ^ 3 = 14.
                switch (i % 7) {
                    case 0:
                        tableKey = 3;
                        break;
                    case 1:
                        tableKey = 107;
                        break;
                    case 2:
                        tableKey = 80;
                        break;
                    case 3:
                        tableKey = 17;
                        break;
                    case 4:
                        tableKey = 82;
                        break;
                    case 5:
                        tableKey = 59;
                        break;
                    default:
                        tableKey = 14;
                        break;
                }
                source[i] = (char) (source[i] ^ (mask ^ tableKey));
                i++;
            } while (i < source.length);
            // Records are interned and stored in order; more than 16 records in total would
            // overrun the array.
            encoded[count++] = new String(source).intern();
            // Skips past the record; if data remains, the char there is the next record's length,
            // and the step at the top of the loop then moves past it.
            blobOffset += blen;
            if (blobOffset < blobCount) {
                blen = blob.charAt(blobOffset);
                continue;
            }
            // After the second segment the loop ends; after the first, it switches to the second
            // segment with its own mask and a starting length of 16.
            if (lastBlob)
                break;
            // continue with the second part of the table
            blob = "";
            blobCount = "".length();
            blen = '\u0010';
            blobOffset = -1;
            mask = 8;
            lastBlob = true;
        }
        // decodedStrings starts empty here and is filled by decodeString as slots are requested.
        encodedStrings = encoded;
        decodedStrings = new String[16];
        lookupKey = decodeString(-29695, 8504);
        // Reset before the lookup so it stays null if Class.forName or getMethod throws.
        classMethod = null;
        try {
            Class proxyClass = Class.forName(
                    decodeString(-29692, -6841));
            // getMethod with a null parameter-type array finds the public no-argument method of
            // that name.
            classMethod = proxyClass.getMethod(
                    decodeString(-29693, -12580), (Class[]) null);
        } catch (Exception e) {
            // ignore
        }
    }

    // Decrypt one entry of the string table and cache it

    private static String decodeString(int blob, int seed) {
        // The first argument becomes a slot by XOR with 0xffff8c0b, keeping the low 16 bits.
        // Example: -29685 is 0xffff8c0b as an int, so it maps to slot 0, and -29683 maps to slot
        // 6. The slot must be below 16, or the array access throws.
        blob = (blob ^ 0xffff8c0b) & 0xffff;
        // An unfilled slot returns at once, and nothing is cached for it.
        if (encodedStrings[blob] == null) return "";
        // Decoding runs on the first request for a slot; later calls return the stored result
        // directly.
        if (decodedStrings[blob] == null) {
            char[] source = encodedStrings[blob].toCharArray();
            int mask;
            // The low byte of the entry's first char picks the mask from a fixed table of cases 0
            // to 254, and the default case covers 255.
            switch (source[0] & 0xff) {
                case 0:
                    mask = 125;
                    break;
                case 1:
                    mask = 19;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 60;
                    break;
                case 4:
                    mask = 99;
                    break;
                case 5:
                    mask = 112;
                    break;
                case 6:
                    mask = 175;
                    break;
                case 7:
                    mask = 205;
                    break;
                case 8:
                    mask = 240;
                    break;
                case 9:
                    mask = 156;
                    break;
                case 10:
                    mask = 38;
                    break;
                case 11:
                    mask = 228;
                    break;
                case 12:
                    mask = 35;
                    break;
                case 13:
                    mask = 210;
                    break;
                case 14:
                    mask = 104;
                    break;
                case 15:
                    mask = 48;
                    break;
                case 16:
                    mask = 239;
                    break;
                case 17:
                    mask = 232;
                    break;
                case 18:
                    mask = 246;
                    break;
                case 19:
                    mask = 162;
                    break;
                case 20:
                    mask = 123;
                    break;
                case 21:
                    mask = 61;
                    break;
                case 22:
                    mask = 110;
                    break;
                case 23:
                    mask = 55;
                    break;
                case 24:
                    mask = 234;
                    break;
                case 25:
                    mask = 224;
                    break;
                case 26:
                    mask = 106;
                    break;
                case 27:
                    mask = 18;
                    break;
                case 28:
                    mask = 66;
                    break;
                case 29:
                    mask = 163;
                    break;
                case 30:
                    mask = 214;
                    break;
                case 31:
                    mask = 121;
                    break;
                case 32:
                    mask = 29;
                    break;
                case 33:
                    mask = 230;
                    break;
                case 34:
                    mask = 62;
                    break;
                case 35:
                    mask = 184;
                    break;
                case 36:
                    mask = 93;
                    break;
                case 37:
                    mask = 113;
                    break;
                case 38:
                    mask = 167;
                    break;
                case 39:
                    mask = 194;
                    break;
                case 40:
                    mask = 1;
                    break;
                case 41:
                    mask = 36;
                    break;
                case 42:
                    mask = 129;
                    break;
                case 43:
                    mask = 188;
                    break;
                case 44:
                    mask = 147;
                    break;
                case 45:
                    mask = 39;
                    break;
                case 46:
                    mask = 44;
                    break;
                case 47:
                    mask = 71;
                    break;
                case 48:
                    mask = 20;
                    break;
                case 49:
                    mask = 82;
                    break;
                case 50:
                    mask = 218;
                    break;
                case 51:
                    mask = 247;
                    break;
                case 52:
                    mask = 75;
                    break;
                case 53:
                    mask = 196;
                    break;
                case 54:
                    mask = 13;
                    break;
                case 55:
                    mask = 47;
                    break;
                case 56:
                    mask = 23;
                    break;
                case 57:
                    mask = 74;
                    break;
                case 58:
                    mask = 252;
                    break;
                case 59:
                    mask = 166;
                    break;
                case 60:
                    mask = 189;
                    break;
                case 61:
                    mask = 219;
                    break;
                case 62:
                    mask = 136;
                    break;
                case 63:
                    mask = 77;
                    break;
                case 64:
                    mask = 78;
                    break;
                case 65:
                    mask = 223;
                    break;
                case 66:
                    mask = 142;
                    break;
                case 67:
                    mask = 200;
                    break;
                case 68:
                    mask = 86;
                    break;
                case 69:
                    mask = 118;
                    break;
                case 70:
                    mask = 96;
                    break;
                case 71:
                    mask = 169;
                    break;
                case 72:
                    mask = 0;
                    break;
                case 73:
                    mask = 212;
                    break;
                case 74:
                    mask = 115;
                    break;
                case 75:
                    mask = 149;
                    break;
                case 76:
                    mask = 168;
                    break;
                case 77:
                    mask = 191;
                    break;
                case 78:
                    mask = 134;
                    break;
                case 79:
                    mask = 37;
                    break;
                case 80:
                    mask = 150;
                    break;
                case 81:
                    mask = 179;
                    break;
                case 82:
                    mask = 43;
                    break;
                case 83:
                    mask = 154;
                    break;
                case 84:
                    mask = 177;
                    break;
                case 85:
                    mask = 207;
                    break;
                case 86:
                    mask = 7;
                    break;
                case 87:
                    mask = 54;
                    break;
                case 88:
                    mask = 111;
                    break;
                case 89:
                    mask = 140;
                    break;
                case 90:
                    mask = 176;
                    break;
                case 91:
                    mask = 45;
                    break;
                case 92:
                    mask = 132;
                    break;
                case 93:
                    mask = 30;
                    break;
                case 94:
                    mask = 58;
                    break;
                case 95:
                    mask = 101;
                    break;
                case 96:
                    mask = 180;
                    break;
                case 97:
                    mask = 193;
                    break;
                case 98:
                    mask = 3;
                    break;
                case 99:
                    mask = 95;
                    break;
                case 100:
                    mask = 135;
                    break;
                case 101:
                    mask = 192;
                    break;
                case 102:
                    mask = 249;
                    break;
                case 103:
                    mask = 233;
                    break;
                case 104:
                    mask = 185;
                    break;
                case 105:
                    mask = 172;
                    break;
                case 106:
                    mask = 130;
                    break;
                case 107:
                    mask = 73;
                    break;
                case 108:
                    mask = 128;
                    break;
                case 109:
                    mask = 164;
                    break;
                case 110:
                    mask = 161;
                    break;
                case 111:
                    mask = 22;
                    break;
                case 112:
                    mask = 10;
                    break;
                case 113:
                    mask = 251;
                    break;
                case 114:
                    mask = 87;
                    break;
                case 115:
                    mask = 114;
                    break;
                case 116:
                    mask = 26;
                    break;
                case 117:
                    mask = 237;
                    break;
                case 118:
                    mask = 244;
                    break;
                case 119:
                    mask = 119;
                    break;
                case 120:
                    mask = 80;
                    break;
                case 121:
                    mask = 182;
                    break;
                case 122:
                    mask = 92;
                    break;
                case 123:
                    mask = 231;
                    break;
                case 124:
                    mask = 34;
                    break;
                case 125:
                    mask = 94;
                    break;
                case 126:
                    mask = 141;
                    break;
                case 127:
                    mask = 220;
                    break;
                case 128:
                    mask = 21;
                    break;
                case 129:
                    mask = 148;
                    break;
                case 130:
                    mask = 98;
                    break;
                case 131:
                    mask = 72;
                    break;
                case 132:
                    mask = 122;
                    break;
                case 133:
                    mask = 100;
                    break;
                case 134:
                    mask = 235;
                    break;
                case 135:
                    mask = 65;
                    break;
                case 136:
                    mask = 221;
                    break;
                case 137:
                    mask = 89;
                    break;
                case 138:
                    mask = 209;
                    break;
                case 139:
                    mask = 105;
                    break;
                case 140:
                    mask = 238;
                    break;
                case 141:
                    mask = 211;
                    break;
                case 142:
                    mask = 254;
                    break;
                case 143:
                    mask = 33;
                    break;
                case 144:
                    mask = 127;
                    break;
                case 145:
                    mask = 15;
                    break;
                case 146:
                    mask = 85;
                    break;
                case 147:
                    mask = 8;
                    break;
                case 148:
                    mask = 204;
                    break;
                case 149:
                    mask = 215;
                    break;
                case 150:
                    mask = 173;
                    break;
                case 151:
                    mask = 64;
                    break;
                case 152:
                    mask = 242;
                    break;
                case 153:
                    mask = 116;
                    break;
                case 154:
                    mask = 9;
                    break;
                case 155:
                    mask = 41;
                    break;
                case 156:
                    mask = 201;
                    break;
                case 157:
                    mask = 31;
                    break;
                case 158:
                    mask = 70;
                    break;
                case 159:
                    mask = 245;
                    break;
                case 160:
                    mask = 27;
                    break;
                case 161:
                    mask = 171;
                    break;
                case 162:
                    mask = 88;
                    break;
                case 163:
                    mask = 202;
                    break;
                case 164:
                    mask = 126;
                    break;
                case 165:
                    mask = 103;
                    break;
                case 166:
                    mask = 203;
                    break;
                case 167:
                    mask = 137;
                    break;
                case 168:
                    mask = 117;
                    break;
                case 169:
                    mask = 227;
                    break;
                case 170:
                    mask = 241;
                    break;
                case 171:
                    mask = 59;
                    break;
                case 172:
                    mask = 108;
                    break;
                case 173:
                    mask = 81;
                    break;
                case 174:
                    mask = 56;
                    break;
                case 175:
                    mask = 109;
                    break;
                case 176:
                    mask = 16;
                    break;
                case 177:
                    mask = 32;
                    break;
                case 178:
                    mask = 14;
                    break;
                case 179:
                    mask = 4;
                    break;
                case 180:
                    mask = 84;
                    break;
                case 181:
                    mask = 217;
                    break;
                case 182:
                    mask = 197;
                    break;
                case 183:
                    mask = 236;
                    break;
                case 184:
                    mask = 213;
                    break;
                case 185:
                    mask = 187;
                    break;
                case 186:
                    mask = 91;
                    break;
                case 187:
                    mask = 120;
                    break;
                case 188:
                    mask = 170;
                    break;
                case 189:
                    mask = 225;
                    break;
                case 190:
                    mask = 165;
                    break;
                case 191:
                    mask = 6;
                    break;
                case 192:
                    mask = 152;
                    break;
                case 193:
                    mask = 243;
                    break;
                case 194:
                    mask = 222;
                    break;
                case 195:
                    mask = 76;
                    break;
                case 196:
                    mask = 183;
                    break;
                case 197:
                    mask = 143;
                    break;
                case 198:
                    mask = 216;
                    break;
                case 199:
                    mask = 52;
                    break;
                case 200:
                    mask = 253;
                    break;
                case 201:
                    mask = 131;
                    break;
                case 202:
                    mask = 51;
                    break;
                case 203:
                    mask = 250;
                    break;
                case 204:
                    mask = 25;
                    break;
                case 205:
                    mask = 102;
                    break;
                case 206:
                    mask = 181;
                    break;
                case 207:
                    mask = 46;
                    break;
                case 208:
                    mask = 208;
                    break;
                case 209:
                    mask = 90;
                    break;
                case 210:
                    mask = 53;
                    break;
                case 211:
                    mask = 63;
                    break;
                case 212:
                    mask = 190;
                    break;
                case 213:
                    mask = 2;
                    break;
                case 214:
                    mask = 28;
                    break;
                case 215:
                    mask = 178;
                    break;
                case 216:
                    mask = 57;
                    break;
                case 217:
                    mask = 12;
                    break;
                case 218:
                    mask = 50;
                    break;
                case 219:
                    mask = 155;
                    break;
                case 220:
                    mask = 139;
                    break;
                case 221:
                    mask = 144;
                    break;
                case 222:
                    mask = 160;
                    break;
                case 223:
                    mask = 151;
                    break;
                case 224:
                    mask = 124;
                    break;
                case 225:
                    mask = 5;
                    break;
                case 226:
                    mask = 146;
                    break;
                case 227:
                    mask = 186;
                    break;
                case 228:
                    mask = 40;
                    break;
                case 229:
                    mask = 11;
                    break;
                case 230:
                    mask = 174;
                    break;
                case 231:
                    mask = 138;
                    break;
                case 232:
                    mask = 107;
                    break;
                case 233:
                    mask = 133;
                    break;
                case 234:
                    mask = 153;
                    break;
                case 235:
                    mask = 68;
                    break;
                case 236:
                    mask = 17;
                    break;
                case 237:
                    mask = 226;
                    break;
                case 238:
                    mask = 206;
                    break;
                case 239:
                    mask = 67;
                    break;
                case 240:
                    mask = 157;
                    break;
                case 241:
                    mask = 159;
                    break;
                case 242:
                    mask = 49;
                    break;
                case 243:
                    mask = 42;
                    break;
                case 244:
                    mask = 69;
                    break;
                case 245:
                    mask = 248;
                    break;
                case 246:
                    mask = 229;
                    break;
                case 247:
                    mask = 158;
                    break;
                case 248:
                    mask = 255;
                    break;
                case 249:
                    mask = 145;
                    break;
                case 250:
                    mask = 198;
                    break;
                case 251:
                    mask = 195;
                    break;
                case 252:
                    mask = 83;
                    break;
                case 253:
                    mask = 199;
                    break;
                case 254:
                    mask = 79;
                    break;
                default:
                    mask = 97;
                    break;
            }
            // The second argument's two low bytes become two starting keys, each lowered by the
            // mask and wrapped into 0..255. Example with seed 706 (0x02C2) and a mask of 60: low =
            // 194 - 60 = 134, high = 2 - 60 + 256 = 198.
            int low = (seed & 0xff) - mask;
            if (low < 0) {
                low += 256;
            }
            int high = ((seed & 0xffff) >>> 8) - mask;
            if (high < 0) {
                high += 256;
            }
            // Even positions use the low key and odd positions the high key; the first char, which
            // chose the mask, is decoded too and stays in the result.
            for (int i = 0; i < source.length; i++) {
                int j = i % 2;
                if (j == 0) {
                    source[i] = (char) (source[i] ^ low);
                    // After each char the key is rotated right by three bits within a byte and
                    // XORed with the just-decoded char, so each char depends on all earlier chars
                    // of the same parity. Example: a key of 1 rotates to 32 before the XOR.
                    low = ((low >>> 3 | low << 5) ^ source[i]) & 0xff;
                } else {
                    source[i] = (char) (source[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ source[i]) & 0xff;
                }
            }
            // Interned, so every call for this slot returns the identical String instance.
            decodedStrings[blob] = new String(source).intern();
        }
        return decodedStrings[blob];
    }

}
