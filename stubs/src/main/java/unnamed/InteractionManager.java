// Stand-in for the game engine's server-side block interaction of one player: it keeps the player's world.
package unnamed;

public class InteractionManager {
    public World world;
    public EntityPlayerMP player;
    private GeneratorType gameType = GeneratorType.NOT_SET;

    public InteractionManager(World world) {
        this.world = world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public GeneratorType getGameType() {
        return this.gameType;
    }

    public boolean isCreative() {
        return this.gameType == GeneratorType.CREATIVE;
    }

    public void setGameType(GeneratorType gameType) {
        this.gameType = gameType;
    }

    /** A player whose game mode is not set yet takes the world's. */
    public void initializeGameType(GeneratorType worldGameType) {
        if (this.gameType == GeneratorType.NOT_SET) {
            this.gameType = worldGameType;
        }
    }
}
