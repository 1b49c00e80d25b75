package unnamed;

/** Helpers for the names under which modules are saved and looked up. */
public class NameUtil {
    /** The name without its spaces, as module names are written in profiles of newer versions. */
    public static String normalize(String name) {
        return name.replace(" ", "");
    }
}
