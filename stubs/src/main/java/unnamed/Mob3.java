// Stand-in for the game engine's AI-driven mob base: attack target, look, move and jump controls, attributes.
package unnamed;

public abstract class Mob3 extends LivingEntity implements Base {
    public float moveForward;
    public float moveStrafing;
    public boolean isJumping;
    private float aiMoveSpeed;
    private LivingEntity attackTarget;
    private boolean persistenceRequired;
    private final LookHelper lookHelper;
    private final JumpHelper jumpHelper;
    protected TargetMover moveControl;
    private final PathNavigation navigator;
    private final Sensing sensing = new Sensing(this);
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();

    public Mob3(World world) {
        super(world);
        this.getAttributeMap().register(Attributes.FOLLOW_RANGE);
        this.registerAttributes();
        this.setHealth(this.getMaxHealth());
        this.lookHelper = new LookHelper(this);
        this.jumpHelper = new JumpHelper(this);
        this.moveControl = new TargetMover(this);
        this.navigator = new RayTracer(this, world);
    }

    private Entity2 leashHolder;

    public boolean isLeashed() {
        return this.leashHolder != null;
    }

    public Entity2 getLeashHolder() {
        return this.leashHolder;
    }

    /** Ties the mob to the holder (a player or a fence knot); the update flag says whether clients are told. */
    public void setLeashHolder(Entity2 holder, boolean sendUpdate) {
        this.leashHolder = holder;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!this.world.isRemote) {
            this.updateAITasks();
        }
    }

    /**
     * A mob falls and moves by its motion each tick: on the ground its motion eases to the walk its AI set (the forward
     * and strafe speeds, along its yaw) and pushes die away; in the air it keeps its motion, steering a little, with drag.
     */
    @Override
    public void travel(float strafe, float forward) {
        if (this.onGround) {
            double yaw = Math.toRadians(this.rotationYaw);
            this.motionX += (this.moveStrafing * Math.cos(yaw) - this.moveForward * Math.sin(yaw) - this.motionX) * 0.5D;
            this.motionZ += (this.moveForward * Math.cos(yaw) + this.moveStrafing * Math.sin(yaw) - this.motionZ) * 0.5D;
        } else {
            this.moveFlying(this.moveStrafing, this.moveForward);
            this.motionX *= 0.91D;
            this.motionZ *= 0.91D;
        }
        this.motionY -= 0.08D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionY *= 0.98D;
    }

    /** A mob that is told to jump leaves the ground when it stands on it. */
    @Override
    public void livingTick() {
        if (this.isJumping && this.onGround) {
            this.setJumpStrength();
        }
        super.livingTick();
    }

    /** The jump off the ground; each kind may jump its own way. */
    protected void setJumpStrength() {
        this.motionY = 0.42D;
        this.airBorne = true;
    }

    /** Turns the mob's body toward the entity, by at most the given degrees. */
    public void lookAtEntity(Entity2 target, float maxYaw, float maxPitch) {
        double dx = target.posX - this.posX;
        double dz = target.posZ - this.posZ;
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float delta = MathUtil.wrapDegrees(yaw - this.rotationYaw);
        this.rotationYaw += Math.max(-maxYaw, Math.min(maxYaw, delta));
    }

    /** Whether the mob stays in the world when no player is near. */
    public boolean hasChildAttack() {
        return this.persistenceRequired;
    }

    /** One AI tick: choose targets and run goals, then move, look and jump as they asked. */
    protected void updateAITasks() {
        this.sensing.tick();
        this.targetSelector.onUpdate();
        this.goalSelector.onUpdate();
        this.navigator.updateNavigation();
        this.moveControl.moveTowardTarget();
        this.lookHelper.onUpdateLook();
        this.jumpHelper.doJump();
    }

    /** The equipment slot an item goes in (see LivingEntity.getEquipmentInSlot); this stand-in has no armour items, so every item is held (slot 0). */
    public static int getSlotForItemStack(ItemStack stack) {
        return 0;
    }

    /** Whether this mob is aggressive; the kinds that are override it. */
    protected boolean isAggressive() {
        return false;
    }

    /** Marks the mob as one that is never removed for being far from players. */
    public void enablePersistence() {
        this.persistenceRequired = true;
    }

    public LivingEntity getAttackTarget() {
        return this.attackTarget;
    }

    public void setTarget(LivingEntity target) {
        this.attackTarget = target;
    }

    /** Whether the mob holds an attack target. */
    public boolean isTargetValid() {
        return this.attackTarget != null;
    }

    /** Lets go of the attack target; this stand-in tells no watchers and drops nothing, whatever the flags say. */
    public void attackTarget(boolean notify, boolean drop) {
        this.attackTarget = null;
    }

    /** Spawn check: the mob's box overlaps no solid block. */
    public boolean isValid() {
        return this.world.getCollidingBoundingBoxes(this, this.getBoundingBox()).isEmpty();
    }

    public LookHelper getLookHelper() {
        return this.lookHelper;
    }

    /** A melee hit on the target, as hard as the mob's attack damage. */
    public boolean attack(Entity2 target) {
        AttributeInstance damage = this.getAttribute(Attributes.ATTACK_DAMAGE);
        double amount = damage == null ? Attributes.ATTACK_DAMAGE.getDefaultValue() : damage.getValue();
        return target.attackEntityFrom(DamageSource.mobAttack(this), (float)amount);
    }

    public Sensing getSensing() {
        return this.sensing;
    }

    public PathNavigation getNavigator() {
        return this.navigator;
    }

    /** Whether lava fills any block the mob's box reaches into. */
    public boolean isInLava() {
        BoundingBox box = this.getBoundingBox();
        for (int x = MathUtil.floor(box.minX); x < MathUtil.floor(box.maxX + 1.0D); ++x) {
            for (int y = MathUtil.floor(box.minY); y < MathUtil.floor(box.maxY + 1.0D); ++y) {
                for (int z = MathUtil.floor(box.minZ); z < MathUtil.floor(box.maxZ + 1.0D); ++z) {
                    if (this.world.getBlockState(new BlockPos(x, y, z)).getBlock().getMaterial() == Material.LAVA) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public JumpHelper getJumpHelper() {
        return this.jumpHelper;
    }

    public TargetMover getMoveHelper() {
        return this.moveControl;
    }

    /** How far the head may turn up or down in a tick. */
    public int getVerticalFaceSpeed() {
        return 40;
    }

    public void setMoveForward(float forward) {
        this.moveForward = forward;
    }

    public void setMoveSpeed(float speed) {
        this.aiMoveSpeed = speed;
        this.setMoveForward(speed);
    }

    public void setJumping(boolean jumping) {
        this.isJumping = jumping;
    }

    /** Sets up a freshly spawned mob; the data is handed on to the mobs spawned with it. */
    public EntityData onInitialSpawn(DifficultyModifier difficulty, EntityData data) {
        return data;
    }

    /** Hooks that each kind of mob may override: its sound volume and pitch, pushing by a touching entity, pushing the entities near it, despawning far from players, landing after a fall, and being leashed. */
    protected float getSoundPitch() {
        return 1.0F;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    protected boolean canBeRidden() {
        return true;
    }

    protected float getMaxSpeed() {
        return 1.0F;
    }

    protected void onDamage(Entity2 attacker) {
    }

    protected void initAI() {
    }

    protected void onLanded(double distance, boolean onGround, Block3 block, BlockPos pos) {
    }

    public boolean canBeLeashed() {
        return false;
    }
}
