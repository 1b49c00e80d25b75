// Stand-in for the hooks into an optional outside mod loader, which the game finds by reflection.
// No such loader is present here, so every hook is absent and every call through one does nothing.
package unnamed;

public final class GameSettings2 {
    /** One hook: a class, method or setting of the outside loader, looked up by reflection. */
    public static final class Hook {
        public boolean exists() {
            return false;
        }

        public boolean isLoaded() {
            return false;
        }

        /** Whether the hook applies to this value; an absent hook applies to none. */
        public boolean matches(Object value) {
            return false;
        }
    }

    public static final Hook stateFilter = new Hook();
    /** The loader itself. */
    public static final Hook enabled = new Hook();
    public static final Object conversionMode = null;

    private GameSettings2() {
    }

    /** The ids of the loader's mods; none without the loader. */
    public static String[] findAll() {
        return new String[0];
    }

    /** The state as the outside loader converts it; without the loader, the state itself. */
    public static BlockState convertState(BlockState state, Object mode) {
        return state;
    }
}
