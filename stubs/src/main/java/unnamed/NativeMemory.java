// Stand-in for the graphics add-on's native memory counter: the direct buffers the Java runtime holds, and their capacity.
package unnamed;

import java.lang.management.BufferPoolMXBean;
import java.lang.management.ManagementFactory;

public class NativeMemory {
    public static long getAllocated() {
        BufferPoolMXBean pool = directPool();
        return pool == null ? 0L : pool.getMemoryUsed();
    }

    public static long getMaximum() {
        BufferPoolMXBean pool = directPool();
        return pool == null ? 0L : pool.getTotalCapacity();
    }

    private static BufferPoolMXBean directPool() {
        for (BufferPoolMXBean pool : ManagementFactory.getPlatformMXBeans(BufferPoolMXBean.class)) {
            if ("direct".equals(pool.getName())) {
                return pool;
            }
        }
        return null;
    }
}
