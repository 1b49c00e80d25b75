package unnamed;

/** Base of the tameable mobs: an owner may tame it and tell it to stay put. */
public abstract class MobBase extends Animal {
    private boolean tamed;
    private boolean sitting;
    private String ownerId = "";
    protected SitGoal flag = new SitGoal(this);

    public MobBase(World world) {
        super(world);
        this.registerTargetGoals();
    }

    public boolean isTamed() {
        return this.tamed;
    }

    /** Tames or frees it; the goals that hang on being tamed are set up again. */
    public void setAngry(boolean tamed) {
        this.tamed = tamed;
        this.registerTargetGoals();
    }

    /** Sets up the goals that differ between a wild and a tamed mob. */
    protected void registerTargetGoals() {
    }

    /** Whether it was told to stay put (it sits): it is not led after its target then. */
    public boolean isMoving() {
        return this.sitting;
    }

    public boolean isSitting() {
        return this.sitting;
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }

    public SitGoal getSitGoal() {
        return this.flag;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** Whether the player is its owner. */
    public boolean isFavoredPlayer(EntityPlayer player) {
        return player.getUniqueId().toString().equals(this.ownerId);
    }

    /** Hearts when the taming worked, smoke when it did not. */
    protected void playTameEffect(boolean tamed) {
        ParticleType type = tamed ? ParticleType.HEART : ParticleType.SMOKE_NORMAL;
        for (int i = 0; i < 7; ++i) {
            this.world.spawnParticle(type, this.posX + this.random.nextFloat() - 0.5D, this.posY + 0.5D + this.random.nextFloat(),
                    this.posZ + this.random.nextFloat() - 0.5D, this.random.nextGaussian() * 0.02D, this.random.nextGaussian() * 0.02D,
                    this.random.nextGaussian() * 0.02D);
        }
    }

    public void setCalm(boolean calm) {
        this.sneaking = calm;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    private boolean running;

    /** Each AI tick, after the goals: the mob's gait follows how fast it is led. */
    public void updateAggressionState() {
    }

    @Override
    protected void updateAITasks() {
        super.updateAITasks();
        this.updateAggressionState();
    }

    /** Whether this kind may spawn at a spot that passed the other checks, by chance. */
    public boolean isRandomlyFlagged() {
        return true;
    }

    /** Whether it may spawn where it stands. */
    public boolean canSpawnHere() {
        return this.world.checkBlockCollision(this.getBoundingBox(), this);
    }
}
