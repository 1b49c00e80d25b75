package unnamed;

/** Base of the tameable mobs: an owner may tame it and tell it to stay put. */
public abstract class MobBase extends Mob {
    private boolean tamed;
    private boolean moving;

    public MobBase(World world) {
        super(world);
    }

    public boolean isTamed() {
        return this.tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    /** Whether it was told to stay put: it is not led after its target then. */
    public boolean isMoving() {
        return this.moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }
}
