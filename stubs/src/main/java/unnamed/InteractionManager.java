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

    /** The player's capabilities follow the mode: a creative or spectator player takes no damage and may fly. */
    public void setGameType(GeneratorType gameType) {
        this.gameType = gameType;
        if (this.player != null) {
            this.player.capabilities.isCreativeMode = gameType == GeneratorType.CREATIVE;
            this.player.capabilities.disableDamage = this.player.capabilities.allowFlying = gameType == GeneratorType.CREATIVE || gameType == GeneratorType.SPECTATOR;
        }
    }

    /** A player whose game mode is not set yet takes the world's. */
    public void initializeGameType(GeneratorType worldGameType) {
        if (this.gameType == GeneratorType.NOT_SET) {
            this.setGameType(worldGameType);
        }
    }
}
