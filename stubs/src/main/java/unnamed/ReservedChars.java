// Stand-in for the game engine's list of characters that a world's folder name may not hold.
package unnamed;

public class ReservedChars {
    /** The characters that file systems reserve in a file name, and the control characters. */
    public static final char[] chars = {'/', '\\', ':', '*', '?', '"', '<', '>', '|', '\n', '\r', '\t', '\0'};
}
