// Stand-in for the game engine's entity base.
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class Entity2 {
    /** The breath left under water; nothing here uses it up, so it stays full. */
    private int air = 300;

    public int getAir() {
        return this.air;
    }

    private static int nextEntityId;
    private static int counter;
    private static int flag;
    private static int count;
    private static int flowCounter;
    private static int gate;
    private static int loadCount;

    private int entityId = nextEntityId++;
    private final UUID uniqueId;
    public World world;
    public int dimension;
    public double posX;
    public double posY;
    public double posZ;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    public float width = 0.6F;
    public float height = 1.8F;
    public float fallDistance;
    public boolean onGround;
    public boolean isDead;
    public boolean inWater;
    public long flowTime = -1L; // the world tick in which a liquid's flow last carried it
    public boolean isInWeb;
    public boolean velocityChanged;
    public boolean airBorne;
    /** Whether the entity's last move was stopped sideways by a block (it stands against a wall or a door). */
    public boolean hasPath;
    protected boolean isImmuneToFire;
    /** The entity's synced data, by key. */
    protected final PropertyStore dataWatcher = new PropertyStore(this);
    public boolean forceSpawn;
    public boolean ignoreFrustumCheck;
    public boolean preventSpawning;
    public boolean invulnerable;
    public boolean sneaking;
    public boolean invisible;
    public boolean noClip;
    public double renderDistanceWeight = 1.0D;
    public int ticksExisted;
    public int chunkX;
    public int chunkZ;
    public Entity2 ridingEntity;
    public Entity2 riddenByEntity;
    public Random random;
    private BoundingBox boundingBox;
    private int fireTicks;
    private String customName = "";

    public Entity2(World world) {
        this.world = world;
        this.random = new Random();
        this.uniqueId = UUID.randomUUID();
        this.setPosition(0.0D, 0.0D, 0.0D);
        this.entityInit();
    }

    public static int getCounter() {
        return counter;
    }

    /**
     * The scrambled callers bump the counter in branches that their hidden strings (empty here) decide, and test it
     * against 0 elsewhere (the biome layers, the world border) to pick their steps; the bumps are dropped so that it stays 0.
     */
    public static void setCounter(int value) {
    }

    public static int getFlag() {
        return flag;
    }

    public static void setFlag(int value) {
        flag = value;
    }

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }

    public static int getFlowCounter() {
        return flowCounter;
    }

    public static void setFlowCounter(int value) {
        flowCounter = value;
    }

    public static int getGate() {
        return gate;
    }

    public static void setGate(int value) {
        gate = value;
    }

    public static int getLoadCount() {
        return loadCount;
    }

    public static void setLoadCount(int value) {
        loadCount = value;
    }

    /** Whether the point lies inside the rectangle at (x, y) with the given width and height. */
    public static boolean isHovered(double mouseX, double mouseY, double x, double y, double width, double height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /** An iterator over the list that cannot remove from it. */
    public static <T> Iterator<T> getCachedObject(List<T> list) {
        return Iterators.unmodifiableIterator(list.iterator());
    }

    protected void entityInit() {
    }

    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
        if (this.fireTicks > 0) {
            --this.fireTicks;
        }
        this.inWater = this.canSpawn();
        ++this.ticksExisted;
    }

    /**
     * Moves the entity by the offset, stopped by the collision boxes of the blocks it meets (y first, then x, then z); it
     * stands on the ground when stopped falling. The block under it is told what it fell, that it stopped the fall and
     * that it is walked on, and the blocks it then touches are told too.
     */
    public void moveEntity(double x, double y, double z) {
        BoundingBox box = this.getBoundingBox();
        List<BoundingBox> boxes = this.noClip ? new java.util.ArrayList<>() : this.world.getCollidingBoundingBoxes(this, box.addCoord(x, y, z));
        double dy = y;
        for (BoundingBox b : boxes) {
            dy = b.calculateYOffset(box, dy);
        }
        box = box.offset(0.0D, dy, 0.0D);
        double dx = x;
        for (BoundingBox b : boxes) {
            dx = b.calculateXOffset(box, dx);
        }
        box = box.offset(dx, 0.0D, 0.0D);
        double dz = z;
        for (BoundingBox b : boxes) {
            dz = b.calculateZOffset(box, dz);
        }
        this.setPosition(this.posX + dx, this.posY + dy, this.posZ + dz);
        this.onGround = dy != y && y < 0.0D;
        this.hasPath = dx != x || dz != z;
        BlockPos below = new BlockPos(this.posX, this.posY - 0.2D, this.posZ);
        Block3 ground = this.world.getBlockState(below).getBlock();
        if (this.onGround) {
            if (this.fallDistance > 0.0F) {
                ground.onEntityInside(this.world, below, this, this.fallDistance);
                this.fallDistance = 0.0F;
            }
        } else if (dy < 0.0D) {
            this.fallDistance -= (float) dy;
        }
        if (dx != x) {
            this.motionX = 0.0D;
        }
        if (dy != y) {
            ground.handleFluidPush(this.world, this);
        }
        if (dz != z) {
            this.motionZ = 0.0D;
        }
        if (this.onGround && this instanceof EntityPlayer) { // a player through the player form, which the base hands on to the entity form
            ground.onEntityCollided(this.world, below, (EntityPlayer) this);
        } else if (this.onGround) {
            ground.onEntityCollided(this.world, below, this);
        }
        this.doBlockCollisions();
    }

    /** Whether the entity stands in water; the world's tick keeps {@link #inWater} by it. */
    public boolean canSpawn() {
        return this.world.isBlockIntersecting(this.getBoundingBox().expand(0.0D, -0.4D, 0.0D), Material.WATER, this);
    }

    /** Hooks that each kind of entity may override: despawning far from players, its death, burning damage, and being pushed out of a block it is stuck in. */
    protected boolean canDespawn() {
        return true;
    }

    protected void onDeath() {
    }

    protected void applyFallDamage(int amount) {
    }

    /** Struck by lightning: the entity is burnt and set on fire. */
    public void onChargeHit(TimedChargeEntity bolt) {
        this.attackEntityFrom(DamageSource.fireDamage, 5.0F);
        this.setFire(8);
    }

    /** A splash as the entity lands in water; this stand-in shows none. */
    protected void spawnChildren() {
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    protected boolean emitParticles(double x, double y, double z) {
        return false;
    }

    /** A player's right-click on the entity; true when the entity used it. */
    public boolean interact(EntityPlayer player) {
        return false;
    }

    /** A status the server sent for this entity (such as an animation to play); each kind handles its own. */
    public void handleStatusUpdate(byte status) {
    }

    public PropertyStore getDataWatcher() {
        return this.dataWatcher;
    }

    /** The entity's extra tag sent with its spawn (none here). */
    public CompoundTag getNbt() {
        return null;
    }

    /** Whether the player may be sent this entity (every player here). */
    public boolean canBeTrackedBy(EntityPlayerMP player) {
        return true;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }

    public World getWorld() {
        return this.world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public String getName() {
        return this.hasCustomName() ? this.customName : this.getClass().getSimpleName();
    }

    /** Adds the entity's name and position to a crash report section, unlabelled as the first commit's own details are. */
    public void addEntityInfo(CrashReportCategory category) {
        category.addDetail("", this.getName());
        category.addDetail("", CrashReportCategory.formatCoordinates(this.posX, this.posY, this.posZ));
    }

    public String getDisplayName() {
        return this.getName();
    }

    /** The name as chat text. */
    public TreeNode getNameComponent() {
        return new LiteralNode(this.getDisplayName());
    }

    public String getCustomName() {
        return this.customName;
    }

    public boolean hasCustomName() {
        return !this.customName.isEmpty();
    }

    public void setCustomNameTag(String name) {
        this.customName = name;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.chunkX = (int) Math.floor(x / 16.0D);
        this.chunkZ = (int) Math.floor(z / 16.0D);
        double half = this.width / 2.0F;
        this.boundingBox = new BoundingBox(x - half, y, z - half, x + half, y + this.height, z + half);
    }

    public void setRotation(float yaw, float pitch) {
        this.rotationYaw = yaw % 360.0F;
        this.rotationPitch = pitch % 360.0F;
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.setPosition(x, y, z);
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
    }

    /** Moves the entity to a position sent from the server. */
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.setPositionAndRotation(x, y, z, yaw, pitch);
    }

    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    public void addVelocity(double x, double y, double z) {
        this.motionX += x;
        this.motionY += y;
        this.motionZ += z;
        this.airBorne = true;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void markVelocityChanged() {
        this.velocityChanged = true;
    }

    public BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    /** Whether the block at the entity's eyes is of the material. */
    public boolean isStandingOn(Material material) {
        return this.world.getBlockState(new BlockPos(this.posX, this.posY + this.getEyeHeight(), this.posZ)).getBlock().getMaterial() == material;
    }

    public BlockPos getPosition() {
        return new BlockPos(this.posX, this.posY + 0.5D, this.posZ);
    }

    /** Where the entity stands, as a vector. */
    public Vec3 getPositionVector() {
        return new Vec3(this.posX, this.posY, this.posZ);
    }

    public float getEyeHeight() {
        return this.height * 0.85F;
    }

    public float getHeadYaw() {
        return this.rotationYaw;
    }

    public void setRotationYawHead(float yaw) {
    }

    public Vec3 getEyePosition(float partialTicks) {
        double x = this.prevPosX + (this.posX - this.prevPosX) * partialTicks;
        double y = this.prevPosY + (this.posY - this.prevPosY) * partialTicks + this.getEyeHeight();
        double z = this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks;
        return new Vec3(x, y, z);
    }

    /** The unit vector the entity looks along, from its yaw and pitch at the given partial tick. */
    public Vec3 getLook(float partialTicks) {
        float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
        float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
        return this.getVectorForRotation(pitch, yaw);
    }

    /** The unit vector for a pitch and yaw in degrees. */
    protected Vec3 getVectorForRotation(float pitch, float yaw) {
        double yawRad = Math.toRadians(-yaw) - Math.PI;
        double pitchRad = Math.toRadians(-pitch);
        double horizontal = -Math.cos(pitchRad);
        return new Vec3(Math.sin(yawRad) * horizontal, Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    public Vec3 getLookVec() {
        return this.getLook(1.0F);
    }

    public Direction getHorizontalFacing() {
        return Direction.fromHorizontalIndex((int) Math.floor(this.rotationYaw * 4.0F / 360.0F + 0.5D) & 3);
    }

    public double getDistanceSq(double x, double y, double z) {
        double dx = this.posX - x;
        double dy = this.posY - y;
        double dz = this.posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistanceSq(Entity2 other) {
        return this.getDistanceSq(other.posX, other.posY, other.posZ);
    }

    public double getDistanceSq(BlockPos pos) {
        return this.getDistanceSq(pos.getX(), pos.getY(), pos.getZ());
    }

    public double getDistanceSqToCenter(BlockPos pos) {
        return this.getDistanceSq(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
    }

    public float getDistanceTo(Entity2 other) {
        return (float) Math.sqrt(this.getDistanceSq(other));
    }

    public boolean isEntityEqual(Entity2 other) {
        return this == other;
    }

    public void setDead() {
        this.isDead = true;
    }

    public boolean isAlive() {
        return !this.isDead;
    }

    public boolean isInWater() {
        return this.inWater;
    }

    public boolean isWet() {
        return this.inWater;
    }

    public boolean isInWeb() {
        return this.isInWeb;
    }

    public boolean isSneaking() {
        return this.sneaking;
    }

    public boolean isInvisible() {
        return this.invisible;
    }

    public boolean isBurning() {
        return this.fireTicks > 0;
    }

    public void setFire(int seconds) {
        this.fireTicks = Math.max(this.fireTicks, seconds * 20);
    }

    public void extinguish() {
        this.fireTicks = 0;
    }

    public boolean isRiding() {
        return this.ridingEntity != null;
    }

    /** Whether a rider steers this entity; nothing here is steered. */
    public boolean canBeSteered() {
        return false;
    }

    /** Rides the given entity, or gets off the one ridden when it is null. */
    public void mountEntity(Entity2 vehicle) {
        if (this.ridingEntity != null) {
            this.ridingEntity.riddenByEntity = null;
        }
        this.ridingEntity = vehicle;
        if (vehicle != null) {
            vehicle.riddenByEntity = this;
        }
    }

    protected boolean canBeCollidedWith() {
        return false;
    }

    protected boolean isPushable() {
        return false;
    }

    protected boolean canTriggerWalking() {
        return true;
    }

    public float getCollisionBorderSize() {
        return 0.1F;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return this.invulnerable && source != DamageSource.outOfWorld;
    }

    /** An entity without health takes no damage. */
    public boolean attackEntityFrom(DamageSource source, float amount) {
        return false;
    }

    /** Saves the entity's own data into the tag; each kind adds its fields. */
    public void writeEntityToNBT(CompoundTag tag) {
    }

    /** Saves the entity with its kind into the tag unless it is a player or dead (those are not kept in chunks). */
    public boolean writeToNbtOptional(CompoundTag tag) {
        if (this.isDead || this instanceof EntityPlayer) {
            return false;
        }
        tag.putString("id", this.getClass().getName());
        this.writeEntityToNBT(tag);
        return true;
    }

    /** Loads the entity's own data from the tag. */
    public void readEntityFromNBT(CompoundTag tag) {
    }

    protected ListTag newDoubleNBTList(double... values) {
        ListTag list = new ListTag();
        for (double value : values) {
            list.add(new DoubleTagNode(value));
        }
        return list;
    }

    /** Touching a portal block; this stand-in has no portals. */
    public void onBlockContact(BlockPos pos) {
    }

    /** Applies the attacker's hit enchantments to the target; this stand-in has no enchantments. */
    protected void applyHitEffects(Entity2 attacker, Entity2 target) {
    }

    public boolean isImmuneToFire() {
        return this.isImmuneToFire;
    }

    /** Whether this entity makes no sounds; this stand-in has no way to silence one. */
    public boolean isSilent() {
        return false;
    }

    /** Drops count of an item where the entity stands, as an item entity in the world. */
    public DroppedItem dropItem(Item item, int count) {
        return this.entityDropItem(new ItemStack(item, count), 0.0F);
    }

    /** Drops the stack as an item entity at the given height above the entity's feet; nothing for an empty stack. */
    public DroppedItem entityDropItem(ItemStack stack, float offsetY) {
        if (stack == null || stack.stackSize <= 0) {
            return null;
        }
        DroppedItem item = new DroppedItem(this.world, this.posX, this.posY + offsetY, this.posZ, stack);
        this.world.spawnEntity(item);
        return item;
    }

    public void fall(float distance, float damageMultiplier) {
    }

    public void onCollideWithPlayer(EntityPlayer player) {
    }

    /** Tells each block that the entity's box is inside of that it touches the entity. */
    protected void doBlockCollisions() {
        BoundingBox box = this.getBoundingBox();
        for (int x = MathUtil.floor(box.minX + 0.001D); x <= MathUtil.floor(box.maxX - 0.001D); ++x) {
            for (int y = MathUtil.floor(box.minY + 0.001D); y <= MathUtil.floor(box.maxY - 0.001D); ++y) {
                for (int z = MathUtil.floor(box.minZ + 0.001D); z <= MathUtil.floor(box.maxZ - 0.001D); ++z) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.world.getBlockState(pos);
                    state.getBlock().onEntityCollision(this.world, pos, state, this);
                }
            }
        }
    }

    public boolean replaceItemInSlot(int slot, ItemStack stack) {
        return false;
    }

    /** Where the results of the commands this entity runs are recorded. */
    private final MessageType messageType = new MessageType();

    public MessageType getMessageType() {
        return this.messageType;
    }

    public ItemStack[] getInventory() {
        return null;
    }

    public void notifyDataChanged(int key) {
    }

    public float getBrightness(float partialTicks) {
        return this.world.getLight(this.getPosition()) / 15.0F;
    }

    public int getBrightnessForRender(float partialTicks) {
        return this.world.getLight(this.getPosition()) << 4;
    }

    public boolean isWithinRenderDistance(double distanceSq) {
        double size = (this.width * 2.0F + this.height) / 3.0D * 64.0D * this.renderDistanceWeight;
        return distanceSq < size * size;
    }

    public void playSound(String sound, float volume, float pitch) {
        this.world.playSound(this.posX, this.posY, this.posZ, sound, volume, pitch);
    }

    public void fillCrashReport(CrashReportCategory category) {
        category.addDetail("", this.entityId);
        category.addDetail("", this.getName());
        category.addDetail("", CrashReportCategory.formatCoordinates(this.posX, this.posY, this.posZ));
    }

    /** A respawned player keeps the entity id of the one it replaces. */
    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    /** Saves the entity whole: its position and rotation, then its own data. */
    public void writeToTag(CompoundTag tag) {
        tag.putDouble("posX", this.posX);
        tag.putDouble("posY", this.posY);
        tag.putDouble("posZ", this.posZ);
        tag.putFloat("rotationYaw", this.rotationYaw);
        tag.putFloat("rotationPitch", this.rotationPitch);
        this.writeEntityToNBT(tag);
    }

    /** Loads what {@link #writeToTag} saved. */
    public void readFromTag(CompoundTag tag) {
        this.setLocationAndAngles(tag.getDouble("posX"), tag.getDouble("posY"), tag.getDouble("posZ"), tag.getFloat("rotationYaw"), tag.getFloat("rotationPitch"));
        this.readEntityFromNBT(tag);
    }
}
