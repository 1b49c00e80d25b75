package unnamed;

/**
 * The fly module, which the speed module switches off when it is switched on. While it is on the player flies: it does
 * not fall, and the jump key lifts it and sneaking lowers it at walking speed. Its static key array is the guard that
 * the scrambled movement modules read before each step; it is set while the client runs.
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

    @Override
    public void onEvent(Event event) {
        if (event instanceof MoveEvent && event.isPre()) {
            ClientPlayer player = this.game.player;
            player.capabilities.isFlying = true;
            double up = this.game.settings.keyJump.isKeyDown() ? 1.0D : player.isSneaking() ? -1.0D : 0.0D;
            player.motionY = up * MoveUtil.getBaseSpeed();
        }
    }

    @Override
    public void resetSpeed() {
        if (this.game.player != null) {
            this.game.player.capabilities.isFlying = false;
        }
    }
}
