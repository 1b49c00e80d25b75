/*
 * Estimates the heap allocation rate from used-memory samples taken on each update call. A drop in
 * used memory ends a measuring window that starts after the previous drop.
 */
package unnamed;

public class MemoryMonitor {
    /**
     * All fields start when the class loads, so the first window begins then.
     */
    private static long startTime = System.currentTimeMillis();
    private static long startMemory = usedMemory();
    private static long lastTime = startTime;
    private static long lastMemory = startMemory;
    private static boolean growing = false;
    private static int rate = 0;
    private static long megabyte = 1024 * 1024;

    public static void update() {
        long currentTime = System.currentTimeMillis();
        long currentMemory = usedMemory();

        // Used memory dropped since the last update, so a collection ran: measure the allocation rate up to it.
        growing = currentMemory < lastMemory;
        if (growing) {
            double timeDiff = (lastTime - startTime) / 1000.0;
            double memDiff = lastMemory - startMemory;
            // Growth is measured up to the last sample before the drop. For example, 200 MB over 4
            // s gives about 50 MB in bytes per second.
            int newRate = (int) (memDiff / timeDiff);
            // A zero or negative result leaves the previous rate in place.
            if (newRate > 0) {
                rate = newRate;
            }
            // The next window starts from the post-collection sample.
            startTime = currentTime;
            startMemory = currentMemory;
        }

        lastTime = currentTime;
        lastMemory = currentMemory;
    }

    private static long usedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getStartMemory() {
        return startMemory / megabyte;
    }

    public static boolean isGrowing() {
        return growing;
    }

    public static long getRate() {
        // The rate is in bytes per second, so this integer division gives whole megabytes per
        // second, rounded down.
        return rate / megabyte;
    }
}
