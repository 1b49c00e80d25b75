// Stand-in for the game engine's paged button list: here only its callback for slider values.
package unnamed;

public class ButtonList {
    /** Told each new value that a slider is set to. */
    public interface Responder {
        void onValueChanged(int id, float value);
    }
}
