/*
 * Adapts a Java Future to the PlatformTask interface so the platform can hold and cancel it.
 */
package unnamed;

import com.viaversion.viaversion.api.platform.PlatformTask;

import java.util.concurrent.Future;

public class FutureHandle implements PlatformTask<Future<?>> {

    private final Future<?> future;

    public FutureHandle(Future<?> future) {
        this.future = future;
    }

    @Override
    public Future<?> getObject() {
        return future;
    }

    @Override
    public void cancel() {
        // Passing false lets an already running task finish instead of interrupting its thread.
        future.cancel(false);
    }

}
