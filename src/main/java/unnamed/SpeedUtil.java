package unnamed;

/** The speed module's speed scaling by the player's effects. */
public final class SpeedUtil {
    /** The id of the speed effect, as the potion modules read it. */
    private static final int SPEED_EFFECT = 1;

    private SpeedUtil() {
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
