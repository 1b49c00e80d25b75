// Stand-in for the game engine's leaves block: the wood types' leaves, on the first commit's decaying leaves base.
package unnamed;

public class LeavesBlockTwo extends FluidBlock {
    public static final EnumLookup<BlockPlanks.WoodType> VARIANT = EnumLookup.of("variant", BlockPlanks.WoodType.class);

    public LeavesBlockTwo() {
        this.setDefaultState(this.blockState.getBaseState().withProperty(VARIANT, BlockPlanks.WoodType.OAK)
                .withProperty(CHECK_DECAY, true).withProperty(DECAYABLE, true));
    }

    @Override
    public BlockPlanks.WoodType getVariant(int meta) {
        return BlockPlanks.WoodType.byMetadata(meta & 7);
    }

    /** A leaf drops the sapling of its own wood. */
    @Override
    public int damageDropped(BlockState state) {
        return state.getValue(VARIANT).getMetadata();
    }

    /** The wood type in the low bits, no-decay at 4, check-decay at 8. */
    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, this.getVariant(meta & 3))
                .withProperty(DECAYABLE, (meta & 4) == 0).withProperty(CHECK_DECAY, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = state.getValue(VARIANT).getMetadata() & 3;
        if (!state.getValue(DECAYABLE)) {
            meta |= 4;
        }
        if (state.getValue(CHECK_DECAY)) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, VARIANT, CHECK_DECAY, DECAYABLE);
    }
}
