package unnamed;

/**
 * What the source compiler's parts share: the token codes of types and keywords (boolean 301, byte 303,
 * char 306, a class 307, double 312, float 317, int 324, long 326, short 334, void 344, null 412), which
 * they use as plain numbers.
 */
public interface TypeLookup {
}
