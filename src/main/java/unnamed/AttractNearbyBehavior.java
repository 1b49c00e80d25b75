/*
 * Item that, when used on a connecting pane block, moves every mob within seven blocks that the
 * player is leashing onto a leash knot at that block. onUse checks the block and runs the transfer
 * only on the server. attractNearby creates the knot only when the first matching mob is found.
 */
package unnamed;

public class AttractNearbyBehavior extends Item {

    public AttractNearbyBehavior() {
        setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean onUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        Block3 block = world.getBlockState(pos).getBlock();
        // Other blocks return false; on the client, true is returned without any transfer.
        if (!(block instanceof ConnectingPaneBlock)) return false;
        if (!world.isRemote) attractNearby(player, world, pos);
        return true;
    }

    public static boolean attractNearby(EntityPlayer player, World world, BlockPos pos) {
        LeashKnot data = LeashKnot.getAt(world, pos);
        boolean success = false;
        double searchRadius = 7.0D;
        // The box spans the position ±7 on each axis; for example, x = 10 searches x from 3 to 17.
        for (Mob3 mob : world.getEntitiesOfClass(Mob3.class,
                new BoundingBox(pos.getX() - searchRadius, pos.getY() - searchRadius, pos.getZ() - searchRadius,
                        pos.getX() + searchRadius, pos.getY() + searchRadius, pos.getZ() + searchRadius))) {
            if (mob.isLeashed() && mob.getLeashHolder() == player) {
                if (data == null) data = LeashKnot.create(world, pos);
                mob.setLeashHolder(data, true);
                success = true;
            }
        }
        return success;
    }
}
