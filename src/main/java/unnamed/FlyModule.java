package unnamed;

/**
 * The fly module, which the speed module switches off when it is switched on. Its static key array is the
 * guard that the scrambled movement modules read before each step; it is set while the client runs.
 */
@ModuleInfo(name = "fly", category = Module.Category.MOVEMENT)
public class FlyModule extends Module {
    private static int[] keys = new int[0];

    public static int[] getKeys() {
        return keys;
    }

    public static void setKeys(int[] value) {
        keys = value;
    }
}
