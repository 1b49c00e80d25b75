package unnamed;

/**
 * <p>
 * Smooths an accumulated value
 * <p>
 * <p>
 * The fields represent the raw, emitted and smoothed values
 */
public class Smoother {
    private float rawTotal;
    private float emitted;
    private float smoothed;

    /**
     * Advances the smoothed value
     * @param speed amount added to the raw total
     * @param tickets factor applied to the amount not yet emitted
     * @return emitted amount
     */
    public float advance(float speed, float tickets) {
        Entity2[] shared = ArrayHelper.getSharedArray();
        this.rawTotal += speed;
        speed = (this.rawTotal - this.emitted) * tickets;
        this.smoothed += (speed - this.smoothed) * 0.5F;
        int sign = speed > 0.0F ? 1 : speed == 0.0F ? 0 : -1;

        if(shared == null) {
            if(sign > 0 && speed > this.smoothed) {
                // an increase is limited to the smoothed value
                speed = this.smoothed;
            } else {
                sign = speed < 0.0F ? -1 : speed == 0.0F ? 0 : 1;
                // a decrease is limited to the smoothed value
                if(sign < 0 && speed < this.smoothed) {
                    speed = this.smoothed;
                }
            }
        } else if(sign < 0) {
            return speed;
        }

        this.emitted += speed;
        return speed;
    }

    private static final java.util.List<double[]> slots = new java.util.ArrayList<>();

    /** Reserves a slot for one smoothed expression value; its state is {value, time of last step}. */
    public static synchronized int nextIndex() {
        slots.add(null);
        return slots.size() - 1;
    }

    /**
     * Moves the value kept in a slot towards the given value: over fadeUp seconds when rising, over fadeDown
     * seconds when falling (0 jumps at once), and returns it.
     */
    public static synchronized float mix(int index, float value, float fadeUp, float fadeDown) {
        double now = System.nanoTime() / 1.0E9;
        double[] state = slots.get(index);
        if (state == null) {
            slots.set(index, new double[] { value, now });
            return value;
        }
        float fade = value > state[0] ? fadeUp : fadeDown;
        double step = fade <= 0.0F ? 1.0 : Math.min(1.0, (now - state[1]) / fade);
        state[0] += (value - state[0]) * step;
        state[1] = now;
        return (float) state[0];
    }

    /**
     * Resets all the fields to 0.
     */
    public void reset() {
        this.emitted = this.smoothed = this.rawTotal = 0.0F;
    }
}
