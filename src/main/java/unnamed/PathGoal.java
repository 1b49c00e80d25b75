/*
 * Drives a skittish creature toward a destination at a given speed, letting it move only while it
 * is tamed and not sitting, and making it sit once it stands above the destination. canTraverse
 * accepts as targets chests no player is using, lit furnaces, and beds other than their head half,
 * each with air above. Ending or resetting the goal clears both the creature's sitting flag and
 * its sit goal's flag.
 */
package unnamed;

public class PathGoal extends Goal
{
    private final SkittishCreature
        creature;
    
    public PathGoal(final SkittishCreature creature, final double speed) {
        super(creature, speed, 8);
        this.creature = creature;
    }
    
    @Override
    public boolean canContinue() {
        final boolean primary = GameFlags.current.isActive();
        final boolean tamed = this.creature.isTamed();
        // When the flag is off, continuing depends on tamed alone, skipping the sitting and parent
        // checks.
        if (!primary) {
            return tamed;
        }
        if (!tamed) {
            return false;
        }
        if (this.creature.isSitting()) {
            return false;
        }
        return super.canContinue();
    }
    
    @Override
    public boolean isActiveNow() {
        return super.isActiveNow();
    }
    
    @Override
    public void stopMoving() {
        super.stopMoving();
        this.creature.getSitGoal().setSitting(false);
    }
    
    @Override
    public void resetState() {
        super.resetState();
        this.creature.setSitting(false);
    }
    
    @Override
    public void updateState() {
        super.updateState();
        final boolean secondary = GameFlags.current.isBypassed();
        this.creature.getSitGoal().setSitting(false);
        // Normally, not being above the destination means stand and stop; above it, the creature
        // sits only if it is not already sitting.
        boolean settled = this.isAboveDestination();
        if (!secondary) {
            if (!settled) {
                this.creature.setSitting(false);
                return;
            }
            settled = this.creature.isSitting();
        }
        if (!settled) {
            this.creature.setSitting(true);
        }
    }
    
    @Override
    protected boolean canTraverse(final World world, final BlockPos pos) {
        final boolean secondary = GameFlags.current.isBypassed();
        BlockPos target = pos.up();
        if (!secondary) {
            // A target needs air directly above it; otherwise the check fails at once.
            if (!world.isAirBlock(target)) {
                return false;
            }
            target = pos;
        }
        final BlockState state = world.getBlockState(target);
        final Block3 block = state.getBlock();
        Block3 expected = Blocks.CHEST;
        if (!secondary) {
            if (block == Blocks.CHEST) {
                final TileEntity tileEntity = world.getTileEntity(pos);
                // A chest counts only when its tile entity is a Door with no players using it.
                return tileEntity instanceof Door && ((Door) tileEntity).numPlayersUsing < 1;
            }
            if (block == Blocks.litFurnace) {
                return true;
            }
            expected = Blocks.BED;
        }
        return block == expected && state.getValue(Direction2.PART) != Direction2.Part.HEAD;
    }

    private static WrappedException rethrow(final WrappedException exception) {
        return exception;
    }
}
