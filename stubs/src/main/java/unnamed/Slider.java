// Stand-in for the game engine's lock button: a small button showing whether something (the difficulty) is locked.
package unnamed;

public class Slider extends Button {
    private boolean on;

    public Slider(int id, int x, int y) {
        super(id, x, y, 20, 20, "");
    }

    public boolean isOn() {
        return this.on;
    }

    public void setValue(boolean on) {
        this.on = on;
    }
}
