package unnamed;

/** The easing curves of the click GUI's eased values (SmoothScroller). */
public enum Shade {
    /** Follows the value as it is. */
    DEFAULT;

    /** The counter that the eased value reads and bumps between its steps; it changes none of its results. */
    public static final Counter counter = new Counter();

    /** The eased form of value, which runs from origin to end over span. */
    public float smooth(float value, float origin, float end, float span) {
        return value;
    }

    public static class Counter {
        private int count;

        public int get() {
            return this.count;
        }

        public void set(int value) {
            this.count = value;
        }

        /** Nonzero while the counter is unset. */
        public int state() {
            return this.count == 0 ? 1 : 0;
        }
    }
}
