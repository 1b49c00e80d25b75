// Stand-in for the game engine's status effect.
package unnamed;

public class MobEffect {
    private final int effectId;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;

    public MobEffect(int effectId, int duration, int amplifier) {
        this(effectId, duration, amplifier, false);
    }

    public MobEffect(int effectId, int duration, int amplifier, boolean ambient) {
        this.effectId = effectId;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public MobEffect(MobEffect other) {
        this(other.effectId, other.duration, other.amplifier, other.ambient);
    }

    public int getEffectId() {
        return this.effectId;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    public boolean isAmbient() {
        return this.ambient;
    }

    /** Whether the duration is too long to count down on screen (the packet's 16-bit limit). */
    public boolean isMaxDuration() {
        return this.duration >= Short.MAX_VALUE;
    }
}
