package unnamed;

public interface PropertyAccess {
    BlockEntityHolder getBinding(BlockPos pos);

    int getOrdinal(BlockPos pos, int offset);

    BlockData getDescriptor(BlockPos pos);

    boolean isActive(BlockPos pos);

    BiomeData getDisplay(BlockPos pos);

    boolean isReadOnly();

    int getRank(BlockPos pos, Direction face);

    WorldTypes getRoot();
}
