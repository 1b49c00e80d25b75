package unnamed;

public class SpreadUpAction extends BaseItem {
    private Block3 targetState;
    private Block3 requiredBlock;

    public SpreadUpAction(int unnamedId, float unnamedWeight, Block3 targetState, Block3 requiredBlock) {
        super(unnamedId, unnamedWeight, false);
        this.targetState = targetState;
        this.requiredBlock = requiredBlock;
    }

    @Override
    public boolean onUse(ItemStack unnamedStack, EntityPlayer unnamedPlayer, World unnamedWorld, BlockPos unnamedPos, Direction unnamedSide, float unnamedX, float unnamedY, float unnamedZ) {
        // Only allow placing on top of blocks
        if (unnamedSide != Direction.UP) return false;

        // The player must be allowed to edit the clicked face
        if (!unnamedPlayer.canEdit(unnamedPos.offset(unnamedSide), unnamedSide, unnamedStack)) return false;

        BlockPos unnamedAbove = unnamedPos.up();

        // The clicked block must be the required block
        if (unnamedWorld.getBlockState(unnamedPos).getBlock() != requiredBlock) return false;

        if (unnamedWorld.isAirBlock(unnamedAbove)) {
            // Place the target block on top
            unnamedWorld.setBlockState(unnamedAbove, targetState.getDefaultState());

            // Decrement stack
            unnamedStack.stackSize--;
            return true;
        }

        return false;
    }

}
