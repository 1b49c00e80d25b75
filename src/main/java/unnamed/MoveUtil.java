package unnamed;

/** Ground speeds of the local player, for the movement modules. */
public final class MoveUtil {
    /** Sprinting moves the player this much faster than walking. */
    private static final double SPRINT_FACTOR = 1.3D;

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
}
