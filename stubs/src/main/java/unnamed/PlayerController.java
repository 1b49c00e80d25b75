// Stand-in for the game engine's client-side player controller: the player's use of blocks as the client does it.
package unnamed;

public class PlayerController {
    /** No game mode is kept here: the player is never a spectator, plays in survival and sees the HUD. */
    public boolean isSpectator() {
        return false;
    }

    public boolean isSurvivalOrAdventure() {
        return true;
    }

    public boolean shouldDrawHud() {
        return !this.isSpectator();
    }

    /** Uses the block at pos as the player, from the side given, aiming at hit; whether the block took the use. */
    public boolean onBlockActivated(EntityPlayer player, World world, ItemStack heldItem, BlockPos pos, Direction side, Vec3 hit) {
        BlockState state = world.getBlockState(pos);
        float hitX = (float) (hit.x - pos.getX());
        float hitY = (float) (hit.y - pos.getY());
        float hitZ = (float) (hit.z - pos.getZ());
        return state.getBlock().onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
    }

    /** Tells the server which offer the player took in the enchanting menu of this window; the client's menu has
     * applied it already, and this client keeps no server link for it. */
    public void enchantItem(int windowId, int button) {
    }

    /** No game mode is kept here: the player plays in survival. */
    public boolean isInCreativeMode() {
        return false;
    }

    /** Sends the player's interaction with the target entity to the server (a packet naming the entity). */
    public void send(EntityPlayer player, Entity2 target) {
        GameClient.getInstance().getNetHandler().sendPacket(new IntPacket(target));
    }

    /** How far the player reaches to hit or use: no game mode here lengthens it. */
    public float getReachDistance() {
        return 3.0F;
    }

    public boolean hasExtendedReach() {
        return false;
    }
}
