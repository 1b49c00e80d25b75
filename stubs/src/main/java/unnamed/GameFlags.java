// Stand-in for the first commit's control-flow switches read through a shared instance: each answers the value that lets its callers take their plain path.
package unnamed;

public class GameFlags {
    public static final GameFlags current = new GameFlags();

    public boolean isActive() {
        return true;
    }

    public boolean isBypassed() {
        return false;
    }
}
