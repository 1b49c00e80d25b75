// Stand-in for the shader add-on's global render flags: a revision that model parts compare to know when to rebuild their display lists.
package unnamed;

public class AttribLocations {
    /** Raised when the model geometry must be compiled again. */
    public static int revision;

    /** Whether the shadow pass is being drawn, and whether the add-on's debug view hides entity boxes. */
    public static boolean shadowPass;
    public static boolean debugEnabled;

    /** Face shades the shader program asks for, bottom, north/south and west/east; a program may change them. */
    public static float SHADE_DOWN = 0.5F, SHADE_NORTH_SOUTH = 0.8F, SHADE_WEST_EAST = 0.6F;

    /** Locations the shader programs bind the extra vertex attributes to: quad mid UV, tangent, block data. */
    public static final int ATTRIB_SHORT3 = 10, TEX_COORD = 11, ATTRIB_SHORT4 = 12;

    /** Whether the shader program draws the hand itself, whether its hand pass is drawn, and whether it shows the screen overlays. */
    public static boolean SHOW_HAND, skipHand, displayed;

    public static boolean shouldSkipHand() {
        return skipHand;
    }

    public static boolean isDisplayed() {
        return displayed;
    }

    /** The held item changed to the stack: the shader program's equip animation, which no loaded program has. */
    public static void playEquipAnimation(ItemStack stack) {
    }
}
