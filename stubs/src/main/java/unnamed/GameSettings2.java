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
    /** Hooks the loader may give a render chunk's compiling: which layers a block draws in, the layer being drawn, the layer fix, and the chunk cache. */
    public static final Hook canRenderInLayer = new Hook();
    public static final Hook setRenderLayer = new Hook();
    public static final Hook blockLayerFixer = new Hook();
    public static final Hook chunkCacheHook = new Hook();
    /** The loader's hook told which render pass the entities are drawn in. */
    public static final Hook renderPassSetting = new Hook();

    /** Calls the hook on the target; an absent hook answers false. */
    public static boolean callBoolean(Object target, Hook hook, Object... args) {
        return false;
    }

    /** Calls the hook; an absent hook does nothing. */
    public static void callVoid(Hook hook, Object... args) {
    }

    public static void callHook(Hook hook, Object... args) {
    }
    /** The loader itself. */
    public static final Hook enabled = new Hook();
    public static final Object conversionMode = null;

    private GameSettings2() {
    }

    /** The state as the outside loader converts it; without the loader, the state itself. */
    public static BlockState convertState(BlockState state, Object mode) {
        return state;
    }
}
