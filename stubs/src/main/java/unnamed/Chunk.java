// Stand-in for the game engine's chunk store.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Chunk {
    /** The biome at the position, as the world's biome provider gives it. */
    public Display2 getBiome(BlockPos pos, Utils provider) {
        return provider.getFillBlock(pos);
    }

    public int getLightFor(LightType type, BlockPos pos) {
        return this.world.getLightFor(type, pos);
    }

    public final int x;
    public final int z;
    private final World world;
    // block states set in this chunk, by packed local position; a missing entry is air
    private final Map<Long, BlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    @SuppressWarnings("unchecked")
    private final List<Entity2>[] entityLists = new List[16];
    private byte[] biomeArray = new byte[256];
    private int[] heightMap = new int[256];
    // per column: the height just above its highest block that takes light (-1 until it is worked out again)
    private final int[] lightHeight = new int[256];
    private long inhabitedTime;
    private long saveTime;
    private boolean terrainPopulated;
    private boolean lightPopulated;
    private boolean populated;
    private boolean hasEntities;
    private boolean modified;
    private boolean loaded;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
        java.util.Arrays.fill(this.lightHeight, -1);
        for (int i = 0; i < this.entityLists.length; i++) {
            this.entityLists[i] = new ArrayList<>();
        }
    }

    /** A chunk holding the non-air blocks that a generator primed. */
    public Chunk(World world, ChunkData data, int x, int z) {
        this(world, x, z);
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                for (int y = 0; y < 256; y++) {
                    BlockState state = data.getBlockState(lx, y, lz);
                    if (state.getBlock() != Blocks.AIR) {
                        this.states.put(key(lx, y, lz), state);
                    }
                }
            }
        }
    }

    private static long key(int x, int y, int z) {
        return (long) y << 8 | (z & 15) << 4 | (x & 15);
    }

    /** The chunk's blocks as 16 sections, each 16 high; null where a section holds no block. */
    public ChunkSection[] getSections() {
        ChunkSection[] sections = new ChunkSection[16];
        boolean skyLight = this.world == null || !this.world.provider.hasNoSky();
        for (Map.Entry<Long, BlockState> entry : this.states.entrySet()) {
            long k = entry.getKey();
            int y = (int) (k >> 8);
            if (y >= 0 && y < 256) {
                if (sections[y >> 4] == null) {
                    sections[y >> 4] = new ChunkSection(y >> 4 << 4, skyLight);
                }
                sections[y >> 4].setBlock((int) (k & 15), y & 15, (int) (k >> 4 & 15), entry.getValue());
            }
        }
        return sections;
    }

    /** Replaces the chunk's blocks with those of the sections (as a chunk loader reads them). */
    public void setSections(ChunkSection[] sections) {
        this.states.clear();
        java.util.Arrays.fill(this.lightHeight, -1);
        for (ChunkSection section : sections) {
            for (int i = 0; section != null && i < 4096; ++i) {
                BlockState state = section.getBlock(i & 15, i >> 8, i >> 4 & 15);
                if (state.getBlock() != Blocks.AIR) {
                    this.states.put(key(i & 15, section.getY() + (i >> 8), i >> 4 & 15), state);
                }
            }
        }
    }

    public GridCoord getPos() {
        return new GridCoord(this.x, this.z);
    }

    public World getWorld() {
        return this.world;
    }

    public boolean isAtLocation(int x, int z) {
        return this.x == x && this.z == z;
    }

    public BlockState getBlockState(BlockPos pos) {
        return this.getBlockState(pos.getX(), pos.getY(), pos.getZ());
    }

    private BlockState getBlockState(int x, int y, int z) {
        BlockState state = this.states.get(key(x, y, z));
        return state == null ? Blocks.AIR.getDefaultState() : state;
    }

    public Block3 getBlock(int x, int y, int z) {
        return this.getBlockState(x, y, z).getBlock();
    }

    /** Keeps the state; answers the state it replaced. */
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        BlockState old = this.getBlockState(pos);
        long k = key(pos.getX(), pos.getY(), pos.getZ());
        if (state == null || state.getBlock().getMaterial() == Material.AIR) {
            this.states.remove(k);
        } else {
            this.states.put(k, state);
        }
        this.lightHeight[(pos.getZ() & 15) << 4 | pos.getX() & 15] = -1;
        this.modified = true;
        return old;
    }

    public boolean isEmpty() {
        return this.states.isEmpty();
    }

    /** Whether no block is set between these heights (both included). */
    public boolean isEmptyBetween(int startY, int endY) {
        for (long k : this.states.keySet()) {
            long y = k >> 8;
            if (y >= startY && y <= endY) {
                return false;
            }
        }
        return true;
    }

    /** The height just above the highest block of the column at these local coordinates (0 when empty). */
    public int getHeight(int x, int z) {
        int top = 0;
        for (long k : this.states.keySet()) {
            if ((k & 15) == (x & 15) && (k >> 4 & 15) == (z & 15)) {
                top = Math.max(top, (int) (k >> 8) + 1);
            }
        }
        return top;
    }

    /** Whether no block that takes light (an opaque cube) stands at or above the position. */
    public boolean canSeeSky(BlockPos pos) {
        int column = (pos.getZ() & 15) << 4 | pos.getX() & 15;
        if (this.lightHeight[column] < 0) {
            int y = 255;
            while (y >= 0 && this.getBlockState(pos.getX(), y, pos.getZ()).getBlock().getLightOpacity() == 0) {
                --y;
            }
            this.lightHeight[column] = y + 1;
        }
        return pos.getY() >= this.lightHeight[column];
    }

    /** Sky light (15 under open sky, 0 below a block) less the given amount. */
    public int getLightSubtracted(BlockPos pos, int amount) {
        return Math.max(0, (this.canSeeSky(pos) ? 15 : 0) - amount);
    }

    /** Fills the height map from the blocks set. */
    public void generateSkylightMap() {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                this.heightMap[z << 4 | x] = this.getHeight(x, z);
            }
        }
        this.modified = true;
    }

    public int[] getHeightMap() {
        return this.heightMap;
    }

    public void setHeightMap(int[] heightMap) {
        this.heightMap = heightMap;
    }

    public byte[] getBiomeArray() {
        return this.biomeArray;
    }

    public void setBiomeArray(byte[] biomeArray) {
        this.biomeArray = biomeArray;
    }

    /** A random source seeded from the given seed and this chunk's position. */
    public Random getRandom(long seed) {
        return new Random(seed ^ ((long) this.x << 32 | this.z & 0xFFFFFFFFL));
    }

    public Map<BlockPos, TileEntity> getTileEntityMap() {
        return this.tileEntities;
    }

    public void addTileEntity(TileEntity tileEntity) {
        tileEntity.setWorld(this.world);
        this.tileEntities.put(tileEntity.getPos(), tileEntity);
    }

    public List<Entity2>[] getEntityLists() {
        return this.entityLists;
    }

    public void addEntity(Entity2 entity) {
        this.hasEntities = true;
        int section = Math.max(0, Math.min(this.entityLists.length - 1, (int) Math.floor(entity.posY / 16.0D)));
        this.entityLists[section].add(entity);
    }

    public void setHasEntities(boolean hasEntities) {
        this.hasEntities = hasEntities;
    }

    public long getInhabitedTime() {
        return this.inhabitedTime;
    }

    public void setInhabitedTime(long inhabitedTime) {
        this.inhabitedTime = inhabitedTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isTerrainPopulated() {
        return this.terrainPopulated;
    }

    public void setTerrainPopulated(boolean terrainPopulated) {
        this.terrainPopulated = terrainPopulated;
    }

    public boolean isLightPopulated() {
        return this.lightPopulated;
    }

    public void setLightPopulated(boolean lightPopulated) {
        this.lightPopulated = lightPopulated;
    }

    public boolean isPopulated() {
        return this.populated;
    }

    public void setPopulated() {
        this.populated = true;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void markDirty() {
        this.modified = true;
    }

    /** Whether the chunk has changes to save; when forced, also when it holds entities. */
    public boolean needsSaving(boolean force) {
        return this.modified || force && this.hasEntities;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void onLoad() {
        this.loaded = true;
    }

    /** The chunk leaves its world with its block entities. */
    public void onUnload() {
        this.loaded = false;
        if (this.world != null) {
            this.world.onChunkUnload(this);
        }
    }

    private static boolean populating;

    /**
     * On loading: the generator places its features (the provider hands it on) into each chunk of the four with this one
     * at their +x, +z corner once that chunk and its +x, +z and +x+z neighbours, into which the features reach, are loaded.
     * A chunk that features load while a chunk is populated waits for the next chunk loaded beside it.
     */
    public void populate(Workspace provider, Workspace generator, int x, int z) {
        if (populating) {
            return;
        }
        populating = true;
        try {
            for (int cx = x - 1; cx <= x; ++cx) {
                for (int cz = z - 1; cz <= z; ++cz) {
                    if (provider.contains(cx, cz) && provider.contains(cx + 1, cz) && provider.contains(cx, cz + 1)
                            && provider.contains(cx + 1, cz + 1) && !provider.getCell(cx, cz).terrainPopulated) {
                        provider.getCell(cx, cz).terrainPopulated = true;
                        provider.moveTo(generator, cx, cz);
                    }
                }
            }
        } finally {
            populating = false;
        }
    }
}
