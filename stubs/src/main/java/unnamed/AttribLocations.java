// Stand-in for the shader add-on's global render flags: a revision that model parts compare to know when to rebuild their display lists.
package unnamed;

public class AttribLocations {
    /** Raised when the model geometry must be compiled again. */
    public static int revision;

    /** Locations the shader programs bind the extra vertex attributes to: quad mid UV, tangent, block data. */
    public static final int ATTRIB_SHORT3 = 10, TEX_COORD = 11, ATTRIB_SHORT4 = 12;
}
