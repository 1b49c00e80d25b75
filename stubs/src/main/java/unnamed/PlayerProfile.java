// Stand-in for the game engine's client world that says whether it is being updated for the player; no world of this build is one.
package unnamed;

public interface PlayerProfile {
    boolean isPlayerUpdate();
}
