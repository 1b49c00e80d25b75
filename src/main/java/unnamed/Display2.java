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
    /** The noise some biomes shape their surface and colours by. */
    protected static final PerlinNoise noiseGenerator = new PerlinNoise(new Random(0L), 1);
    /** The double plants that some biomes scatter besides their decorator's features. */
    protected static final DoublePlantGenerator doublePlantGenerator = new DoublePlantGenerator();
    /** The climate a biome has until it sets another. */
    protected static final Climate defaultClimate = new Climate(0.5F, 0.5F);

    /**
     * The biome of flat worlds and of worlds whose provider gives no other. The layers read 0 as ocean; the other ids are
     * plain numbers, but the oceans' ids stay clear of the climate groups 1 to 4 that the layers carry before the biome layer.
     */
    public static final Display2 DEFAULT = new Display2(1);
    public static final Display2 OCEAN = new Display2(0);
    public static final Display2 DEEP_OCEAN = new Display2(28);
    public static final Display2 FROZEN_OCEAN = new Display2(29);
    public static final Display2 RIVER = new Display2(4);
    public static final Display2 BEACH = new Display2(5);
    public static final Display2 HILLS = new StonyBiome(6, false);
    /** The rare land that grows alone out of open ocean. */
    public static final Display2 FALLBACK = new Display2(7);
    public static final Display2 MESA = new Display2(8);
    public static final Display2 MESA_PLATEAU_F = new Display2(9);
    public static final Display2 MESA_PLATEAU = new Display2(10);
    /** Biomes of the climate groups the biome layer picks from: 1 hot, 2 temperate, 3 cool, 4 icy. */
    public static final Display2 GROUP_1_MAIN = new Display2(11);
    public static final Display2 GROUP_1_MINOR = new Display2(12);
    public static final Display2 SHARED = new FlowerForestBiome(13);
    public static final Display2 GROUP_2_MAIN = new Display2(14);
    public static final Display2 GROUP_2_SECOND = new Display2(15);
    public static final Display2 GROUP_2_THIRD = new Display2(16);
    public static final Display2 GROUP_2_FIFTH = new SwampBiome(17);
    public static final Display2 GROUP_2_SIXTH = new Display2(18);
    public static final Display2 GROUP_3_THIRD = new MixedForestBiome(19, false);
    public static final Display2 GROUP_4_MAIN = new Display2(20);
    public static final Display2 GROUP_4_RARE = GROUP_3_THIRD.createVariant(21);
    public static final Display2 GROUP_1_VARIANT = new Display2(22);
    public static final Display2 GROUP_1_RARE_VARIANT = new Display2(23);
    public static final Display2 GROUP_2_VARIANT = new Display2(24);
    public static final Display2 GROUP_3_VARIANT = new TallGrassBiome(25, 1);
    /** The rare form of the plain biome. */
    public static final Display2 RARE_PLAINS = SHARED.createVariant(26);
    public static final Display2 DESERT_HILLS = new Display2(27);

    public final int id;
    /** The biome's name as the debug screen reads it: the name setBiomeName gives (see {@link #name}). */
    public String biomeName = "";
    public BlockState topBlock = Blocks.GRASS.getDefaultState();
    public BlockState fillerBlock = Blocks.DIRT.getDefaultState();
    public float humidity = 0.5F;
    public float temperature = 0.5F;
    /** The height of the land against the sea (below 0 under it) and how much it rises and falls, for the terrain generator. */
    public float baseHeight = 0.1F;
    public float heightVariation = 0.2F;
    protected List<SpawnEntry> spawnableMonsterList = Lists.newArrayList();
    /** The land animals of every biome that does not clear them: sheep, weight 12 in groups of four (this program's own numbers). */
    protected List<SpawnEntry> spawnableCreatureList = Lists.newArrayList(new SpawnEntry(Sheep.class, 12, 4, 4));
    protected List<SpawnEntry> spawnableWaterCreatureList = Lists.newArrayList();
    protected List<SpawnEntry> spawnableCaveCreatureList = Lists.newArrayList();

    public Display2(int id) {
        this.id = id;
        BIOMES[id] = this;
    }

    static {
        BEACH.topBlock = BEACH.fillerBlock = Blocks.SAND.getDefaultState();
        OCEAN.baseHeight = DEEP_OCEAN.baseHeight = FROZEN_OCEAN.baseHeight = -1.0F;
        RIVER.baseHeight = -0.5F;
        HILLS.baseHeight = HILLS.heightVariation = 0.5F;
    }

    /** The biome registered under this id, or null. */
    public static Display2 byId(int id) {
        return getBiome(id);
    }

    /** Whether the other biome counts as this one where biomes meet: the same biome or one of its class. */
    public boolean isSameAs(Display2 other) {
        return other == this || other.getClass() == this.getClass() && this.getClass() != Display2.class;
    }

    /** How wet the biome is, from 0 to 1. */
    public float getRainfall() {
        return this.humidity;
    }

    /** The grass colour at the position: the biome colour map at the biome's temperature and rainfall. */
    public int getLightOpacity(BlockPos pos) {
        return BiomeColors.getColor(this.temperature, this.humidity);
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

    /** Places the features of the biome (ores, plants, trees, springs) into the chunk whose corner is at pos. */
    public void decorate(World world, Random random, BlockPos pos) {
        this.decorator.populate(world, random, this, pos);
    }

    protected BiomeDecorator decorator = new BiomeDecorator();

    /** The tree the biome grows next. */
    public FeatureSpawner pickSpawner(Random random) {
        return this.surfaceBuilder;
    }

    protected FeatureSpawner surfaceBuilder = new TreeFeature(false);

    /** The leaves' colour at the position. */
    public int getFoliageColor(BlockPos pos) {
        return BiomeColors.getFoliageColor();
    }

    /** Where the biome's noise shapes the surface: a plain biome lays its surface as {@link #generateTerrain} does. */
    public void generateSurface(World world, Random random, ChunkData primer, int x, int z, double noise) {
        this.generateTerrain(world, random, primer, x, z, noise);
    }

    /** The grass the biome grows next. */
    public Feature2 pickFeature(Random random) {
        return new TallGrassFeature(1);
    }

    /**
     * Lays the biome's surface over the stone of one column of a chunk being generated: bedrock at the bottom, the top
     * block on the highest stone (the filler below the sea), a few filler blocks under it (more where the noise is
     * high). The column is (z & 15, x & 15) in the chunk, as the first commit's biomes read it.
     */
    public void generateTerrain(World world, Random random, ChunkData primer, int x, int z, double noise) {
        int depth = (int) (noise / 3.0D + 3.0D + random.nextDouble() * 0.25D);
        int left = -1;
        for (int y = 255; y >= 0; --y) {
            if (y <= random.nextInt(5)) {
                primer.setBlockState(z & 15, y, x & 15, Blocks.bedrock.getDefaultState());
                continue;
            }
            Block3 block = primer.getBlockState(z & 15, y, x & 15).getBlock();
            if (block == Blocks.AIR) {
                left = -1;
            } else if (block == Blocks.STONE && left == -1) {
                left = Math.max(depth, 0);
                primer.setBlockState(z & 15, y, x & 15, left == 0 ? block.getDefaultState() : y >= world.getSeaLevel() - 1 ? this.topBlock : this.fillerBlock);
            } else if (block == Blocks.STONE && left > 0) {
                --left;
                primer.setBlockState(z & 15, y, x & 15, this.fillerBlock);
            }
        }
    }

    /** The biome's name, its colour on maps, and whether snow falls in it. */
    public String name = "";
    public int color;
    public int fogColor;
    public int foliageColor;
    public boolean snowy;

    /** The rarer form of this biome under another id: by default a biome that keeps its name, surface and climate. */
    protected Display2 createVariant(int id) {
        Display2 variant = new Display2(id).setBiomeName(this.name).setHeight(this.baseHeight, this.heightVariation).setClimate(new Climate(this.temperature, this.humidity));
        variant.topBlock = this.topBlock;
        variant.fillerBlock = this.fillerBlock;
        return variant;
    }

    public Display2 setColor(int color, boolean unused) {
        this.color = color;
        return this;
    }

    public Display2 setColor(int color) {
        return this.setColor(color, false);
    }

    public Display2 setFoliageColor(int foliageColor) {
        this.foliageColor = foliageColor;
        return this;
    }

    public Display2 setBiomeName(String name) {
        this.name = this.biomeName = name;
        return this;
    }

    public Display2 enableSnow() {
        this.snowy = true;
        return this;
    }

    public Display2 setHeight(float baseHeight, float heightVariation) {
        this.baseHeight = baseHeight;
        this.heightVariation = heightVariation;
        return this;
    }

    public Display2 setClimate(Climate climate) {
        this.temperature = climate.temperature;
        this.humidity = climate.rainfall;
        return this;
    }

    /** How warm and how wet a biome is. */
    public static class Climate {
        public final float temperature;
        public final float rainfall;

        public Climate(float temperature, float rainfall) {
            this.temperature = temperature;
            this.rainfall = rainfall;
        }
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
