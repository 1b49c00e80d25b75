// Stand-in for the game engine's status effect.
package unnamed;

public class MobEffect {
    private final int effectId;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showColor = true;
    private boolean hidden;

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

    /** Whether the effect's type helps the one who has it (a harmful type is marked reversed). */
    public boolean isBeneficial() {
        return !Category.VALUES[this.effectId].isReversed();
    }

    public int getDuration() {
        return this.duration;
    }

    /** One tick on the entity: the type acts when its schedule says so, and the duration counts down; false once it has run out. */
    public boolean onUpdate(LivingEntity entity) {
        if (this.duration > 0) {
            Category type = Category.VALUES[this.effectId];
            if (type.shouldTick(this.duration, this.amplifier)) {
                type.applyEffect(entity, this.amplifier);
            }
            --this.duration;
        }
        return this.duration > 0;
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

    /** The effect stored in a tag, or null when the tag names no known effect type. */
    public static MobEffect readFromNbt(CompoundTag tag) {
        int id = tag.getByte("effectId");
        if (id < 0 || id >= Category.VALUES.length || Category.VALUES[id] == null) {
            return null;
        }
        return new MobEffect(id, tag.getInt("duration"), tag.getByte("amplifier"), tag.getBoolean("ambient"));
    }

    /** The name key of this effect's type. */
    public String getEffectName() {
        return Category.VALUES[this.effectId].getDescription();
    }

    public boolean hasColor() {
        return this.showColor;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
