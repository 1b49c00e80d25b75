package unnamed;

/** What a texture rule tests about the thing it is asked about: id, position, biome, name and health. */
public interface Request {
    int getEntityId();

    BlockPos getWorldData();

    Display2 getRegistry();

    String getName();

    int getPowerLevel();

    int getMaxPowerLevel();
}
