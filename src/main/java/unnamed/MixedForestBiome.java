package unnamed;

import java.util.Random;

/**
 * Forest biome that, when built as snowy, uses snow as its top block and adds three trees and two
 * birch trees at random surface spots before the base decoration. Every instance clears its
 * creature spawn list in the constructor. pickSpawner gives each caller a new FernFeature.
 * createVariant builds a snowy copy whose name is this biome's name followed by biomeName.
 */
public class MixedForestBiome extends Display2
{
    private static final String biomeName;
    private TreeFeature treeFeature;
    private BirchTreeGenerator birchFeature;
    /**
     * Fixed at construction; controls both the snow top block and the extra trees in decorate.
     */
    private boolean snowy;
    
    public MixedForestBiome(final int biomeId, final boolean snowy) {
        super(biomeId);
        this.treeFeature = new TreeFeature();
        this.birchFeature = new BirchTreeGenerator(4);
        this.snowy = snowy;
        if (snowy) {
            this.topBlock = Blocks.SNOW.getDefaultState();
        }
        this.spawnableCreatureList.clear();
    }
    
    @Override
    public void decorate(final World world, final Random random, final BlockPos pos) {
        // The trees are placed before super.decorate, and each goes on the top block of a column
        // at offsets 8 to 23 in x and z.
        if (this.snowy) {
            for (int i = 0; i < 3; ++i) {
                final int x = random.nextInt(16) + 8;
                final int z = random.nextInt(16) + 8;
                this.treeFeature.generate(world, random, world.getTopBlock(pos.add(x, 0, z)));
            }
            for (int i = 0; i < 2; ++i) {
                final int x = random.nextInt(16) + 8;
                final int z = random.nextInt(16) + 8;
                this.birchFeature.generate(world, random, world.getTopBlock(pos.add(x, 0, z)));
            }
        }
        super.decorate(world, random, pos);
    }
    
    @Override
    public FeatureSpawner pickSpawner(final Random random) {
        return new FernFeature(false);
    }
    
    @Override
    protected Display2 createVariant(final int newId) {
        // The chain first passes a Climate of temperature and humidity plus 0.1, with the snow
        // colour, name, snow and height set on the way.
        final Display2 result = new MixedForestBiome(newId, true).setColor(13828095, true).setBiomeName(this.name + MixedForestBiome.biomeName).enableSnow().setHeight(0.0f, 0.5f).setClimate(new Climate(this.temperature + 0.1f, this.humidity + 0.1f));
        // These plain assignments come after the chain, so the fields end up 0.3 and 0.4 above
        // this biome's values; for a temperature of 0.7 the Climate gets 0.8 but the field ends at
        // 1.0.
        result.temperature = this.temperature + 0.3f;
        result.humidity = this.humidity + 0.4f;
        return result;
    }
    
    static {
        // XOR-decode the obfuscated string constant
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 22;
                    break;
                }
                case 1: {
                    key = 57;
                    break;
                }
                case 2: {
                    key = 111;
                    break;
                }
                case 3: {
                    key = 63;
                    break;
                }
                case 4: {
                    key = 85;
                    break;
                }
                case 5: {
                    key = 125;
                    break;
                }
                default: {
                    key = 9;
                    break;
                }
            }
            chars[i] = (char) (chars[i] ^ (89 ^ key));
        }
        biomeName = new String(chars).intern();
    }
}
