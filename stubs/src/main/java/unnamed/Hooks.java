// Stand-in for the game engine's minecart base; here only the first commit's control-flow switches read through it: each table is present, so every caller takes its plain path.
package unnamed;

public abstract class Hooks extends Entity2 {
    public static final Switches tracker = new Switches();
    public static final Switches instance = tracker;
    public static final Switches state = tracker;

    public Hooks(World world) {
        super(world);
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
