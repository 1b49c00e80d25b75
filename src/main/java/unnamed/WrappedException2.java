/*
 * Exception that wraps another exception; its toString shows the wrapped one when one is present.
 * A static debug flag drives isReleaseBuild, which returns its negation.
 */
package unnamed;

public class WrappedException2 extends Exception {
    private Exception cause;
    /**
     * Starts false, so at class load isReleaseBuild is true and the static block sets this flag to
     * true. After that, isReleaseBuild reports false until setDebug(false) is called.
     */
    private static boolean debug;

    public WrappedException2() {
        cause = null;
    }

    public WrappedException2(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        boolean releaseBuild = isReleaseBuild();
        if (releaseBuild || cause != null) {
            // With a wrapped exception present, its text replaces this exception's own class name
            // and message.
            return cause.toString();
        }
        return super.toString();
    }

    public static void setDebug(boolean debug) {
        WrappedException2.debug = debug;
    }

    public static boolean isDebug() {
        return WrappedException2.debug;
    }

    static {
        if (WrappedException2.isReleaseBuild()) {
            WrappedException2.setDebug(true);
        }
    }

    public static boolean isReleaseBuild() {
        boolean isDebugValue = WrappedException2.isDebug();
        return !isDebugValue;
    }
}
