package unnamed;

/** A value that moves toward its target a step each time it is read, the step a share (the strength) of the way. */
public class FadeCurve {
    private float value;
    private final float strength;

    public FadeCurve(float value, float strength) {
        this.value = value;
        this.strength = strength;
    }

    public float getValue(float target) {
        this.value += (target - this.value) * ArrayUtils2.clamp(this.strength, 0.0F, 1.0F);
        return this.value;
    }
}
