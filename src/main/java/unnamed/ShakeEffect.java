/*
 * Builds camera-shake style effects from fixed presets: the three static factories and the public
 * constructor all forward to one private constructor, which stores the duration, strength, looping
 * flag, repeat count, interpolation and X/Y/Z offsets on the Effect base after super(id) sets the
 * id.
 */
package unnamed;

public class ShakeEffect extends Effect {

    public static ShakeEffect createDefault(ResourceLocation id) {
        return new ShakeEffect(id, 1.0F, 1.0F, false, 0, Tweens.Interpolation.NONE, 0, 0, 0);
    }

    public static ShakeEffect createScaled(ResourceLocation id, float scale) {
        // The caller's scale becomes the strength, while duration is fixed at 0.25 with no
        // interpolation and zero offsets.
        return new ShakeEffect(id, 0.25F, scale, false, 0, Tweens.Interpolation.NONE, 0, 0, 0);
    }

    public static ShakeEffect createOffset(ResourceLocation id, float offsetX, float offsetY, float offsetZ) {
        return new ShakeEffect(id, 4.0F, 1.0F, false, 0, Tweens.Interpolation.LINEAR, offsetX, offsetY, offsetZ);
    }

    public ShakeEffect(ResourceLocation id, float duration, float strength, float offsetX, float offsetY, float offsetZ) {
        // Every effect built here is non-looping, with zero repeats and linear interpolation.
        this(id, duration, strength, false, 0, Tweens.Interpolation.LINEAR, offsetX, offsetY, offsetZ);
    }

    // The fields assigned here are declared in Effect.
    private ShakeEffect(ResourceLocation id, float duration, float strength, boolean looping, int repeatCount, Tweens.Interpolation interpolation, float offsetX, float offsetY, float offsetZ) {
        super(id);
        this.duration = duration;
        this.strength = strength;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.looping = looping;
        this.repeatCount = repeatCount;
        this.interpolation = interpolation;
    }

}
