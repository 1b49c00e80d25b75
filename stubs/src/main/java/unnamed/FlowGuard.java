// Stand-in for the obfuscator's control-flow guard: its flag table is never set, so guarded code takes its plain path.
package unnamed;

public class FlowGuard {
    /** The guard's value: never set, so it is always null. */
    public static String get() {
        return null;
    }

    /** Setting the guard is the obfuscator's bookkeeping; the stand-in keeps it unset. */
    public static void set(String value) {
    }

    public static final class Flags {
        private static int[] flags;

        public static int[] getFlags() {
            return flags;
        }
    }
}
