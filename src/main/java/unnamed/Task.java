/*
 * Base for goals: shouldExecute decides whether to start, the start, update and reset hooks do
 * nothing unless overridden, and mutex bits plus a static initialized flag are shared settings.
 */
package unnamed;

public abstract class Task {

    private int mutexBits;
    private static boolean initialized;

	static {
		if(isInitialized()) {
			setInitialized(true);
		}
	}

    public abstract boolean shouldExecute();

    /**
     * Unless overridden, a running task continues exactly as long as it would start.
     */
    public boolean continueExecuting() {
        return this.shouldExecute();
    }

    public boolean isInterruptible() {
        return true;
    }

    public void startExecuting() {
    }

    public void resetTask() {
    }

    public void updateTask() {
    }

    public void setMutexBits(final int mutexBitsIn) {
        this.mutexBits = mutexBitsIn;
    }

    public int getMutexBits() {
        return this.mutexBits;
    }
    
    public static void setInitialized(boolean flag) {
		initialized = flag;
	}
    
    public static boolean isInitialized() {
		return initialized;
	}
    
    public static boolean isNotInitialized() {
		return !isInitialized();
	}
}
