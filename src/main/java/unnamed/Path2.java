package unnamed;

/** A point of a mob's path: a block position, with the costs the path finder keeps for it. */
public class Path2 {
    public final int x;
    public final int y;
    public final int z;
    /** Index in the open-set heap; -1 while the point is not queued. */
    public int heapIndex = -1;
    /** Cost from the start plus the estimate to the end: the heap's order. */
    public float cost;
    public float costFromStart;
    public float heuristic;
    public Path2 previous;
    public boolean visited;

    public Path2(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Straight-line distance to another point. */
    public float estimateTo(Path2 other) {
        float dx = other.x - this.x;
        float dy = other.y - this.y;
        float dz = other.z - this.z;
        return (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public boolean isOpen() {
        return this.heapIndex >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Path2)) {
            return false;
        }
        Path2 other = (Path2)obj;
        return this.x == other.x && this.y == other.y && this.z == other.z;
    }

    @Override
    public int hashCode() {
        return (this.x * 31 + this.y) * 31 + this.z;
    }

    @Override
    public String toString() {
        return this.x + ", " + this.y + ", " + this.z;
    }
}
