// Stand-in for the game engine's local player: the player this client moves, on the first commit's
// client player base AbstractClientPlayer.
package unnamed;

import com.mojang.authlib.GameProfile;

public class ClientPlayer extends AbstractClientPlayer {
    /** The movement input: forward/back and sideways, each -1 to 1. */
    public float moveForward;
    public float moveStrafing;

    public ClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    /** Whether any movement key is held. */
    public boolean hasAnyTimer() {
        return this.moveForward != 0.0F || this.moveStrafing != 0.0F;
    }

    /** Whether the player moves sideways over the ground. */
    public boolean isMoving() {
        return this.motionX != 0.0D || this.motionZ != 0.0D;
    }

    public void jump() {
        this.motionY = 0.41999998688697815D;
    }

    /** Moves the player at the given speed the way its input points, turned by its yaw; no input stops it. */
    public void setMouseSensitivity(float speed) {
        if (!hasAnyTimer()) {
            this.motionX = 0.0D;
            this.motionZ = 0.0D;
            return;
        }
        double angle = Math.toRadians(this.rotationYaw) + Math.atan2(-this.moveStrafing, this.moveForward);
        this.motionX = -Math.sin(angle) * speed;
        this.motionZ = Math.cos(angle) * speed;
    }

    /** The client shows an inventory it is handed in a chest screen, above the player's own. */
    @Override
    public void displayInventory(Inventory inventory) {
        GameClient.getInstance().displayGuiScreen(inventory instanceof FurnaceBlockEntity
                ? new FurnaceScreen(this.inventory, inventory) : new ChestGui(this.inventory, inventory));
    }

    /** The client shows a block entity's menu that the block opens for itself in the second furnace screen. */
    @Override
    public void openContainer(MenuProvider provider) {
        GameClient.getInstance().displayGuiScreen(new FurnaceScreen2(this.inventory, provider));
    }
}
