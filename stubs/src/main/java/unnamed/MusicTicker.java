// Stand-in for the game engine's background music player; no music plays here.
package unnamed;

public class MusicTicker {
    /** Stops the music playing. */
    public void stop() {
    }
}
