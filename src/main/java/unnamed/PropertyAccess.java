package unnamed;

public interface PropertyAccess {
    BlockEntityHolder getBinding(Position pos);

    int getOrdinal(Position pos, int offset);

    BlockData getDescriptor(Position pos);

    boolean isActive(Position pos);

    BiomeData getDisplay(Position pos);

    boolean isReadOnly();

    int getRank(Position pos, Facing face);

    WorldTypes getRoot();
}
