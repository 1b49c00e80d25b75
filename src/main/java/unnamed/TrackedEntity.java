/*
 * Keeps one server-side entity in step with the players who can see it, deciding each tick what
 * that entity's watchers must be told. A tracker manager is expected to call updateTracking once
 * per tick with the world's player list. updateTracking rescans that list through addTracker when
 * the entity has moved far, then sends small relative moves, rotations, full teleports, velocity,
 * metadata and attribute changes to the current watcher set. addTracker sends a new watcher the
 * complete spawn burst built by createSpawnPacket, and removeTracker, stopTracking and untrackAll
 * tell players to forget the entity. Positions are kept in 1/32-block fixed point and angles in
 * 256ths of a full turn, so every change threshold below is counted in those units.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds the last state sent for one entity, so that only differences are sent. Equality and
 * hashing use the entity id alone, so two trackers for the same id count as one in a hash set.
 */
public class TrackedEntity {
    private static final Logger logger;
    /**
     * The entity being tracked. Its id, position, rotation and flags are read on every call.
     */
    public Entity2 entity;
    /**
     * Half-width, in blocks, of the square around the entity inside which players are added as
     * watchers. isInTrackingRange compares it to the X and Z distances separately.
     */
    public int range;
    /**
     * Tick period of the regular movement update. For example, 3 means position and rotation are
     * checked when ticks is 0, 3, 6 and so on. It must not be zero, because it is used with the %
     * operator.
     */
    public int interval;
    /**
     * Last position sent to watchers, as floor(pos * 32). For example, posX 10.5 gives 336, and
     * -0.01 gives -1.
     */
    public int blockX;
    public int blockY;
    public int blockZ;
    /**
     * Last yaw sent, as floor(degrees * 256 / 360). For example, 90 degrees gives 64 and 359
     * degrees gives 255.
     */
    public int yaw;
    public int pitch;
    /**
     * Last head yaw sent, in the same 256-step unit as yaw.
     */
    public int headYaw;
    /**
     * Velocity last sent to watchers. By the code, this field holds the X motion, lastMotionX
     * holds the Y motion and lastMotionZ holds Z. One copy is shared by all watchers.
     */
    public double lastMotionY;
    public double lastMotionX;
    public double lastMotionZ;
    /**
     * Number of updateTracking calls so far. Drives the 60-tick and 10-tick periodic resends and
     * the interval check.
     */
    public int ticks;
    /**
     * Entity position at the last full rescan of the player list. It is compared against the
     * current position to decide when to rescan.
     */
    private double posX;
    private double posY;
    private double posZ;
    /**
     * False until the first updateTracking call, which forces the first rescan.
     */
    private boolean positionSet;
    /**
     * When true, velocity changes are streamed to watchers, and new watchers get an initial
     * velocity packet.
     */
    private boolean trackingUpdates;
    /**
     * Number of non-riding movement updates since the last teleport packet. Past 400, a teleport
     * is forced.
     */
    private int stepCount;
    /**
     * Vehicle the watchers were last told about. A change triggers an attach packet.
     */
    private Entity2 ridingEntity;
    /**
     * Set after an update while riding, so the first update after dismounting sends a full
     * teleport instead of a relative move.
     */
    private boolean hasMoved;
    /**
     * Ground flag at the last teleport. A change in ground state forces a teleport.
     */
    private boolean lastOnGround;
    /**
     * True only for the updateTracking call that did a full rescan of players. It is reset at the
     * start of each call.
     */
    public boolean dirty;
    /**
     * Players currently told about this entity. Every broadcast in this class goes only to this
     * set.
     */
    public Set<EntityPlayerMP> trackers = Sets.newHashSet();

    /**
     * Quantizes the entity's current position and angles at creation, so the first deltas are
     * measured from the spawn state.
     */
    public TrackedEntity(Entity2 entity, int range, int interval, boolean trackingUpdates) {
        this.entity = entity;
        this.range = range;
        this.interval = interval;
        this.trackingUpdates = trackingUpdates;
        this.blockX = MathUtil.floor(entity.posX * 32.0);
        this.blockY = MathUtil.floor(entity.posY * 32.0);
        this.blockZ = MathUtil.floor(entity.posZ * 32.0);
        this.yaw = MathUtil.floor(entity.rotationYaw * 256.0F / 360.0F);
        this.pitch = MathUtil.floor(entity.rotationPitch * 256.0F / 360.0F);
        this.headYaw = MathUtil.floor(entity.getHeadYaw() * 256.0F / 360.0F);
        this.lastOnGround = entity.onGround;
    }

    @Override
    public boolean equals(Object other) {
        // Compares only entity ids, which matches hashCode below.
        return other instanceof TrackedEntity ? ((TrackedEntity) other).entity.getEntityId() == this.entity.getEntityId() : false;
    }

    @Override
    public int hashCode() {
        return this.entity.getEntityId();
    }

    /**
     * Called once per tick with the world's players. Rescans watchers after large moves, sends the
     * pending state changes, then advances ticks. The order matters: the rescan comes first, so
     * new watchers receive the full spawn state before any delta.
     */
    public void updateTracking(List<EntityPlayer> players) {
        // Cleared on every call, so dirty only reports the current tick.
        this.dirty = false;
        // Rescans when the entity has moved more than 4 blocks (squared distance 16) since the
        // last rescan, or on the first call. Smaller moves leave the watcher set alone.
        if (!this.positionSet || this.entity.getDistanceSq(this.posX, this.posY, this.posZ) > 16.0) {
            this.posX = this.entity.posX;
            this.posY = this.entity.posY;
            this.posZ = this.entity.posZ;
            this.positionSet = true;
            this.dirty = true;
            // Each player is checked for range and visibility. Out-of-range watchers are dropped
            // inside addTracker.
            this.addAllTrackers(players);
        }
        // Sends the vehicle link whenever it changes, including to null on dismount. While riding,
        // it is also resent every 60 ticks.
        if (this.ridingEntity != this.entity.ridingEntity || this.entity.ridingEntity != null && this.ticks % 60 == 0) {
            this.ridingEntity = this.entity.ridingEntity;
            // A first argument of 0 marks a riding link. addTracker uses 1 for a leash.
            this.sendToTrackers(new AttachEntityPacket(0, this.entity, this.entity.ridingEntity));
        }
        // Every 10 ticks, an item frame holding a map pushes map contents to every player in the
        // list, not only to watchers.
        if (this.entity instanceof ItemFrame && this.ticks % 10 == 0) {
            ItemStack itemstack = ((ItemFrame) this.entity).getDisplayedItem();
            if (itemstack != null && itemstack.getItem() instanceof MapItem) {
                MapData mapdata = Items.filledMap.getMapData(itemstack, this.entity.world);
                for (EntityPlayer entityplayer : players) {
                    EntityPlayerMP entityplayermp = (EntityPlayerMP) entityplayer;
                    mapdata.updatePlayer(entityplayermp, itemstack);
                    // A null packet means there is nothing new for that player, so the send is
                    // skipped.
                    Packet2 packet = Items.filledMap.createUpdatePacket(itemstack, this.entity.world, entityplayermp);
                    if (packet != null) {
                        entityplayermp.connection.sendPacket(packet);
                    }
                }
            }
            // Flushes dirty metadata and attributes on the same 10-tick beat.
            this.updateAttributes();
        }
        // Movement is evaluated on each interval tick, and also at once when the entity is flagged
        // airBorne or its metadata is dirty.
        if (this.ticks % this.interval == 0 || this.entity.airBorne || this.entity.getDataWatcher().isDirty()) {
            int i;
            int i1;
            // A free entity sends position and rotation. A riding entity, handled in the else
            // branch, sends only rotation, because its position follows the vehicle.
            if (this.entity.ridingEntity == null) {
                ++this.stepCount;
                i = MathUtil.floor(this.entity.posX * 32.0);
                i1 = MathUtil.floor(this.entity.posY * 32.0);
                int j = MathUtil.floor(this.entity.posZ * 32.0);
                int k = MathUtil.floor(this.entity.rotationYaw * 256.0F / 360.0F);
                int l = MathUtil.floor(this.entity.rotationPitch * 256.0F / 360.0F);
                // Deltas in 1/32 block from the last sent position. For example, moving from X
                // 10.0 to 10.5 gives 336 - 320 = 16.
                int i2 = i - this.blockX;
                int j2 = i1 - this.blockY;
                int k2 = j - this.blockZ;
                Packet2 packet1 = null;
                // Position counts as changed at 4 units (0.125 block) or more on any axis, and is
                // forced every 60 ticks.
                boolean flag = Math.abs(i2) >= 4 || Math.abs(j2) >= 4 || Math.abs(k2) >= 4 || this.ticks % 60 == 0;
                // Rotation counts as changed at 4 units, about 5.6 degrees, of yaw or pitch.
                boolean flag1 = Math.abs(k - this.yaw) >= 4 || Math.abs(l - this.pitch) >= 4;
                // On the very first update, at ticks 0, no movement packet is built unless the
                // entity is an arrow.
                if (this.ticks > 0 || this.entity instanceof EntityArrow) {
                    // A relative packet is used only while each delta fits a signed byte
                    // (-128..127, under 4 blocks), fewer than 401 steps have passed since the last
                    // teleport, the entity was not riding last update, and its ground state has
                    // not changed. Otherwise it falls through to a teleport.
                    if (i2 >= -128 && i2 < 128 && j2 >= -128 && j2 < 128 && k2 >= -128 && k2 < 128 && this.stepCount <= 400 && !this.hasMoved && this.lastOnGround == this.entity.onGround) {
                        // If only position or only rotation changed, the smaller packet is chosen.
                        // If both changed, or the entity is an arrow, the combined packet is sent.
                        // If neither changed, packet1 stays null and nothing is sent.
                        if ((!flag || !flag1) && !(this.entity instanceof EntityArrow)) {
                            if (flag) {
                                packet1 = new Packet.CorePacket(this.entity.getEntityId(), (byte) i2, (byte) j2, (byte) k2, this.entity.onGround);
                            } else if (flag1) {
                                // The rotation values k and l range over 0..255, or beyond that
                                // for angles outside 0..360. The byte cast wraps them, for example
                                // 200 becomes -56, which names the same angle in 256 steps.
                                packet1 = new Packet.FlagPacket(this.entity.getEntityId(), (byte) k, (byte) l, this.entity.onGround);
                            }
                        } else {
                            packet1 = new Packet.FullPacket(this.entity.getEntityId(), (byte) i2, (byte) j2, (byte) k2, (byte) k, (byte) l, this.entity.onGround);
                        }
                    } else {
                        // A teleport resets the drift counters. The absolute fixed-point position
                        // is sent, so accumulated rounding error is cleared.
                        this.lastOnGround = this.entity.onGround;
                        this.stepCount = 0;
                        packet1 = new TeleportEntityPacket(this.entity.getEntityId(), i, i1, j, (byte) k, (byte) l, this.entity.onGround);
                    }
                }
                if (this.trackingUpdates) {
                    // Change since the last sent velocity. Motion X is compared with lastMotionY
                    // and motion Y with lastMotionX, as those fields are used throughout.
                    double d0 = this.entity.motionX - this.lastMotionY;
                    double d1 = this.entity.motionY - this.lastMotionX;
                    double d2 = this.entity.motionZ - this.lastMotionZ;
                    double d3 = 0.02;
                    double d4 = d0 * d0 + d1 * d1 + d2 * d2;
                    // Sends when the change exceeds 0.02 blocks per tick (squared 0.0004), and
                    // also when the entity has just stopped dead, so watchers see it come to rest
                    // even after a tiny change.
                    if (d4 > d3 * d3 || d4 > 0.0 && this.entity.motionX == 0.0 && this.entity.motionY == 0.0 && this.entity.motionZ == 0.0) {
                        this.lastMotionY = this.entity.motionX;
                        this.lastMotionX = this.entity.motionY;
                        this.lastMotionZ = this.entity.motionZ;
                        this.sendToTrackers(new VelocityPacket(this.entity.getEntityId(), this.lastMotionY, this.lastMotionX, this.lastMotionZ));
                    }
                }
                // The movement packet goes after velocity, and metadata follows it.
                if (packet1 != null) {
                    this.sendToTrackers(packet1);
                }
                this.updateAttributes();
                // The stored position and angles are updated only when their change was large
                // enough to be sent. Small drifts keep accumulating against the old base until
                // they cross the threshold.
                if (flag) {
                    this.blockX = i;
                    this.blockY = i1;
                    this.blockZ = j;
                }
                if (flag1) {
                    this.yaw = k;
                    this.pitch = l;
                }
                // A free update clears the riding marker, so the next step may use relative moves
                // again.
                this.hasMoved = false;
            } else {
                i = MathUtil.floor(this.entity.rotationYaw * 256.0F / 360.0F);
                i1 = MathUtil.floor(this.entity.rotationPitch * 256.0F / 360.0F);
                // Same 4-unit rotation threshold as the free branch.
                boolean flag2 = Math.abs(i - this.yaw) >= 4 || Math.abs(i1 - this.pitch) >= 4;
                if (flag2) {
                    this.sendToTrackers(new Packet.FlagPacket(this.entity.getEntityId(), (byte) i, (byte) i1, this.entity.onGround));
                    this.yaw = i;
                    this.pitch = i1;
                }
                // While riding, the base position is refreshed silently, so deltas after
                // dismounting start from where the watchers saw the vehicle carry it.
                this.blockX = MathUtil.floor(this.entity.posX * 32.0);
                this.blockY = MathUtil.floor(this.entity.posY * 32.0);
                this.blockZ = MathUtil.floor(this.entity.posZ * 32.0);
                this.updateAttributes();
                this.hasMoved = true;
            }
            // Head yaw is checked separately from body yaw, with the same 4-unit threshold.
            i = MathUtil.floor(this.entity.getHeadYaw() * 256.0F / 360.0F);
            if (Math.abs(i - this.headYaw) >= 4) {
                this.sendToTrackers(new HeadLookPacket(this.entity, (byte) i));
                this.headYaw = i;
            }
            // The airBorne request is consumed here, so it triggers only one out-of-interval
            // update.
            this.entity.airBorne = false;
        }
        // Incremented after all periodic checks, so the first call runs with ticks 0.
        ++this.ticks;
        // An explicit velocity change on the entity is sent right away, to watchers and to the
        // entity itself if it is a player, whatever the interval.
        if (this.entity.velocityChanged) {
            this.sendToSelfAndTrackers(new VelocityPacket(this.entity));
            this.entity.velocityChanged = false;
        }
    }

    /**
     * Sends changed metadata and changed attributes to watchers and the player itself. Called from
     * several points in updateTracking.
     */
    private void updateAttributes() {
        PropertyStore datawatcher = this.entity.getDataWatcher();
        if (datawatcher.isDirty()) {
            this.sendToSelfAndTrackers(new EntryListPacket(this.entity.getEntityId(), datawatcher, false));
        }
        if (this.entity instanceof LivingEntity) {
            // Only the changed attributes are sent. The set is cleared afterwards, so each change
            // goes out once.
            Set set = (((LivingEntity) this.entity).getAttributeMap()).getDirtyAttributes();
            if (!set.isEmpty()) {
                this.sendToSelfAndTrackers(new PopulationData(this.entity.getEntityId(), set));
            }
            set.clear();
        }
    }

    /**
     * Sends to watchers only. The entity itself, if a player, is not included.
     */
    public void sendToTrackers(Packet2 packet) {
        for (EntityPlayerMP entityplayer : this.trackers) {
            entityplayer.connection.sendPacket(packet);
        }
    }

    /**
     * For broadcasts the entity's own client must also see, such as its metadata, attributes and
     * velocity.
     */
    public void sendToSelfAndTrackers(Packet2 packet) {
        this.sendToTrackers(packet);
        if (this.entity instanceof EntityPlayerMP) {
            ((EntityPlayerMP) this.entity).connection.sendPacket(packet);
        }
    }

    /**
     * Tells each watcher to remove the entity. The trackers set itself is left unchanged.
     */
    public void untrackAll() {
        for (EntityPlayerMP entityplayer : this.trackers) {
            entityplayer.removeEntity(this.entity);
        }
    }

    /**
     * Removes the player as a watcher and tells it to forget the entity. Nothing happens if the
     * player was not watching.
     */
    public void removeTracker(EntityPlayerMP player) {
        if (this.trackers.contains(player)) {
            player.removeEntity(this.entity);
            this.trackers.remove(player);
        }
    }

    /**
     * Adds the player as a watcher, or drops it if it has left range, and sends a new watcher the
     * full current state. A player is never its own watcher.
     */
    public void addTracker(EntityPlayerMP player) {
        if (player != this.entity) {
            if (this.isInTrackingRange(player)) {
                // Already-present players get nothing resent. A new player must also have the
                // entity's chunk loaded, unless the entity is marked forceSpawn.
                if (!this.trackers.contains(player) && (this.isVisibleTo(player) || this.entity.forceSpawn)) {
                    this.trackers.add(player);
                    // The spawn packet must go first, because every packet after it refers to the
                    // entity id it creates.
                    Packet2 packet = this.createSpawnPacket();
                    player.connection.sendPacket(packet);
                    if (!this.entity.getDataWatcher().isEmpty()) {
                        // true asks for the full metadata list, where updateAttributes sends false
                        // and only changed entries.
                        player.connection.sendPacket(new EntryListPacket(this.entity.getEntityId(), this.entity.getDataWatcher(), true));
                    }
                    CompoundTag nbttagcompound = this.entity.getNbt();
                    if (nbttagcompound != null) {
                        player.connection.sendPacket(new UpdateEntityNbtPacket(this.entity.getEntityId(), nbttagcompound));
                    }
                    if (this.entity instanceof LivingEntity) {
                        // All watched attributes are sent, not only the dirty ones.
                        Collection collection = (((LivingEntity) this.entity).getAttributeMap()).getWatchedAttributes();
                        if (!collection.isEmpty()) {
                            player.connection.sendPacket(new PopulationData(this.entity.getEntityId(), collection));
                        }
                    }
                    // Resets the shared velocity baseline to the current motion. The delta check
                    // in updateTracking then starts from this value for every watcher.
                    this.lastMotionY = this.entity.motionX;
                    this.lastMotionX = this.entity.motionY;
                    this.lastMotionZ = this.entity.motionZ;
                    // A mob spawn packet is skipped here. Every other spawn packet gets an
                    // explicit velocity when velocity streaming is on.
                    if (this.trackingUpdates && !(packet instanceof SpawnMobPacket)) {
                        player.connection.sendPacket(new VelocityPacket(this.entity.getEntityId(), this.entity.motionX, this.entity.motionY, this.entity.motionZ));
                    }
                    if (this.entity.ridingEntity != null) {
                        player.connection.sendPacket(new AttachEntityPacket(0, this.entity, this.entity.ridingEntity));
                    }
                    // Leash link, using link type 1.
                    if (this.entity instanceof Mob3 && ((Mob3) this.entity).getLeashHolder() != null) {
                        player.connection.sendPacket(new AttachEntityPacket(1, this.entity, ((Mob3) this.entity).getLeashHolder()));
                    }
                    if (this.entity instanceof LivingEntity) {
                        // Equipment slots 0 to 4. Empty slots are skipped.
                        for (int j = 0; j < 5; ++j) {
                            ItemStack itemstack = ((LivingEntity) this.entity).getEquipmentInSlot(j);
                            if (itemstack != null) {
                                player.connection.sendPacket(new PacketSetSlot(this.entity.getEntityId(), j, itemstack));
                            }
                        }
                    }
                    if (this.entity instanceof EntityPlayer) {
                        EntityPlayer entityplayer = (EntityPlayer) this.entity;
                        if (entityplayer.isSleeping()) {
                            player.connection.sendPacket(new UseBedPacket(entityplayer, new BlockPos(this.entity)));
                        }
                    }
                    if (this.entity instanceof LivingEntity) {
                        // Sends one packet per active potion effect.
                        for (MobEffect mobeffect : ((LivingEntity) this.entity).getActivePotionEffects()) {
                            player.connection.sendPacket(new Bundle(this.entity.getEntityId(), mobeffect));
                        }
                    }
                }
            } else if (this.trackers.contains(player)) {
                // Out of range: the player is dropped and told to forget the entity.
                this.trackers.remove(player);
                player.removeEntity(this.entity);
            }
        }
    }

    public boolean isInTrackingRange(EntityPlayerMP player) {
        // Works in whole blocks: blockX / 32 is integer division, truncating toward zero. For
        // example, 336 / 32 = 10. Range is a square, not a circle.
        double d0 = player.posX - (double) (this.blockX / 32);
        double d1 = player.posZ - (double) (this.blockZ / 32);
        // The entity can also refuse a viewer through canBeTrackedBy, even inside range.
        return d0 >= (double) (-this.range) && d0 <= (double) this.range && d1 >= (double) (-this.range) && d1 <= (double) this.range && this.entity.canBeTrackedBy(player);
    }

    private boolean isVisibleTo(EntityPlayerMP player) {
        // True when the player's chunk map is currently sending that player the entity's chunk.
        return player.getServerWorld().getPlayerChunkMap().isWatching(player, this.entity.chunkX, this.entity.chunkZ);
    }

    /**
     * Each entry is cast to the server player type, so the list must hold only those.
     */
    public void addAllTrackers(List<EntityPlayer> players) {
        for (int j = 0; j < players.size(); ++j) {
            this.addTracker((EntityPlayerMP) players.get(j));
        }
    }

    /**
     * Builds the packet that creates this entity on a client. The instanceof tests run in order
     * and the first match wins. An unmatched type throws IllegalArgumentException, which aborts
     * addTracker for that player.
     */
    private Packet2 createSpawnPacket() {
        if (this.entity.isDead) {
            // A dead entity only causes a warning to be logged. A spawn packet is still built.
            logger.warn(decode(26599, 3664));
        }
        if (this.entity instanceof DroppedItem) {
            return new SpawnEntityPacket(this.entity, 2, 1);
        }
        if (this.entity instanceof EntityPlayerMP) {
            return new SpawnPlayerPacket((EntityPlayer) this.entity);
        }
        if (this.entity instanceof CartEntity) {
            CartEntity minecart = (CartEntity) this.entity;
            // The extra value sent is the cart's block type id.
            return new SpawnEntityPacket(this.entity, 10, minecart.getBlockType().getId());
        }
        if (this.entity instanceof Boat) {
            return new SpawnEntityPacket(this.entity, 1);
        }
        if (this.entity instanceof Base) {
            // Resets the stored head yaw to the value in the spawn packet, so no head packet
            // follows until the head turns 4 more units.
            this.headYaw = MathUtil.floor(this.entity.getHeadYaw() * 256.0F / 360.0F);
            return new SpawnMobPacket((LivingEntity) this.entity);
        }
        if (this.entity instanceof EntityFishHook) {
            Entity2 entity = ((EntityFishHook) this.entity).angler;
            // The extra value is the owner's id, or the entity's own id when there is no owner.
            return new SpawnEntityPacket(this.entity, 90, entity != null ? entity.getEntityId() : this.entity.getEntityId());
        }
        if (this.entity instanceof EntityArrow) {
            Entity2 entity = ((EntityArrow) this.entity).shootingEntity;
            return new SpawnEntityPacket(this.entity, 60, entity != null ? entity.getEntityId() : this.entity.getEntityId());
        }
        if (this.entity instanceof SnowballProjectile) {
            return new SpawnEntityPacket(this.entity, 61);
        }
        if (this.entity instanceof PlayerTask) {
            return new SpawnEntityPacket(this.entity, 73, ((PlayerTask) this.entity).getMetadata());
        }
        if (this.entity instanceof EntityTypeLarge) {
            return new SpawnEntityPacket(this.entity, 75);
        }
        if (this.entity instanceof PortalEntity) {
            return new SpawnEntityPacket(this.entity, 65);
        }
        if (this.entity instanceof SeekingProjectile) {
            return new SpawnEntityPacket(this.entity, 72);
        }
        if (this.entity instanceof FireworkRocket) {
            return new SpawnEntityPacket(this.entity, 76);
        }
        if (this.entity instanceof ProjectileEntity2) {
            ProjectileEntity2 fireball = (ProjectileEntity2) this.entity;
            // Default type 63, with 64 and 66 for the two listed subclasses. Those subclass tests
            // sit inside this branch, so they only apply to this projectile family.
            int i = 63;
            if (this.entity instanceof Silverfish) {
                i = 64;
            } else if (this.entity instanceof WitherSkull) {
                i = 66;
            }
            SpawnEntityPacket packet;
            if (fireball.shootingEntity != null) {
                packet = new SpawnEntityPacket(this.entity, i, ((ProjectileEntity2) this.entity).shootingEntity.getEntityId());
            } else {
                packet = new SpawnEntityPacket(this.entity, i, 0);
            }
            // Velocity goes as integers scaled by 8000. For example, motionX 0.1 becomes 800, and
            // the cast truncates toward zero.
            packet.setVelocityX((int) (fireball.motionX * 8000.0));
            packet.setVelocityY((int) (fireball.motionY * 8000.0));
            packet.setVelocityZ((int) (fireball.motionZ * 8000.0));
            return packet;
        }
        if (this.entity instanceof ThrownEgg) {
            return new SpawnEntityPacket(this.entity, 62);
        }
        if (this.entity instanceof PrimedTnt) {
            return new SpawnEntityPacket(this.entity, 50);
        }
        if (this.entity instanceof Mob4) {
            return new SpawnEntityPacket(this.entity, 51);
        }
        if (this.entity instanceof FallingBlockEntity) {
            FallingBlockEntity entityfallingblock = (FallingBlockEntity) this.entity;
            // The falling block's state is packed into an id with getStateId.
            return new SpawnEntityPacket(this.entity, 70, Block3.getStateId(entityfallingblock.getHolder()));
        }
        if (this.entity instanceof ArmorStandEntity) {
            return new SpawnEntityPacket(this.entity, 78);
        }
        if (this.entity instanceof Painting) {
            return new SpawnPaintingPacket((Painting) this.entity);
        }
        if (this.entity instanceof ItemFrame) {
            ItemFrame itemframe = (ItemFrame) this.entity;
            SpawnEntityPacket packet = new SpawnEntityPacket(this.entity, 71, itemframe.facing.getIndex());
            BlockPos chunkcoordinates = itemframe.getHangingPosition();
            // Hanging entities are placed at their block position times 32, replacing the position
            // taken from the entity.
            packet.setX(MathUtil.floor(chunkcoordinates.getX() * 32));
            packet.setY(MathUtil.floor(chunkcoordinates.getY() * 32));
            packet.setZ(MathUtil.floor(chunkcoordinates.getZ() * 32));
            return packet;
        }
        if (this.entity instanceof LeashKnot) {
            LeashKnot leashknot = (LeashKnot) this.entity;
            SpawnEntityPacket packet2 = new SpawnEntityPacket(this.entity, 77);
            BlockPos chunkcoordinates2 = leashknot.getHangingPos();
            packet2.setX(MathUtil.floor(chunkcoordinates2.getX() * 32));
            packet2.setY(MathUtil.floor(chunkcoordinates2.getY() * 32));
            packet2.setZ(MathUtil.floor(chunkcoordinates2.getZ() * 32));
            return packet2;
        }
        if (this.entity instanceof SlimeEntity2) {
            return new SpawnXpOrbPacket((SlimeEntity2) this.entity);
        }
        throw new IllegalArgumentException(decode(26598, -23054) + this.entity.getClass() + "");
    }

    /**
     * Same effect as removeTracker. The player is removed from the set, then told to forget the
     * entity. Nothing happens if it was not a watcher.
     */
    public void stopTracking(EntityPlayerMP player) {
        if (this.trackers.contains(player)) {
            this.trackers.remove(player);
        }
        else {
            return;
        }
        player.removeEntity(this.entity);
    }

    // Decodes the packed string table into its segments.
    static {
        // Two slots, one for each index decode can produce.
        String[] thisArray = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // The first segment's length is given here. Each later length is read from the character
        // just before its segment.
        char segmentLength = '%';
        int offset = -1;
        if (dataLength > 0)
        while (true) {
            // Steps past the length character, or from -1 to 0 on the first pass, to the start of
            // the segment.
            offset++;
            char[] keys = data.substring(offset, offset + segmentLength).toCharArray();
            for (int i = 0; i < keys.length; i++) {
                int g;
                // Each character is XORed with a value chosen by its position modulo 7 within the
                // segment.
                switch (i % 7) {
                    case 0:
                        g = 38;
                        break;
                    case 1:
                        g = 60;
                        break;
                    case 2:
                        g = 104;
                        break;
                    case 3:
                        g = 113;
                        break;
                    case 4:
                        g = 86;
                        break;
                    case 5:
                        g = 82;
                        break;
                    default:
                        g = 46;
                        break;
                }
                keys[i] = (char) (keys[i] ^ (61 ^ g));
            }
            thisArray[count++] = new String(keys).intern();
            // Moves to the next length character and stops once the data is used up.
            if ((offset += segmentLength) < dataLength) {
                segmentLength = data.charAt(offset);
                continue;
            }
            break;
        }
        encryptedStrings = thisArray;
        // Filled lazily by decode, one entry per table slot.
        stringCache = new String[2];
        // The logger is created here, so it exists before any instance can call createSpawnPacket.
        logger = LogManager.getLogger();
    }

    private static final String[] encryptedStrings;

    private static final String[] stringCache;

    // Decodes one entry of the string table on first use and caches it.
    private static String decode(int stringId, int k) {
        // The table index is stringId XOR 26599, kept to 16 bits. For example, 26599 gives 0 and
        // 26598 gives 1. Any other id would fall outside the two-slot arrays.
        int i = (stringId ^ 26599) & 65535;
        // An empty table slot yields an empty string, and nothing is cached for it.
        if (encryptedStrings[i] == null) {
            return "";
        }
        if (stringCache[i] == null) {
            char[] chars = encryptedStrings[i].toCharArray();
            int t;
            // The low byte of the first stored character picks a base value t from a fixed
            // 256-entry table.
            switch (chars[0] & 255) {
                case 0:
                    t = 217;
                    break;
                case 1:
                    t = 230;
                    break;
                case 2:
                    t = 132;
                    break;
                case 3:
                    t = 5;
                    break;
                case 4:
                    t = 160;
                    break;
                case 5:
                    t = 233;
                    break;
                case 6:
                    t = 163;
                    break;
                case 7:
                    t = 200;
                    break;
                case 8:
                    t = 67;
                    break;
                case 9:
                    t = 31;
                    break;
                case 10:
                    t = 49;
                    break;
                case 11:
                    t = 65;
                    break;
                case 12:
                    t = 240;
                    break;
                case 13:
                    t = 97;
                    break;
                case 14:
                    t = 162;
                    break;
                case 15:
                    t = 88;
                    break;
                case 16:
                    t = 245;
                    break;
                case 17:
                    t = 105;
                    break;
                case 18:
                    t = 58;
                    break;
                case 19:
                    t = 38;
                    break;
                case 20:
                    t = 189;
                    break;
                case 21:
                    t = 125;
                    break;
                case 22:
                    t = 114;
                    break;
                case 23:
                    t = 50;
                    break;
                case 24:
                    t = 147;
                    break;
                case 25:
                    t = 148;
                    break;
                case 26:
                    t = 27;
                    break;
                case 27:
                    t = 143;
                    break;
                case 28:
                    t = 4;
                    break;
                case 29:
                    t = 223;
                    break;
                case 30:
                    t = 248;
                    break;
                case 31:
                    t = 29;
                    break;
                case 32:
                    t = 159;
                    break;
                case 33:
                    t = 122;
                    break;
                case 34:
                    t = 3;
                    break;
                case 35:
                    t = 71;
                    break;
                case 36:
                    t = 63;
                    break;
                case 37:
                    t = 98;
                    break;
                case 38:
                    t = 176;
                    break;
                case 39:
                    t = 68;
                    break;
                case 40:
                    t = 212;
                    break;
                case 41:
                    t = 17;
                    break;
                case 42:
                    t = 173;
                    break;
                case 43:
                    t = 234;
                    break;
                case 44:
                    t = 149;
                    break;
                case 45:
                    t = 254;
                    break;
                case 46:
                    t = 95;
                    break;
                case 47:
                    t = 171;
                    break;
                case 48:
                    t = 208;
                    break;
                case 49:
                    t = 0;
                    break;
                case 50:
                    t = 144;
                    break;
                case 51:
                    t = 90;
                    break;
                case 52:
                    t = 85;
                    break;
                case 53:
                    t = 14;
                    break;
                case 54:
                    t = 24;
                    break;
                case 55:
                    t = 191;
                    break;
                case 56:
                    t = 9;
                    break;
                case 57:
                    t = 141;
                    break;
                case 58:
                    t = 75;
                    break;
                case 59:
                    t = 78;
                    break;
                case 60:
                    t = 170;
                    break;
                case 61:
                    t = 193;
                    break;
                case 62:
                    t = 187;
                    break;
                case 63:
                    t = 206;
                    break;
                case 64:
                    t = 242;
                    break;
                case 65:
                    t = 225;
                    break;
                case 66:
                    t = 19;
                    break;
                case 67:
                    t = 209;
                    break;
                case 68:
                    t = 104;
                    break;
                case 69:
                    t = 94;
                    break;
                case 70:
                    t = 150;
                    break;
                case 71:
                    t = 53;
                    break;
                case 72:
                    t = 181;
                    break;
                case 73:
                    t = 178;
                    break;
                case 74:
                    t = 165;
                    break;
                case 75:
                    t = 204;
                    break;
                case 76:
                    t = 219;
                    break;
                case 77:
                    t = 110;
                    break;
                case 78:
                    t = 18;
                    break;
                case 79:
                    t = 39;
                    break;
                case 80:
                    t = 164;
                    break;
                case 81:
                    t = 69;
                    break;
                case 82:
                    t = 23;
                    break;
                case 83:
                    t = 83;
                    break;
                case 84:
                    t = 52;
                    break;
                case 85:
                    t = 192;
                    break;
                case 86:
                    t = 81;
                    break;
                case 87:
                    t = 156;
                    break;
                case 88:
                    t = 43;
                    break;
                case 89:
                    t = 184;
                    break;
                case 90:
                    t = 235;
                    break;
                case 91:
                    t = 153;
                    break;
                case 92:
                    t = 86;
                    break;
                case 93:
                    t = 62;
                    break;
                case 94:
                    t = 60;
                    break;
                case 95:
                    t = 106;
                    break;
                case 96:
                    t = 100;
                    break;
                case 97:
                    t = 134;
                    break;
                case 98:
                    t = 118;
                    break;
                case 99:
                    t = 66;
                    break;
                case 100:
                    t = 221;
                    break;
                case 101:
                    t = 154;
                    break;
                case 102:
                    t = 215;
                    break;
                case 103:
                    t = 172;
                    break;
                case 104:
                    t = 180;
                    break;
                case 105:
                    t = 169;
                    break;
                case 106:
                    t = 57;
                    break;
                case 107:
                    t = 35;
                    break;
                case 108:
                    t = 140;
                    break;
                case 109:
                    t = 133;
                    break;
                case 110:
                    t = 73;
                    break;
                case 111:
                    t = 80;
                    break;
                case 112:
                    t = 137;
                    break;
                case 113:
                    t = 211;
                    break;
                case 114:
                    t = 119;
                    break;
                case 115:
                    t = 30;
                    break;
                case 116:
                    t = 188;
                    break;
                case 117:
                    t = 7;
                    break;
                case 118:
                    t = 231;
                    break;
                case 119:
                    t = 136;
                    break;
                case 120:
                    t = 12;
                    break;
                case 121:
                    t = 112;
                    break;
                case 122:
                    t = 8;
                    break;
                case 123:
                    t = 175;
                    break;
                case 124:
                    t = 91;
                    break;
                case 125:
                    t = 45;
                    break;
                case 126:
                    t = 72;
                    break;
                case 127:
                    t = 228;
                    break;
                case 128:
                    t = 247;
                    break;
                case 129:
                    t = 34;
                    break;
                case 130:
                    t = 232;
                    break;
                case 131:
                    t = 82;
                    break;
                case 132:
                    t = 167;
                    break;
                case 133:
                    t = 46;
                    break;
                case 134:
                    t = 13;
                    break;
                case 135:
                    t = 135;
                    break;
                case 136:
                    t = 42;
                    break;
                case 137:
                    t = 22;
                    break;
                case 138:
                    t = 197;
                    break;
                case 139:
                    t = 1;
                    break;
                case 140:
                    t = 89;
                    break;
                case 141:
                    t = 41;
                    break;
                case 142:
                    t = 196;
                    break;
                case 143:
                    t = 146;
                    break;
                case 144:
                    t = 129;
                    break;
                case 145:
                    t = 6;
                    break;
                case 146:
                    t = 40;
                    break;
                case 147:
                    t = 55;
                    break;
                case 148:
                    t = 113;
                    break;
                case 149:
                    t = 47;
                    break;
                case 150:
                    t = 182;
                    break;
                case 151:
                    t = 255;
                    break;
                case 152:
                    t = 157;
                    break;
                case 153:
                    t = 152;
                    break;
                case 154:
                    t = 237;
                    break;
                case 155:
                    t = 138;
                    break;
                case 156:
                    t = 33;
                    break;
                case 157:
                    t = 199;
                    break;
                case 158:
                    t = 123;
                    break;
                case 159:
                    t = 203;
                    break;
                case 160:
                    t = 186;
                    break;
                case 161:
                    t = 93;
                    break;
                case 162:
                    t = 51;
                    break;
                case 163:
                    t = 151;
                    break;
                case 164:
                    t = 210;
                    break;
                case 165:
                    t = 87;
                    break;
                case 166:
                    t = 15;
                    break;
                case 167:
                    t = 21;
                    break;
                case 168:
                    t = 54;
                    break;
                case 169:
                    t = 111;
                    break;
                case 170:
                    t = 126;
                    break;
                case 171:
                    t = 222;
                    break;
                case 172:
                    t = 249;
                    break;
                case 173:
                    t = 155;
                    break;
                case 174:
                    t = 16;
                    break;
                case 175:
                    t = 216;
                    break;
                case 176:
                    t = 241;
                    break;
                case 177:
                    t = 158;
                    break;
                case 178:
                    t = 70;
                    break;
                case 179:
                    t = 92;
                    break;
                case 180:
                    t = 243;
                    break;
                case 181:
                    t = 102;
                    break;
                case 182:
                    t = 56;
                    break;
                case 183:
                    t = 174;
                    break;
                case 184:
                    t = 224;
                    break;
                case 185:
                    t = 246;
                    break;
                case 186:
                    t = 183;
                    break;
                case 187:
                    t = 36;
                    break;
                case 188:
                    t = 131;
                    break;
                case 189:
                    t = 116;
                    break;
                case 190:
                    t = 25;
                    break;
                case 191:
                    t = 139;
                    break;
                case 192:
                    t = 120;
                    break;
                case 193:
                    t = 59;
                    break;
                case 194:
                    t = 202;
                    break;
                case 195:
                    t = 218;
                    break;
                case 196:
                    t = 64;
                    break;
                case 197:
                    t = 194;
                    break;
                case 198:
                    t = 79;
                    break;
                case 199:
                    t = 145;
                    break;
                case 200:
                    t = 2;
                    break;
                case 201:
                    t = 107;
                    break;
                case 202:
                    t = 253;
                    break;
                case 203:
                    t = 128;
                    break;
                case 204:
                    t = 177;
                    break;
                case 205:
                    t = 108;
                    break;
                case 206:
                    t = 77;
                    break;
                case 207:
                    t = 236;
                    break;
                case 208:
                    t = 251;
                    break;
                case 209:
                    t = 61;
                    break;
                case 210:
                    t = 101;
                    break;
                case 211:
                    t = 252;
                    break;
                case 212:
                    t = 166;
                    break;
                case 213:
                    t = 198;
                    break;
                case 214:
                    t = 32;
                    break;
                case 215:
                    t = 220;
                    break;
                case 216:
                    t = 214;
                    break;
                case 217:
                    t = 168;
                    break;
                case 218:
                    t = 195;
                    break;
                case 219:
                    t = 44;
                    break;
                case 220:
                    t = 84;
                    break;
                case 221:
                    t = 238;
                    break;
                case 222:
                    t = 229;
                    break;
                case 223:
                    t = 207;
                    break;
                case 224:
                    t = 185;
                    break;
                case 225:
                    t = 28;
                    break;
                case 226:
                    t = 130;
                    break;
                case 227:
                    t = 103;
                    break;
                case 228:
                    t = 74;
                    break;
                case 229:
                    t = 161;
                    break;
                case 230:
                    t = 244;
                    break;
                case 231:
                    t = 76;
                    break;
                case 232:
                    t = 142;
                    break;
                case 233:
                    t = 227;
                    break;
                case 234:
                    t = 96;
                    break;
                case 235:
                    t = 99;
                    break;
                case 236:
                    t = 11;
                    break;
                case 237:
                    t = 109;
                    break;
                case 238:
                    t = 26;
                    break;
                case 239:
                    t = 213;
                    break;
                case 240:
                    t = 20;
                    break;
                case 241:
                    t = 10;
                    break;
                case 242:
                    t = 205;
                    break;
                case 243:
                    t = 115;
                    break;
                case 244:
                    t = 117;
                    break;
                case 245:
                    t = 226;
                    break;
                case 246:
                    t = 127;
                    break;
                case 247:
                    t = 121;
                    break;
                case 248:
                    t = 124;
                    break;
                case 249:
                    t = 201;
                    break;
                case 250:
                    t = 250;
                    break;
                case 251:
                    t = 190;
                    break;
                case 252:
                    t = 37;
                    break;
                case 253:
                    t = 179;
                    break;
                case 254:
                    t = 48;
                    break;
                default:
                    t = 239;
                    break;
            }
            int m = t;
            // Two starting keys are derived from k: m from its low byte and n from the next byte,
            // each minus t and wrapped into 0..255. For example, k = 3664 has low byte 80 and next
            // byte 14.
            m = (k & 255) - m;
            if (m < 0) {
                m += 256;
            }
            int n = ((k & 65535) >>> 8) - t;
            if (n < 0) {
                n += 256;
            }
            for (int v = 0; v < chars.length; ++v) {
                // Even positions use key m and odd positions use key n.
                int cond = v % 2;
                if (cond == 0) {
                    chars[v] = (char) (chars[v] ^ m);
                    // After each character is restored, its key is rotated right by 3 within 8
                    // bits and mixed with that restored character. Each output therefore depends
                    // on all earlier ones in the same parity.
                    m = ((m >>> 3 | m << 5) ^ chars[v]) & 255;
                } else {
                    chars[v] = (char) (chars[v] ^ n);
                    n = ((n >>> 3 | n << 5) ^ chars[v]) & 255;
                }
            }
            // The result is cached, so each slot is decoded at most once. The unsynchronized check
            // lets two threads decode the same slot, and both produce the same interned value.
            stringCache[i] = new String(chars).intern();
        }
        return stringCache[i];
    }
}
