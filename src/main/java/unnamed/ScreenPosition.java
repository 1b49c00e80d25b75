package unnamed;

/** Where a module's entry stands in the HUD's module list. */
public class ScreenPosition {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
