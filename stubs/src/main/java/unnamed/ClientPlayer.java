// Stand-in for the game engine's local player: the player this client moves. Its base becomes
// AbstractClientPlayer once that first-commit class is in the build.
package unnamed;

import com.mojang.authlib.GameProfile;

public class ClientPlayer extends EntityPlayer {
    public ClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    /** The client shows an inventory it is handed in a chest screen, above the player's own. */
    @Override
    public void displayInventory(Inventory inventory) {
        GameClient.getInstance().displayGuiScreen(new ChestGui(this.inventory, inventory));
    }
}
