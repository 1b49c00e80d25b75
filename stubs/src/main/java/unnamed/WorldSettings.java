// Stand-in for the game engine's world settings: the game modes a player can be in.
package unnamed;

public class WorldSettings {
    public enum GameType {
        SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
    }
}
