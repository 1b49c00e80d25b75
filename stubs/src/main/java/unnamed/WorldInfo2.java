// Stand-in for the game engine's world info: the folder, name and settings a world was made with.
package unnamed;

public class WorldInfo2 {
    private final String folderName;
    private final String worldName;
    private final WorldSettings settings;
    private Difficulty difficulty = Difficulty.NORMAL;
    private boolean difficultyLocked;

    public WorldInfo2(String folderName, String worldName, WorldSettings settings) {
        this.folderName = folderName;
        this.worldName = worldName;
        this.settings = settings;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public String getWorldName() {
        return this.worldName;
    }

    public long getSeed() {
        return this.settings.getSeed();
    }

    public WorldTypes getTerrainType() {
        return this.settings.getTerrainType();
    }

    /** The create-world screen reads the terrain type under this name. */
    public WorldTypes getWorldType() {
        return this.getTerrainType();
    }

    public String getGeneratorOptions() {
        return this.settings.getGeneratorOptions();
    }

    public GeneratorType getGameType() {
        return this.settings.getGameType();
    }

    /** The create-world screen reads the game mode under this name. */
    public GeneratorType getRules() {
        return this.getGameType();
    }

    public boolean isGenerateStructures() {
        return this.settings.isMapFeaturesEnabled();
    }

    public boolean isHardcore() {
        return this.settings.isHardcore();
    }

    public boolean areCommandsAllowed() {
        return this.settings.areCommandsAllowed();
    }

    /** The create-world screen reads whether commands are allowed under this name. */
    public boolean isCheatsEnabled() {
        return this.areCommandsAllowed();
    }

    public Difficulty getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** Whether the difficulty is locked; the options screen reads it under this name. */
    public boolean getFov() {
        return this.difficultyLocked;
    }

    /** Locks the difficulty (the options screen's name for it). */
    public void setEnabled(boolean locked) {
        this.difficultyLocked = locked;
    }

    /** The single player's data kept in the level itself; this level keeps none, so the player list's files are read. */
    public CompoundTag getPlayerTag() {
        return null;
    }
}
