package unnamed;

public interface NameResolver {

    /**
     * Maps a player name to a Provider2.
     */
    Provider2 resolve(String playerName);
}
