package unnamed;

/** Ground speeds of the local player, for the movement modules. */
public final class MoveUtil {
    /** Sprinting moves the player this much faster than walking. */
    private static final double SPRINT_FACTOR = 1.3D;
    /** The id of the speed effect, as the potion modules read it. */
    private static final int SPEED_EFFECT = 1;

    private MoveUtil() {
    }

    /** The player's walking speed. */
    public static double getBaseSpeed() {
        return GameClient.getInstance().player.capabilities.getWalkSpeed();
    }

    /** The player's sprinting speed. */
    public static double getSprintSpeed() {
        return getBaseSpeed() * SPRINT_FACTOR;
    }

    /** A speed raised by the player's speed effect, 30% a level, as the speed module raises it. */
    public static double scaleSpeed(double speed) {
        for (MobEffect effect : GameClient.getInstance().player.getActivePotionEffects()) {
            if (effect.getEffectId() == SPEED_EFFECT) {
                return speed * (1.0D + 0.3D * effect.getAmplifier());
            }
        }
        return speed;
    }
}
