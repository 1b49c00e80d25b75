// Stand-in for the game engine's saved info of a world (what its save folder holds besides chunks).
package unnamed;

public class SaveData {
    private static boolean safeMode;

    /** Whether the game runs in safe mode; the world list then keeps worlds in name order. */
    public static boolean isSafeMode() {
        return safeMode;
    }
}
