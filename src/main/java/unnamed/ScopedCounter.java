package unnamed;

/**
 * A counter that can be incremented and decremented separately for each thread.
 * <pre>
 * ScopedCounter counter = new ScopedCounter();
 *
 * // Initial value is zero
 * assert(counter.getCount() == 0);
 *
 * counter.increment();
 * counter.increment();
 * counter.increment();
 *
 * // We are now three-levels deep
 * assert(counter.getCount() == 3);
 *
 * counter.decrement();
 * counter.decrement();
 * counter.decrement();
 *
 * assert(counter.getCount() == 0);
 * </pre>
 */
public class ScopedCounter extends ThreadLocal {
	
	/**
	 * The private counter value for a thread.
	 */
    private static class CounterValue {
        private int count = 0;

        int getCount() {
            return count;
        }

        void increment() {
            count++;
        }

        void decrement() {
            count--;
        }
    }

    @Override
    protected synchronized Object initialValue() {
        return new CounterValue();
    }

    /**
     * Increment the count for this thread.
     */
    public void increment() {
        ((CounterValue) get()).increment();
    }

    /**
     * Decrement the count for this thread.
     */
    public void decrement() {
        ((CounterValue) get()).decrement();
    }

    /**
     * Get the current count for this thread.
     */
    public int getCount() {
        return ((CounterValue) get()).getCount();
    }
    
    private static boolean enabled = false;
    
    /**
     *
     * Set whether the counter is enabled.
     */
    public static void setEnabled(boolean enabled) {
    	ScopedCounter.enabled = enabled;
    }
    
    /**
     *
     * Get whether the counter is enabled.
     */
    public static boolean getEnabled() {
    	return enabled;	
    }
    
    /**
     *
     * Convenience method to get whether the counter is disabled.
     */
    public static boolean isDisabled() {
    	return !getEnabled();
    }
    
    static {
    	if (isDisabled()) {
    		setEnabled(true);
    	}
    }
}
