// Stand-in for the game engine's confirm-screen callback: told the answer and the id of the question asked.
package unnamed;

public interface ScreenCallback {
    void onOptionChanged(boolean result, int id);
}
