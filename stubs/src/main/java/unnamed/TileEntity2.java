// Stand-in for the game engine's skull block entity: the skull's kind, its turn in sixteenths of a circle, and the profile of a player's head.
package unnamed;

import com.mojang.authlib.GameProfile;

public class TileEntity2 extends TileEntity {
    private int skullType;
    private int skullRotation;
    private GameProfile playerProfile;

    public int getSkullType() {
        return this.skullType;
    }

    public int getSkullRotation() {
        return this.skullRotation;
    }

    public GameProfile getPlayerProfile() {
        return this.playerProfile;
    }

    /** The metadata of the skull block it belongs to (the side it hangs on). */
    public int getBlockMetadata() {
        BlockState state = this.world.getBlockState(this.pos);
        return state.getBlock().getMetaFromState(state);
    }
}
