package unnamed;

import java.util.List;

/** What a client path search found: how many nodes it opened and the path from the player to the block. */
public class PathResult {
    private final int openedCount;
    private final List<PathNode> path;

    public PathResult(int openedCount, List<PathNode> path) {
        this.openedCount = openedCount;
        this.path = path;
    }

    /** The nodes between the player and the goal, the player's end first; both ends are left out. */
    public List<PathNode> getPath() {
        return path;
    }
}
