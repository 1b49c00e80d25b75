package unnamed;

import java.util.Random;

/**
 * Forest biome whose behaviour hangs on a variant number: variants 1 and 2 get more grass, a dead
 * bush, more gold ore, 0 to 2 flower patches per decorate call, a grass, podzol or coarse-dirt
 * surface chosen by noise, and access to the generators named tallGrass and doubleTallGrass; other
 * variants keep the plain settings. The feature objects are static, built once in the static
 * initializer and shared by every instance. generateSurface changes the instance's topBlock and
 * fillerBlock before calling generateTerrain, so those fields keep the last value set.
 * createVariant makes a variant-2 copy only for the biome with DEFAULT's id.
 */
public class TallGrassBiome extends Display2
{
    private static final String biomeName;
    private static final GrassFeature grassFeature;
    private static final FernFeature fernFeature;
    private static final MegaSpruceTreeGenerator tallGrass;
    private static final MegaSpruceTreeGenerator doubleTallGrass;
    /**
     * Set once by the constructor; each check below treats 1 and 2 alike except pickSpawner, where
     * 2 always gets doubleTallGrass.
     */
    private int variant;
    private static final SpreadFeature flowerFeature;
    
    public TallGrassBiome(final int biomeID, final int variant) {
        super(biomeID);
        this.variant = variant;
        this.spawnableCreatureList.add(new SpawnEntry(TallGrassCreature.class, 8, 4, 4));
        this.decorator.treesPerChunk = 10;
        if (variant == 1 || variant == 2) {
            this.decorator.grassPerChunk = 7;
            this.decorator.deadBushCount = 1;
            this.decorator.goldOreCount = 3;
        }
        else {
            this.decorator.grassPerChunk = 1;
            this.decorator.goldOreCount = 1;
        }
    }
    
    @Override
    public FeatureSpawner pickSpawner(final Random random) {
        // Variants 1 and 2 take this branch 1 time in 3.
        if ((this.variant == 1 || this.variant == 2) && random.nextInt(3) == 0) {
            // For variant 1, tallGrass comes 12 times in 13 within this branch, 4 in 13 overall;
            // variant 2 skips the roll and always gets doubleTallGrass here.
            if (this.variant != 2 && random.nextInt(13) != 0) {
                return tallGrass;
            }
            return doubleTallGrass;
        }
        // Reached by other variants and by the remaining 2 in 3 of variants 1 and 2: grassFeature
        // 1 in 3, fernFeature 2 in 3.
        if (random.nextInt(3) == 0) {
            return grassFeature;
        }
        return fernFeature;
    }
    
    @Override
    public Feature2 pickFeature(final Random random) {
        // nextInt(5) > 0 holds for 1 to 4, so a fern 4 times in 5 and grass 1 in 5; a new object
        // is made on each call.
        if (random.nextInt(5) > 0) {
            return new TallGrassFeature(GrassType.Type.FERN);
        }
        return new TallGrassFeature(GrassType.Type.GRASS);
    }
    
    @Override
    public void decorate(final World world, final Random random, final BlockPos pos) {
        if (this.variant == 1 || this.variant == 2) {
            // count is 0, 1 or 2, each patch placed on the top block of a column at offsets 8 to
            // 23.
            for (int count = random.nextInt(3), i = 0; i < count; ++i) {
                final BlockPos target = world.getTopBlock(pos.add(random.nextInt(16) + 8, 0, random.nextInt(16) + 8));
                flowerFeature.generate(world, random, target);
            }
        }
        // The fern type is set before the seven attempts because doublePlantGenerator is shared;
        // heights are drawn from 0 to top Y + 31, as in the other biomes.
        doublePlantGenerator.setPlantType(DoublePlant.Type.FERN);
        for (int i = 0; i < 7; ++i) {
            final int x = random.nextInt(16) + 8;
            final int z = random.nextInt(16) + 8;
            final int y = random.nextInt(world.getTopBlock(pos.add(x, 0, z)).getY() + 32);
            doublePlantGenerator.generate(world, random, pos.add(x, y, z));
        }
        super.decorate(world, random, pos);
    }
    
    @Override
    public void generateSurface(final World world, final Random random, final ChunkData primer, final int x, final int z, final double noise) {
        if (this.variant == 1 || this.variant == 2) {
            // Grass and dirt are reset first on each call, so a podzol or coarse-dirt choice from
            // an earlier column does not stick.
            this.topBlock = Blocks.GRASS.getDefaultState();
            this.fillerBlock = Blocks.DIRT.getDefaultState();
            // With noise 2.0 the top is coarse dirt, 0.0 gives podzol (above -0.95 but not above
            // 1.75), and -1.0 leaves grass.
            if (noise > 1.75) {
                this.topBlock = Blocks.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, DirtBlock.Variant.COARSE_DIRT);
            }
            else if (noise > -0.95) {
                this.topBlock = Blocks.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, DirtBlock.Variant.PODZOL);
            }
        }
        // Reads the topBlock and fillerBlock set above; variants other than 1 and 2 reach it with
        // whatever those fields already hold.
        this.generateTerrain(world, random, primer, x, z, noise);
    }
    
    @Override
    protected Display2 createVariant(final int newId) {
        // Only the biome sharing DEFAULT's id gets the variant-2 copy with its own colours, height
        // and a Climate copied from this biome's values; all others use the parent's
        // createVariant.
        if (this.id == DEFAULT.id) {
            return new TallGrassBiome(newId, 2).setColor(5858897, true).setBiomeName(TallGrassBiome.biomeName).setFoliageColor(5159473).setHeight(0.25f, 0.8f).setClimate(new Climate(this.temperature, this.humidity));
        }
        return super.createVariant(newId);
    }
    
    static {
        // XOR-decode the obfuscated string constant
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 95;
                    break;
                }
                case 1: {
                    key = 69;
                    break;
                }
                case 2: {
                    key = 8;
                    break;
                }
                case 3: {
                    key = 36;
                    break;
                }
                case 4: {
                    key = 123;
                    break;
                }
                case 5: {
                    key = 106;
                    break;
                }
                default: {
                    key = 100;
                    break;
                }
            }
            chars[i] = (char) (chars[i] ^ (106 ^ key));
        }
        biomeName = new String(chars).intern();
        // The shared features are built after the name loop; until this block runs, the static
        // fields used by pickSpawner and decorate are unset.
        grassFeature = new GrassFeature();
        fernFeature = new FernFeature(false);
        tallGrass = new MegaSpruceTreeGenerator(false, false);
        doubleTallGrass = new MegaSpruceTreeGenerator(false, true);
        flowerFeature = new SpreadFeature(Blocks.FLOWER, 0);
    }
}
