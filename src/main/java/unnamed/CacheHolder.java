/*
 * Abstract deserializer base sharing one static int array, which the static block finds null at
 * load, so it stays null until setCache.
 */
package unnamed;

public abstract class CacheHolder<T extends Entity>
        implements TypedDeserializer<T> {

    private static int[] cache;

    static {
        if (getCache() != null) {
            setCache(new int[2]);
        }
    }

    public static void setCache(int[] values) {
        cache = values;
    }

    public static int[] getCache() {
        return cache;
    }
}
