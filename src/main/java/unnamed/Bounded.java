package unnamed;

public interface Bounded extends MarkerType {
    @Override
    double getSpeed();

    BlockPos getPosition();

    int getCount();

    <T extends TileEntity> T resolve();

    @Override
    double measureRange();

    @Override
    double getHeight();
}
