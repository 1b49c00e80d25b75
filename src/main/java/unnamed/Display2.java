package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * A biome: its id in the biome registry, the blocks that form its surface, and the creatures that spawn in it.
 * The world's biome provider answers one for each column; chunk generators write their ids into the chunk and
 * let the biome decorate the chunks it covers.
 */
public class Display2 {
    private static final Display2[] BIOMES = new Display2[256];

    /** The biome of flat worlds and of worlds whose provider gives no other. */
    public static final Display2 DEFAULT = new Display2(1);

    public final int id;
    public BlockState topBlock = Blocks.GRASS.getDefaultState();
    public BlockState fillerBlock = Blocks.DIRT.getDefaultState();
    public float rainfall = 0.5F;
    protected List<SpawnEntry> spawnableMonsterList = Lists.newArrayList();
    protected List<SpawnEntry> spawnableCreatureList = Lists.newArrayList();
    protected List<SpawnEntry> spawnableWaterCreatureList = Lists.newArrayList();
    protected List<SpawnEntry> spawnableCaveCreatureList = Lists.newArrayList();

    public Display2(int id) {
        this.id = id;
        BIOMES[id] = this;
    }

    /** How wet the biome is, from 0 to 1. */
    public float getRainfall() {
        return this.rainfall;
    }

    /** The biome registered under this id, or null. */
    public static Display2 getBiome(int id) {
        return id >= 0 && id < BIOMES.length ? BIOMES[id] : null;
    }

    /** The creatures of this category that may spawn in the biome. */
    public List<SpawnEntry> getSpawnList(EnumCreatureType type) {
        switch (type) {
            case MONSTER:
                return this.spawnableMonsterList;
            case CREATURE:
                return this.spawnableCreatureList;
            case WATER_CREATURE:
                return this.spawnableWaterCreatureList;
            default:
                return this.spawnableCaveCreatureList;
        }
    }

    /** The flower type that grows at the position: a plain biome grows the yellow or the red flower. */
    public Biome.BiomeBuilder getRandomFlower(Random random, BlockPos pos) {
        return random.nextBoolean() ? Biome.BiomeBuilder.DANDELION : Biome.BiomeBuilder.POPPY;
    }

    /** Places the biome's features into the chunk whose corner is at pos; a plain biome adds none. */
    public void decorate(World world, Random random, BlockPos pos) {
    }

    /** A creature that spawns in the biome: its class, weight in the random pick and group size. */
    public static class SpawnEntry {
        public final Class<? extends Entity2> entityClass;
        public final int weight;
        public final int minGroupCount;
        public final int maxGroupCount;

        public SpawnEntry(Class<? extends Entity2> entityClass, int weight, int minGroupCount, int maxGroupCount) {
            this.entityClass = entityClass;
            this.weight = weight;
            this.minGroupCount = minGroupCount;
            this.maxGroupCount = maxGroupCount;
        }
    }
}
