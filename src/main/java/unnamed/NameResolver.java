package unnamed;

public interface NameResolver {

    /**
     * Maps a player name to a Provider.
     */
    Provider resolve(String playerName);
}
