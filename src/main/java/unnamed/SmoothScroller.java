/*
 * Eases a float between an origin and a gain each frame, then feeds it through the selected Shade
 * mode to produce the target. A caller configures it with the chained setters and calls step once
 * per frame. Movement happens only while the shared Shade.counter reads zero, so all scrollers see
 * the same counter.
 */
package unnamed;

public class SmoothScroller {
    private float target = 0.0F;
    private float origin = 0.0F;
    private float gain = 1.0F;
    private float limit = 50.0F;
    private float current;
   private boolean active;
    private Shade mode;

    public SmoothScroller() {
        this.mode = Shade.DEFAULT;
        this.active = false;
    }

    public void reset() {
        this.current = this.origin;
    }

    /**
     * Moves current by Clock.delta * 0.001 * limit when the counter is zero: down toward origin
     * when active, up toward gain otherwise. With delta 16 and limit 50 that is 0.8 per step. The
     * value is then bounded and smoothed into target.
     */
    public SmoothScroller step() {
        int count = Shade.counter.get();

        if (count == 0) {
            if (this.active) {
                if (this.current > this.origin) {
                    this.current -= Clock.delta * 0.001F * this.limit;
                }
            } else if (this.current < this.gain) {
                this.current += Clock.delta * 0.001F * this.limit;
            }
        }

        this.current = approach(this.current, this.origin, this.gain);
        this.target = this.getMode().smooth(this.current, this.origin, this.gain, this.gain);

        // Advances the shared counter only when Entity2's flag is nonzero, which halts movement in
        // later steps.
        if (Entity2.getFlag() != 0) {
            count++;
            Shade.counter.set(count);
        }

        return this;
    }

    public SmoothScroller setTarget(float target) {
        this.target = target;
        return this;
    }

    public SmoothScroller setOrigin(float origin) {
        this.origin = origin;
        return this;
    }

    public SmoothScroller setGain(float gain) {
        this.gain = gain;
        return this;
    }

    public SmoothScroller setLimit(float limit) {
        this.limit = limit;
        return this;
    }

    public SmoothScroller setActive(boolean active) {
        this.active = active;
        return this;
    }

    public SmoothScroller setMode(Shade mode) {
        this.mode = mode;
        return this;
    }

    public float getTarget() {
        return this.target;
    }

    public float getOrigin() {
        return this.origin;
    }

    public float getGain() {
        return this.gain;
    }

    public float getLimit() {
        return this.limit;
    }

    public boolean isActive() {
        return this.active;
    }

    public Shade getMode() {
        return this.mode;
    }

    /**
     * With counter state nonzero this clamps to the range; for example, min 0, max 1 and value 1.3
     * gives 1. With state zero, any value above min jumps straight to max.
     */
    private float approach(float value, float min, float max) {
        int state = Shade.counter.state();
        if (state == 0) {
            return value <= min ? value : max;
        }

        if (value < min) {
            return min;
        }

        return value > max ? max : value;
    }
}
