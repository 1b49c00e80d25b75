/*
 * Positioned marker that also exposes a block position, a count and a tile entity.
 */
package unnamed;

public interface Bounded extends MarkerType {
    @Override
    double getX();

    BlockPos getPosition();

    int getCount();

    <T extends TileEntity> T resolve();

    @Override
    double getY();

    @Override
    double getZ();
}
