/*
 * Lookup contract for per-position block data: tile entity, state, display, active flag and
 * integer queries, plus a root and a read-only flag.
 */
package unnamed;

public interface PropertyAccess {
    TileEntity getBinding(BlockPos pos);

    int getOrdinal(BlockPos pos, int offset);

    BlockState getDescriptor(BlockPos pos);

    boolean isActive(BlockPos pos);

    Display2 getDisplay(BlockPos pos);

    boolean isReadOnly();

    int getRank(BlockPos pos, Direction face);

    WorldTypes getRoot();
}
