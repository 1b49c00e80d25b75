/*
 * Names a resource as a namespace plus a path, parsed from a namespace:path string or given as two
 * parts. A blank namespace falls back to a static default set in the static block, and any other
 * namespace is lower-cased. Equality and hashing use both parts. The class also holds a static
 * Entity2 array, which the static block creates with one slot when none is set.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class ResourceLocation {
    protected final String namespace;
    protected final String path;
    private static Entity2[] storage;
    private static final String defaultNamespace;

    static {
        if (getStorage() == null) {
            setStorage(new Entity2[1]);
        }
        // Decodes the obfuscated constant in place.
        final char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 118;
                    break;
                case 4:
                    mask = 119;
                    break;
                case 5:
                    mask = 60;
                    break;
                default:
                    mask = 20;
                    break;
            }
            // Each character is XORed with 24 combined with a mask that repeats every 7
            // characters.
            chars[index] = (char) (chars[index] ^ (24 ^ mask));
            index++;
        } while (index < chars.length);
        defaultNamespace = new String(chars).intern();
    }
    
    protected ResourceLocation(final int n, final String... array) {
        // Only the namespace is lower-cased and the path keeps its case, so ab:Foo and AB:Foo are
        // equal while ab:foo is not.
        this.namespace = (StringUtils.isEmpty(array[0]) ? ResourceLocation.defaultNamespace : array[0].toLowerCase());
        this.path = array[1];
        // The check runs after both fields are set, so a null path throws a NullPointerException
        // from Validate.notNull.
        Validate.notNull(this.path);
    }
    
    public ResourceLocation(final String s) {
        this(0, split(s));
    }
    
    public ResourceLocation(final String s, final String s2) {
        this(0, s, s2);
    }
    
    protected static String[] split(final String s) {
        final String[] array = { null, s };
        // 58 is the colon character. Example: foo:bar has its colon at 3, giving {foo, bar}, while
        // bar has none and keeps {null, bar}.
        final int index = s.indexOf(58);
        try {
            if (index < 0) {
                return array;
            }
            array[1] = s.substring(index + 1, s.length());
            // A colon at index 0 or 1 keeps the namespace null, so :x and a:x both take the
            // default namespace, and the text after the colon becomes the path.
            if (index <= 1) {
                return array;
            }
            array[0] = s.substring(0, index);
            return array;
        } catch (WrappedException ex) {
            throw rethrow(ex);
        }
    }
    
    public String getPath() {
        return this.path;
    }
    
    public String getNamespace() {
        return this.namespace;
    }
    
    @Override
    public String toString() {
        return this.namespace + ':' + this.path;
    }
    
    @Override
    public boolean equals(final Object o) {
        final Entity2[] flags = EventPriority.getEntities();
        Object other = this;
        try {
            if (flags == null) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ResourceLocation)) {
                    return false;
                }
                other = o;
            }
        } catch (WrappedException ex) {
            throw rethrow(ex);
        }
        final ResourceLocation resourceLocation = (ResourceLocation) other;
        try {
            // When the entities array is non-null, other is still this, so the namespace is
            // compared with the object's own.
            boolean equals = this.namespace.equals(resourceLocation.namespace);
            if (flags != null) {
                return equals;
            }
            return equals && this.path.equals(resourceLocation.path);
        } catch (WrappedException ex2) {
            throw rethrow(ex2);
        }
    }
    
    @Override
    public int hashCode() {
        // Matches equals, because objects with equal namespace and path get equal hashes.
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }
    
    public static void setStorage(final Entity2[] storage) {
        ResourceLocation.storage = storage;
    }
    
    public static Entity2[] getStorage() {
        return ResourceLocation.storage;
    }
    
    private static WrappedException rethrow(final WrappedException ex) {
        return ex;
    }
}
