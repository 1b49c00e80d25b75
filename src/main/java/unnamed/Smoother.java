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

    /**
     * Resets all the fields to 0.
     */
    public void reset() {
        this.emitted = this.smoothed = this.rawTotal = 0.0F;
    }
}
