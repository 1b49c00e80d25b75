/*
 * Turns the static moveX/moveZ inputs and the player's yaw into horizontal motion written straight
 * onto the player, in speed units. Callers set the two fields and then call updateMovement, which
 * may overwrite them.
 */
package unnamed;

public class CameraOffset {

    private static final GameClient client = GameClient.getInstance();
    public static double moveX;
    public static double moveZ;

    public static void updateMovement(double speed) {
        float yaw = client.player.rotationYaw;

        // No input stops horizontal motion at once.
        if (moveX == 0 && moveZ == 0) {
            client.player.motionX = 0;
            client.player.motionZ = 0;
            return;
        }

        // Diagonal input: turn the heading by 45 degrees and move along it alone.
        if (moveX != 0) {
            if (moveZ > 0) {
                yaw += moveX > 0 ? -45 : 45;
            } else if (moveZ < 0) {
                yaw += moveX > 0 ? 45 : -45;
            }
            // Here moveZ is cleared and moveX becomes ±1, so moveZ only reaches the formula when
            // moveX is zero.
            moveZ = 0;
            if (moveX > 0) {
                moveX = 1.0;
            } else if (moveX < 0) {
                moveX = -1.0;
            }
        }

        // With yaw 0, forward is cos(90°)=0 and strafe is 1, so moveX=1 gives motionX 0 and
        // motionZ equal to speed.
        float forward = (float) Math.cos(Math.toRadians(yaw + 90));
        float strafe = (float) Math.sin(Math.toRadians(yaw + 90));

        client.player.motionX = (moveX * speed * forward) + (moveZ * speed * strafe);
        client.player.motionZ = (moveX * speed * strafe) - (moveZ * speed * forward);
    }
}
