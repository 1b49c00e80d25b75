// Stand-in for the game engine's world settings: the game modes a player can be in, and what a new world is made with.
package unnamed;

/**
 * Holds a new world's seed, game type, map-feature and hardcore flags and terrain type, fixed when
 * it is built; generator options can be set later, and bonus chest and commands can only be
 * switched on.
 */
public class WorldSettings {
    public enum GameType {
        SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
    }

    private final long seed;
    private final GeneratorType gameType;
    private final boolean mapFeatures;
    private final boolean hardcore;
    private final WorldTypes terrainType;
    private String generatorOptions = "";
    private boolean bonusChest;
    private boolean commandsAllowed;

    public WorldSettings(long seed, GeneratorType gameType, boolean mapFeatures, boolean hardcore, WorldTypes terrainType) {
        this.seed = seed;
        this.gameType = gameType;
        this.mapFeatures = mapFeatures;
        this.hardcore = hardcore;
        this.terrainType = terrainType;
    }

    public void setGeneratorOptions(String generatorOptions) {
        this.generatorOptions = generatorOptions;
    }

    public void enableBonusChest() {
        this.bonusChest = true;
    }

    public void enableCommands() {
        this.commandsAllowed = true;
    }

    public long getSeed() {
        return this.seed;
    }

    public GeneratorType getGameType() {
        return this.gameType;
    }

    public boolean isMapFeaturesEnabled() {
        return this.mapFeatures;
    }

    public boolean isHardcore() {
        return this.hardcore;
    }

    public WorldTypes getTerrainType() {
        return this.terrainType;
    }

    public String getGeneratorOptions() {
        return this.generatorOptions;
    }

    public boolean isBonusChestEnabled() {
        return this.bonusChest;
    }

    public boolean areCommandsAllowed() {
        return this.commandsAllowed;
    }
}
