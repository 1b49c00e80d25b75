// Stand-in for the first commit's missing holder of a control-flow switch: no updates are pending.
package unnamed;

public final class Neighbour49 {
    private static int pendingCount;

    public static int getPendingCount() {
        return pendingCount;
    }
}
