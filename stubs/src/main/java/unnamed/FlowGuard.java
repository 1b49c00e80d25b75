// Stand-in for the obfuscator's control-flow guard: its flag table is never set, so guarded code takes its plain path.
package unnamed;

public class FlowGuard {
    public static final class Flags {
        private static int[] flags;

        public static int[] getFlags() {
            return flags;
        }
    }
}
