/*
 * Decides whether a face of this block type is drawn, from the block state at the queried position
 * and, for glass and stained glass, the state of the neighbour on the opposite side; every case it
 * does not settle falls to the parent's rule.
 */
package unnamed;

public class ConnectableBlock extends Block3 {
    /**
     * Set once by the constructor; when false, faces of this block that meet the same block type
     * are hidden instead of going to the parent rule.
     */
    private boolean sticky;

    protected ConnectableBlock(final Material block, final boolean flag) {
        // Takes the map colour from the material, so this form gives the same result as the
        // three-argument form with the material's own colour.
        this(block, flag, block.getMaterial());
    }

    protected ConnectableBlock(final Material block, final boolean flag, final MapColor mapColor) {
        super(block, mapColor);
        this.sticky = flag;
    }

    @Override
    public boolean isDirectional() {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(final World access, final BlockPos pos, final Direction side) {
        final BlockState state = access.getDescriptor(pos);
        final int[] flags = BlockPlanks.WoodType.getValues();
        final Block3 block = state.getBlock();
        if (flags == null && (this == Blocks.glass || this == Blocks.stainedGlass)) {
            // For glass, a differing state across the face always draws it; only a matching state
            // followed by the same block at pos hides it.
            if (access.getDescriptor(pos.offset(side.getOpposite())) != state) {
                return true;
            }
            if (block == this) {
                return false;
            }
        }
        if (flags == null && !this.sticky && block == this) {
            return false;
        }
        return super.shouldSideBeRendered(access, pos, side);
    }
}
