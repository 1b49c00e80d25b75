package unnamed;

/** The speed module's speed scaling by the player's effects. */
public final class SpeedUtil {
    private SpeedUtil() {
    }

    /** A speed raised by the player's speed effect, 30% a level, as the speed module raises it. */
    public static double scaleSpeed(double speed) {
        MobEffect effect = GameClient.getInstance().player.getEffect(Category.ALPHA);
        return effect == null ? speed : speed * (1.0D + 0.3D * (effect.getAmplifier() + 1));
    }
}
