package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the blocks around a mob into path points for the path finder: the start and end points and
 * the points reachable from a point. One point object stands for each position during a search.
 */
public abstract class NodeEvaluator {
    protected PropertyAccess access;
    protected final Map<Path2, Path2> points = new HashMap<>();
    protected int sizeX;
    protected int sizeY;
    protected int sizeZ;

    /** Begins a search for the given mob over the given blocks. */
    public void init(PropertyAccess access, Entity2 entity) {
        this.access = access;
        this.points.clear();
        this.sizeX = MathUtil.floor(entity.width + 1.0F);
        this.sizeY = MathUtil.floor(entity.height + 1.0F);
        this.sizeZ = MathUtil.floor(entity.width + 1.0F);
    }

    /** Ends the search and lets go of the blocks. */
    public void done() {
        this.access = null;
        this.points.clear();
    }

    /** The point for a position: the same object each time during one search. */
    protected Path2 openPoint(int x, int y, int z) {
        Path2 key = new Path2(x, y, z);
        Path2 point = this.points.get(key);
        if (point == null) {
            this.points.put(key, key);
            point = key;
        }
        return point;
    }

    public abstract Path2 getStartNode(Entity2 entity);

    public abstract Path2 getTargetNode(Entity2 entity, double x, double y, double z);

    /** Fills the array with the points reachable from the current one; answers how many. */
    public abstract int getNeighbors(Path2[] neighbors, Entity2 entity, Path2 current, Path2 end, float maxDistance);
}
