// Stand-in for the first commit's control-flow switches read through a shared instance: each answers the value that lets its callers take their plain path.
package unnamed;

public class GameFlags {
    public static final GameFlags instance = new GameFlags();

    public boolean isOn() {
        return true;
    }

    public boolean isOff() {
        return false;
    }
}
