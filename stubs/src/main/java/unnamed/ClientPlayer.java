// Stand-in for the game engine's local player: the player this client moves. Its base becomes
// AbstractClientPlayer once that first-commit class is in the build.
package unnamed;

import com.mojang.authlib.GameProfile;

public class ClientPlayer extends EntityPlayer {
    public ClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }
}
