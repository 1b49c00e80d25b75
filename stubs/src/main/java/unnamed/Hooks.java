// Stand-in for the first commit's control-flow switches read through Hooks: each table is present, so every caller takes its plain path.
package unnamed;

public final class Hooks {
    public static final Switches tracker = new Switches();
    public static final Switches instance = tracker;
    public static final Switches state = tracker;

    private Hooks() {
    }

    public static class Switches {
        public int[] getFlags() {
            return new int[0];
        }

        public int[] flags() {
            return this.getFlags();
        }
    }
}
