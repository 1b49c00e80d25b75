// Stand-in for the extension hook that hands the loading screens a background painter; none is installed here.
package unnamed;

public class InputHelper {
    /** The installed background painter, or null. */
    public static Cursor getCursor() {
        return null;
    }
}
