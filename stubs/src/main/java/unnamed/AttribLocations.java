// Stand-in for the shader add-on's global render flags: a revision that model parts compare to know when to rebuild their display lists.
package unnamed;

public class AttribLocations {
    /** Raised when the model geometry must be compiled again. */
    public static int revision;
}
