// Stand-in for the game engine's world.
package unnamed;

import java.util.Calendar;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class World implements PropertyAccess {
    /** The player of the world with the profile id, or null. */
    public EntityPlayer getPlayerByUuid(java.util.UUID id) {
        for (EntityPlayer player : this.playerEntities) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /** The debug screen's count of the entities loaded. */
    public String getDebugLoadedEntities() {
        return String.valueOf(this.loadedEntities.size());
    }

    /** The debug screen's line on the chunk provider: the number of chunks held. */
    public String getProviderName() {
        return String.valueOf(this.chunks.size());
    }

    /** The local difficulty at the position: the world's difficulty over its time and the time players spent in its chunk. */
    public DifficultyModifier getDifficultyForLocation(BlockPos pos) {
        return new DifficultyModifier(this.getDifficulty(), this.getWorldTime(), this.isBlockLoaded(pos) ? this.getChunk(pos).getInhabitedTime() : 0L, 0.0F);
    }

    public boolean isRemote;
    public final Random rand = new Random();
    public final Profiler profiler = new Profiler();
    public final List<Entity2> loadedEntities = new ArrayList<>();
    public final List<EntityPlayer> playerEntities = new ArrayList<>();
    private final Map<Long, Chunk> chunks = new HashMap<>();
    private final Map<String, Object> data = new HashMap<>();
    private final Map<String, Integer> dataIds = new HashMap<>();
    private final List<NextTickListEntry> pendingUpdates = new ArrayList<>();
    private long seed;
    private Workspace chunkGenerator;
    private Utils biomeProvider = new ConstantLayer(Display2.DEFAULT, 0.5F);
    private int seaLevel = 63;
    private long totalWorldTime;
    private long worldTime;
    private float rainStrength;
    private float thunderStrength;
    public Path3 provider = new Path3();
    private final GameRules gameRules = new GameRules();

    // the flag that the scrambled callers test before each step; nothing sets it, so it stays 0
    private static int flag;

    public static int checkFlag() {
        return flag;
    }

    public static boolean doesBlockHaveSolidTopSurface(World world, BlockPos pos) {
        return world.getBlockState(pos).getBlock().getMaterial().isSolid();
    }

    private static long chunkKey(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    /** The chunk at these chunk coordinates, made by the chunk generator (empty without one) the first time it is asked for. */
    public Chunk getChunk(int x, int z) {
        // made outside the map's own compute: generating a chunk may ask the world for others
        Chunk chunk = this.chunks.get(chunkKey(x, z));
        if (chunk == null) {
            chunk = this.chunkGenerator == null ? new Chunk(this, x, z) : this.chunkGenerator.getCell(x, z);
            this.chunks.put(chunkKey(x, z), chunk);
        }
        return chunk;
    }

    public void setChunkGenerator(Workspace chunkGenerator) {
        this.chunkGenerator = chunkGenerator;
    }

    public Utils getBiomeProvider() {
        return this.biomeProvider;
    }

    public void setBiomeProvider(Utils biomeProvider) {
        this.biomeProvider = biomeProvider;
    }

    public Display2 getBiome(BlockPos pos) {
        return this.biomeProvider.getFillBlock(pos);
    }

    public Chunk getChunk(BlockPos pos) {
        return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public boolean isBlockLoaded(BlockPos pos) {
        return this.chunks.containsKey(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
    }

    public boolean isAreaLoaded(BlockPos center, int radius) {
        return this.isAreaLoaded(center.getX() - radius, center.getZ() - radius, center.getX() + radius, center.getZ() + radius);
    }

    public boolean isAreaLoaded(BlockPos from, BlockPos to) {
        return this.isAreaLoaded(from.getX(), from.getZ(), to.getX(), to.getZ());
    }

    public boolean isAreaLoaded(Region region) {
        return this.isAreaLoaded(region.minX, region.minZ, region.maxX, region.maxZ);
    }

    private boolean isAreaLoaded(int x1, int z1, int x2, int z2) {
        for (int cx = Math.min(x1, x2) >> 4; cx <= Math.max(x1, x2) >> 4; cx++) {
            for (int cz = Math.min(z1, z2) >> 4; cz <= Math.max(z1, z2) >> 4; cz++) {
                if (!this.chunks.containsKey(chunkKey(cx, cz))) {
                    return false;
                }
            }
        }
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        Chunk chunk = this.chunks.get(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
        return chunk == null ? Blocks.AIR.getDefaultState() : chunk.getBlockState(pos);
    }

    // told of the world's block changes, entities and effects (a server world's listener sends them to its players)
    private final List<Renderer2> listeners = new ArrayList<>();

    public void addEventListener(Renderer2 listener) {
        this.listeners.add(listener);
    }

    /**
     * Sets the state; answers false when it was there already. Where the block changes, the block entity of the old
     * block goes, the new block gets its own (if it has one) and is told that it was added; with flag 1 the six
     * neighbours are told of the change.
     */
    public boolean setBlockState(BlockPos pos, BlockState state, int flags) {
        Chunk chunk = this.getChunk(pos);
        BlockState old = chunk.setBlockState(pos, state);
        if (old.equals(state)) {
            return false;
        }
        Block3 block = state.getBlock();
        if (old.getBlock() != block) {
            chunk.getTileEntityMap().remove(pos);
            TileEntity tileEntity = block.createTileEntity(this, block.getMetaFromState(state));
            if (tileEntity != null) {
                tileEntity.setPos(pos);
                chunk.addTileEntity(tileEntity);
            }
            block.onBlockAdded(this, pos, state);
        }
        for (Renderer2 listener : this.listeners) {
            listener.showLayer(pos);
        }
        if ((flags & 1) != 0) {
            this.notifyNeighbors(pos, block);
        }
        return true;
    }

    public boolean setBlockState(BlockPos pos, BlockState state) {
        return this.setBlockState(pos, state, 3);
    }

    /** Shows whether the furnace at pos burns: the lit or the unlit furnace block; its block entity stays. */
    public static void updateFurnaceState(boolean burning, World world, BlockPos pos) {
        TileEntity furnace = world.getTileEntity(pos);
        world.setBlockState(pos, (burning ? Blocks.litFurnace : Blocks.FURNACE).getDefaultState(), 3);
        if (furnace != null) {
            world.getChunk(pos).addTileEntity(furnace);
        }
    }

    public boolean setBlockToAir(BlockPos pos) {
        return this.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
    }

    /** Whether the block at pos is a normal cube, solid on every side; the default stands for a position not loaded. */
    public boolean isSideSolid(BlockPos pos, boolean defaultValue) {
        if (!this.isBlockLoaded(pos)) {
            return defaultValue;
        }
        return this.getBlockState(pos).getBlock().isNormalCube();
    }

    public boolean isAirBlock(BlockPos pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.AIR;
    }

    /** Sets the block to air; answers whether there was a block. Drops are not modelled. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        if (this.isAirBlock(pos)) {
            return false;
        }
        return this.setBlockToAir(pos);
    }

    /** The position just above the highest non-air block of the column. */
    public BlockPos getTopBlock(BlockPos pos) {
        return new BlockPos(pos.getX(), this.getChunk(pos).getHeight(pos.getX() & 15, pos.getZ() & 15), pos.getZ());
    }

    /** Where rain and snow land in the column: just above its highest block. */
    public BlockPos getPrecipitationHeight(BlockPos pos) {
        return this.getTopBlock(pos);
    }

    /** Water freezes in cold biomes. */
    public boolean canFreezeAt(BlockPos pos) {
        return this.getBiome(pos).temperature < 0.15F && this.getBlockState(pos).getBlock() == Blocks.WATER;
    }

    /** Snow settles in cold biomes, in the air on a solid block. */
    public boolean canSnowAt(BlockPos pos, boolean checkLight) {
        return this.getBiome(pos).temperature < 0.15F && this.isAirBlock(pos) && doesBlockHaveSolidTopSurface(this, pos.down());
    }

    /** Whether the player may change the block at pos; this stand-in world has no protected area. */
    public boolean canModify(EntityPlayer player, BlockPos pos) {
        return true;
    }

    public boolean canSeeSky(BlockPos pos) {
        return this.getChunk(pos).canSeeSky(pos);
    }

    /** Sky light only: full where the sky is seen, none below a block. */
    /** The light at the world's spawn point. */
    public int getLightLevel() {
        return this.getLight(this.spawnPoint);
    }

    public int getLight(BlockPos pos) {
        return this.getChunk(pos).getLightSubtracted(pos, 0);
    }

    /** Sky and block light packed for the lightmap (sky << 20 | block << 4), the block light at least the given one. */
    public int getLight(BlockPos pos, int minBlockLight) {
        return this.getLightFor(LightType.SKY, pos) << 20 | Math.max(this.getLightFor(LightType.BLOCK, pos), minBlockLight) << 4;
    }

    /** Sky light as getLight; block light is the light the block at the position gives. */
    /** Block light: the block's own, or a neighbour's one step dimmer; light spreads no further in this stand-in. */
    public int getLightFor(LightType type, BlockPos pos) {
        if (type == LightType.SKY) {
            return this.getLight(pos);
        }
        int light = this.getBlockState(pos).getBlock().getLightValue();
        for (Direction side : Direction.values()) {
            light = Math.max(light, this.getBlockState(pos.offset(side)).getBlock().getLightValue() - 1);
        }
        return light;
    }

    public TileEntity getTileEntity(BlockPos pos) {
        Chunk chunk = this.chunks.get(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
        return chunk == null ? null : chunk.getTileEntityMap().get(pos);
    }

    /** The block entities of the loaded chunks inside the box (from inclusive, to exclusive). */
    public List<TileEntity> getTileEntitiesIn(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<TileEntity> found = new ArrayList<>();
        for (Chunk chunk : this.chunks.values()) {
            for (Map.Entry<BlockPos, TileEntity> entry : chunk.getTileEntityMap().entrySet()) {
                BlockPos p = entry.getKey();
                if (p.getX() >= x1 && p.getY() >= y1 && p.getZ() >= z1 && p.getX() < x2 && p.getY() < y2 && p.getZ() < z2) {
                    found.add(entry.getValue());
                }
            }
        }
        return found;
    }

    public void removeTileEntity(BlockPos pos) {
        Chunk chunk = this.chunks.get(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
        if (chunk != null) {
            chunk.getTileEntityMap().remove(pos);
        }
    }

    public boolean spawnEntity(Entity2 entity) {
        this.loadedEntities.add(entity);
        for (Renderer2 listener : this.listeners) {
            listener.bindTexture(entity);
        }
        if (entity instanceof EntityPlayer) {
            this.playerEntities.add((EntityPlayer) entity);
        }
        return true;
    }

    /** Tells the players near how far the entity has broken the block (0 to 9; else none); this stand-in world has no listeners to tell. */
    public void sendBlockBreakProgress(int breakerId, BlockPos pos, int progress) {
    }

    /** Sends the entity's status to the clients that watch it; the game's client shows this world itself, so the entity takes it. */
    public void setEntityState(Entity2 entity, byte state) {
        entity.handleStatusUpdate(state);
    }

    /** Whether no entity but the given one stands within the box. */
    public boolean checkBlockCollision(BoundingBox box, Entity2 entity) {
        return this.getEntitiesExcluding(entity, box).isEmpty();
    }

    /** Whether any liquid lies within the box. */
    public boolean getBlockStateIsSolid(BoundingBox box) {
        return this.isBlockIntersecting(box, Material.WATER, null) || this.isBlockIntersecting(box, Material.LAVA, null);
    }

    /** Whether any block of the material lies within the box; an entity given is carried a twentieth of a block a tick along the flow of those blocks (each one's getOffset). */
    public boolean isBlockIntersecting(BoundingBox box, Material material, Entity2 entity) {
        Vec3 flow = null;
        for (int x = MathUtil.floor(box.minX); x < MathUtil.ceil(box.maxX); ++x) {
            for (int y = MathUtil.floor(box.minY); y < MathUtil.ceil(box.maxY); ++y) {
                for (int z = MathUtil.floor(box.minZ); z < MathUtil.ceil(box.maxZ); ++z) {
                    BlockPos pos = new BlockPos(x, y, z);
                    Block3 block = this.getBlockState(pos).getBlock();
                    if (block.getMaterial() == material) {
                        if (entity == null) {
                            return true;
                        }
                        flow = block.getOffset(this, pos, entity, flow == null ? new Vec3(0.0D, 0.0D, 0.0D) : flow);
                    }
                }
            }
        }
        if (flow != null && entity.flowTime != this.getTotalWorldTime()) { // once a tick, however often it is asked (a fishing hook five times)
            entity.flowTime = this.getTotalWorldTime();
            flow = flow.normalize().scale(0.05D);
            entity.motionX += flow.x;
            entity.motionY += flow.y;
            entity.motionZ += flow.z;
        }
        return flow != null;
    }

    /** An explosion of the given strength: every block within that radius but the unbreakable ones is blown away in a puff of smoke (fire is left in some when it is fiery), the blast shows at its centre, and every entity within twice the radius is hurt, the more the nearer it is. */
    public void createExplosion(Entity2 source, double x, double y, double z, float strength, boolean fiery) {
        int r = MathUtil.ceil(strength);
        for (int bx = MathUtil.floor(x) - r; bx <= MathUtil.floor(x) + r; ++bx) {
            for (int by = MathUtil.floor(y) - r; by <= MathUtil.floor(y) + r; ++by) {
                for (int bz = MathUtil.floor(z) - r; bz <= MathUtil.floor(z) + r; ++bz) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    Block3 block = this.getBlockState(pos).getBlock();
                    if (block.getMaterial() != Material.AIR && block != Blocks.bedrock && pos.distanceSq(x, y, z) <= strength * strength) {
                        this.setBlockToAir(pos);
                        this.spawnParticle(ParticleType.EXPLOSION_NORMAL, bx + 0.5D, by + 0.5D, bz + 0.5D, (bx + 0.5D - x) * 0.1D, (by + 0.5D - y) * 0.1D, (bz + 0.5D - z) * 0.1D);
                        if (fiery && this.rand.nextInt(3) == 0) {
                            this.setBlockState(pos, Blocks.fire.getDefaultState());
                        }
                    }
                }
            }
        }
        this.spawnParticle(strength >= 2.0F ? ParticleType.EXPLOSION_HUGE : ParticleType.EXPLOSION_LARGE, x, y, z, 1.0D, 0.0D, 0.0D);
        double reach = strength * 2.0D;
        for (Entity2 entity : this.getEntitiesExcluding(source, new BoundingBox(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double distance = Math.sqrt(entity.getDistanceSq(x, y, z));
            if (distance < reach) {
                entity.attackEntityFrom(DamageSource.setExplosionSource(source), (float) ((1.0D - distance / reach) * reach * 4.0D));
            }
        }
    }

    /** One tick: the clock moves on, each loaded entity is updated and the dead ones are removed. */
    public void tick() {
        ++this.totalWorldTime;
        ++this.worldTime;
        List<NextTickListEntry> due = new ArrayList<>();
        for (NextTickListEntry entry : this.pendingUpdates) {
            if (entry.scheduledTime <= this.totalWorldTime) {
                due.add(entry);
            }
        }
        this.pendingUpdates.removeAll(due);
        for (NextTickListEntry entry : due) {
            BlockState state = this.getBlockState(entry.position);
            if (state.getBlock() == entry.getBlock()) {
                state.getBlock().updateTick(this, entry.position, state, this.rand);
            }
        }
        // three random blocks of each 16-high section of each loaded chunk get their random tick (none in the debug world, whose blocks stay as placed)
        for (Chunk chunk : this.worldType == WorldTypes.DEBUG_ALL ? new ArrayList<Chunk>() : new ArrayList<>(this.chunks.values())) {
            for (int section = 0; section < 16; ++section) {
                for (int i = 0; i < 3; ++i) {
                    BlockPos pos = new BlockPos((chunk.x << 4) + this.rand.nextInt(16), (section << 4) + this.rand.nextInt(16), (chunk.z << 4) + this.rand.nextInt(16));
                    BlockState state = this.getBlockState(pos);
                    if (state.getBlock().needsRandomTick) {
                        state.getBlock().randomTick(this, pos, state, this.rand);
                    }
                }
            }
        }
        // the block entities that do work over time (the base's tick does none) move on, each while it is still in its place
        List<TileEntity> tileEntities = new ArrayList<>();
        for (Chunk chunk : this.chunks.values()) {
            tileEntities.addAll(chunk.getTileEntityMap().values());
        }
        for (TileEntity tileEntity : tileEntities) {
            if (this.getTileEntity(tileEntity.getPos()) == tileEntity) {
                tileEntity.tick();
            }
        }
        for (Entity2 entity : new ArrayList<>(this.loadedEntities)) {
            if (entity.isDead) {
                this.removeEntity(entity);
            } else {
                entity.onUpdate();
            }
        }
    }

    /** A chunk unloaded by the chunk provider leaves this world's chunks, with the entities in it but the players. */
    public void onChunkUnload(Chunk chunk) {
        if (this.chunks.remove(chunkKey(chunk.x, chunk.z), chunk)) {
            for (Entity2 entity : new ArrayList<>(this.loadedEntities)) {
                if (!(entity instanceof EntityPlayer) && MathUtil.floor(entity.posX) >> 4 == chunk.x && MathUtil.floor(entity.posZ) >> 4 == chunk.z) {
                    this.removeEntity(entity);
                }
            }
        }
    }

    public void removeEntity(Entity2 entity) {
        this.loadedEntities.remove(entity);
        this.playerEntities.remove(entity);
        for (Renderer2 listener : this.listeners) {
            listener.unbindTexture(entity);
        }
    }

    public Entity2 getEntityById(int id) {
        for (Entity2 entity : this.loadedEntities) {
            if (entity.getEntityId() == id) {
                return entity;
            }
        }
        return null;
    }

    public List<Entity2> getLoadedEntities() {
        return this.loadedEntities;
    }

    public <T extends Entity2> List<T> getEntities(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity2 entity : this.loadedEntities) {
            if (type.isInstance(entity) && filter.apply(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity2> List<T> getPlayers(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (EntityPlayer player : this.playerEntities) {
            if (type.isInstance(player) && filter.apply(type.cast(player))) {
                found.add(type.cast(player));
            }
        }
        return found;
    }

    public <T extends Entity2> List<T> getEntitiesOfClass(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity2 entity : this.loadedEntities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && (filter == null || filter.apply(type.cast(entity)))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity2> List<T> getEntitiesOfClass(Class<? extends T> type, BoundingBox box) {
        return this.getEntitiesOfClass(type, box, null);
    }

    /** Of the entities of the class in the box, the one nearest to the given entity (not itself), or null. */
    public <T extends Entity2> T findNearestEntity(Class<? extends T> type, BoundingBox box, Entity2 closestTo) {
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T entity : this.<T>getEntitiesOfClass(type, box)) {
            double d = entity.getDistanceSq(closestTo);
            if (entity != closestTo && d <= best) {
                best = d;
                nearest = entity;
            }
        }
        return nearest;
    }

    public List<Entity2> getEntitiesExcluding(Entity2 excluded, BoundingBox box, Predicate<? super Entity2> filter) {
        List<Entity2> found = new ArrayList<>();
        for (Entity2 entity : this.loadedEntities) {
            if (entity != excluded && entity.getBoundingBox().intersects(box) && (filter == null || filter.apply(entity))) {
                found.add(entity);
            }
        }
        return found;
    }

    public List<Entity2> getEntitiesExcluding(Entity2 excluded, BoundingBox box) {
        return this.getEntitiesExcluding(excluded, box, null);
    }

    /** Whether the block may be placed at pos: the block there gives way, the block may stand on that side, and no entity is in its box unless that check is skipped. */
    public boolean placeBlock(Block3 block, BlockPos pos, boolean skipCollisionCheck, Direction side, Entity2 entity, ItemStack stack) {
        BoundingBox box = skipCollisionCheck ? null : block.getCollisionBoundingBox(this, pos, block.getDefaultState());
        return this.getBlockState(pos).getBlock().isReplaceable() && this.canPlace(box) && block.canPlaceBlockOnSide(this, pos, side);
    }

    /** Whether no entity that blocks placing (a mob, a player, a falling block; not a dropped item) stands in the box (always, for a null box). */
    public boolean canPlace(BoundingBox box) {
        return box == null || this.getEntitiesExcluding(null, box, entity -> entity.preventSpawning).isEmpty();
    }

    /** The collision boxes of the blocks that do not let an entity pass, within the box. */
    public List<BoundingBox> getCollidingBoundingBoxes(Entity2 entity, BoundingBox box) {
        List<BoundingBox> list = new ArrayList<>();
        for (int x = MathUtil.floor(box.minX); x < MathUtil.floor(box.maxX + 1.0D); ++x) {
            for (int y = MathUtil.floor(box.minY); y < MathUtil.floor(box.maxY + 1.0D); ++y) {
                for (int z = MathUtil.floor(box.minZ); z < MathUtil.floor(box.maxZ + 1.0D); ++z) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.getBlockState(pos);
                    if (!state.getBlock().isPassable(this, pos)) {
                        state.getBlock().addCollisionBoxesToList(this, pos, state, box, list, entity);
                    }
                }
            }
        }
        return list;
    }

    /** The first block that the segment from start to end stops on (liquids let it through), or null. */
    public HitResult rayTraceBlocks(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }

    /** The first block along the segment that the ray stops on: a block says itself whether it does ({@link Block3#canBeReplaced(BlockState, boolean)}); with ignoreNoBox a block with no collision box there is passed over. */
    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        double length = Math.sqrt(start.squareDistanceTo(end));
        int steps = Math.max(1, (int) Math.ceil(length / 0.05D));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = new BlockPos(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t, start.z + (end.z - start.z) * t);
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            BlockState state = this.getBlockState(pos);
            if (state.getBlock().getMaterial() == Material.AIR || !state.getBlock().canBeReplaced(state, stopOnLiquid)
                    || ignoreNoBox && state.getBlock().getCollisionBoundingBox(this, pos, state) == null) {
                continue;
            }
            HitResult hit = state.getBlock().collisionRayTrace(this, pos, start, end);
            if (hit != null) {
                return new HitResult(HitResult.HitType.BLOCK, hit.hitVec, hit.sideHit, pos);
            }
        }
        return null;
    }

    /** The nearest player within the distance (any distance when it is negative), or null. */
    public EntityPlayer getClosestPlayer(Entity2 entity, double distance) {
        EntityPlayer closest = null;
        double best = distance < 0.0D ? Double.MAX_VALUE : distance * distance;
        for (EntityPlayer player : this.playerEntities) {
            double dx = player.posX - entity.posX;
            double dy = player.posY - entity.posY;
            double dz = player.posZ - entity.posZ;
            double d = dx * dx + dy * dy + dz * dz;
            if (d <= best) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    public EntityPlayer getClosestPlayer(Particle particle, double distance) {
        EntityPlayer closest = null;
        double best = distance < 0.0D ? Double.MAX_VALUE : distance * distance;
        for (EntityPlayer player : this.playerEntities) {
            double dx = player.posX - particle.posX;
            double dy = player.posY - particle.posY;
            double dz = player.posZ - particle.posZ;
            double d = dx * dx + dy * dy + dz * dz;
            if (d <= best) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    public EntityPlayer getPlayerByName(String name) {
        for (EntityPlayer player : this.playerEntities) {
            if (name.equals(player.getName())) {
                return player;
            }
        }
        return null;
    }

    public long getSeed() {
        return this.seed;
    }

    private BlockPos spawnPoint = new BlockPos(0, 64, 0);

    /** Where new players appear. */
    public BlockPos getSpawnPoint() {
        return this.spawnPoint;
    }

    public void setSpawnPoint(BlockPos pos) {
        this.spawnPoint = pos;
    }

    public int getSeaLevel() {
        return this.seaLevel;
    }

    public void setSeaLevel(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    private final MapCamera worldBorder = new MapCamera();

    /** The world's border. */
    public MapCamera getWorldBorder() {
        return this.worldBorder;
    }

    private final EntryRegistry scoreboard = new ScoreboardData();

    /** The world's scoreboard: objectives, scores and teams. */
    public EntryRegistry getScoreboard() {
        return this.scoreboard;
    }

    public long getTotalWorldTime() {
        return this.totalWorldTime;
    }

    public long getWorldTime() {
        return this.worldTime;
    }

    /** Today's date on this machine's clock. */
    public Calendar getCurrentDate() {
        return Calendar.getInstance();
    }

    /** The first half of each 24000-tick day. */
    public boolean isDaytime() {
        return this.worldTime % 24000L < 12000L;
    }

    public float getRainStrength(float partialTicks) {
        return this.rainStrength;
    }

    /** Ticks left of the sky's flash after a lightning bolt. */
    private int flashTime;

    public void setFlashTime(int ticks) {
        this.flashTime = ticks;
    }

    public float getRainStrength() {
        return this.rainStrength;
    }

    public boolean isRaining() {
        return this.rainStrength > 0.2F;
    }

    public boolean isRainingAt(BlockPos pos) {
        return this.isRaining() && this.canSeeSky(pos);
    }

    /** Whether the biome at the position is a wet one. */
    public boolean isBlockinHighHumidity(BlockPos pos) {
        return this.getBiome(pos).getRainfall() > 0.85F;
    }

    private final VillageCollection villageCollection = new VillageCollection();

    /** The villages of this world. */
    public VillageCollection getVillageCollection() {
        return this.villageCollection;
    }

    public GameRules getGameRules() {
        return this.gameRules;
    }

    public Difficulty getDifficulty() {
        return this.worldInfo.getDifficulty();
    }

    /** The client's particle manager that this world's particles go to; none on a world no client shows. */
    public ParticleManager particleManager;

    public void spawnParticle(ParticleType type, double x, double y, double z, double vx, double vy, double vz, int... data) {
        if (this.particleManager != null) {
            this.particleManager.spawnEffectParticle(type, this, x, y, z, vx, vy, vz, data);
        }
    }

    public void spawnParticle(ParticleType type, boolean ignoreRange, double x, double y, double z, double vx, double vy, double vz, int... data) {
        this.spawnParticle(type, x, y, z, vx, vy, vz, data);
    }

    /** Next free number for saved data of this kind (0, 1, 2, ...). */
    public int getUniqueDataId(String key) {
        int id = this.dataIds.getOrDefault(key, -1) + 1;
        this.dataIds.put(key, id);
        return id;
    }

    public <T> T loadData(Class<T> type, String name) {
        Object value = this.data.get(name);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void setData(String name, Object value) {
        this.data.put(name, value);
    }

    // Sounds: this stand-in has no sound system, so they go nowhere.
    public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
    }

    public void playSound(double x, double y, double z, String sound, float volume, float pitch) {
    }

    public void playSoundAtEntity(Entity2 entity, String sound, float volume, float pitch) {
        playSound(entity.posX, entity.posY, entity.posZ, sound, volume, pitch);
    }

    public void playEvent(int type, BlockPos pos, int data) {
        this.playEvent(null, type, pos, data);
    }

    /** The effect goes to the listeners (for all but the player who caused it). */
    public void playEvent(EntityPlayer player, int type, BlockPos pos, int data) {
        for (Renderer2 listener : this.listeners) {
            listener.moveLayer(player, type, pos, data);
        }
    }

    /** Hands the event to the block at pos at once, while it is still that block. */
    public void addBlockEvent(BlockPos pos, Block3 block, int eventId, int eventParam) {
        BlockState state = this.getBlockState(pos);
        if (state.getBlock() == block) {
            block.onBlockEventReceived(this, pos, state, eventId, eventParam);
        }
    }

    public void scheduleUpdate(BlockPos pos, Block3 block, int delay) {
        this.scheduleUpdate(pos, block, delay, 0);
    }

    /** Keeps the update; the world's tick runs it once its time has come. */
    public void scheduleUpdate(BlockPos pos, Block3 block, int delay, int priority) {
        NextTickListEntry entry = new NextTickListEntry(pos, block);
        entry.scheduledTime = this.totalWorldTime + delay;
        entry.priority = priority;
        this.pendingUpdates.add(entry);
    }

    /** The kept updates inside the region; with remove, they are taken out. */
    public List<NextTickListEntry> getPendingBlockUpdates(Region region, boolean remove) {
        List<NextTickListEntry> found = new ArrayList<>();
        for (NextTickListEntry entry : this.pendingUpdates) {
            if (region.isVecInside(entry.position)) {
                found.add(entry);
            }
        }
        if (remove) {
            this.pendingUpdates.removeAll(found);
        }
        return found;
    }

    /** The kept updates inside the chunk's columns. */
    public List<NextTickListEntry> getPendingBlockUpdates(Chunk chunk, boolean remove) {
        return this.getPendingBlockUpdates(new Region(new BlockPos(chunk.x << 4, 0, chunk.z << 4), new BlockPos((chunk.x << 4) + 15, 255, (chunk.z << 4) + 15)), remove);
    }

    /** Checks that no other program took over the world's folder; this stand-in shares its folder with none. */
    public void checkSessionLock() throws LoadException {
    }

    /** Tells the comparators beside a block that its contents changed. */
    public void updateComparatorOutputLevel(BlockPos pos, Block3 block) {
        this.notifyNeighbors(pos, block);
    }

    /** Tells the six blocks around the position that the block there changed. */
    public void notifyNeighbors(BlockPos pos, Block3 block) {
        for (Direction side : Direction.values()) {
            BlockPos neighbor = pos.offset(side);
            BlockState state = this.getBlockState(neighbor);
            state.getBlock().onNeighborBlockChange(this, neighbor, state, block);
        }
    }

    // ---- read-only block access (PropertyAccess) ----
    private WorldTypes worldType = WorldTypes.DEFAULT;
    private WorldInfo2 worldInfo = new WorldInfo2("", "", new WorldSettings(0L, GeneratorType.SURVIVAL, true, false, WorldTypes.DEFAULT));

    public WorldInfo2 getWorldInfo() {
        return this.worldInfo;
    }

    /** Gives the world the info it is made with: its seed and terrain type follow it. */
    public void setWorldInfo(WorldInfo2 worldInfo) {
        this.worldInfo = worldInfo;
        this.seed = worldInfo.getSeed();
        this.worldType = worldInfo.getTerrainType();
    }

    @Override
    public TileEntity getBinding(BlockPos pos) {
        return this.getTileEntity(pos);
    }

    /** Sky light in bits 20 and up, block light (the block's own, at least lightValue) in bits 4 and up. */
    @Override
    public int getOrdinal(BlockPos pos, int lightValue) {
        int block = Math.max(this.getBlockState(pos).getBlock().getLightValue(), lightValue);
        return this.getLight(pos) << 20 | block << 4;
    }

    @Override
    public BlockState getDescriptor(BlockPos pos) {
        return this.getBlockState(pos);
    }

    @Override
    public boolean isActive(BlockPos pos) {
        return this.isAirBlock(pos);
    }

    @Override
    public Display2 getDisplay(BlockPos pos) {
        return this.getBiome(pos);
    }

    /** The whole world is not a bounded view. */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    /** Whether a neighbour gives power into the position. */
    public boolean isBlockPowered(BlockPos pos) {
        for (Direction face : Direction.values()) {
            if (this.getRank(pos.offset(face), face) > 0) {
                return true;
            }
        }
        return false;
    }

    /** The power the block gives on that face; the stand-in blocks give their weak power. */
    @Override
    public int getRank(BlockPos pos, Direction face) {
        BlockState state = this.getBlockState(pos);
        return state.getBlock().getWeakPower(this, pos, state, face);
    }

    @Override
    public WorldTypes getRoot() {
        return this.worldType;
    }

    public float getThunderStrength(float partialTicks) {
        return this.thunderStrength;
    }
}
