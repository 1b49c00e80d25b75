/*
 * Chooses flowers and sets extra plant placement for a forest biome whose look switches on a
 * two-dimensional noise value sampled at one two-hundredth of block coordinates. Where that value
 * is below -0.8, an area gets tulips, a higher lavaSpringCount and half the grass; elsewhere it
 * gets mixed flowers and seven tall-grass attempts. getRandomFlower and decorate read the same
 * noiseGenerator at the same scale. decorate rewrites the shared decorator counts and the
 * doublePlantGenerator type on each call before super.decorate runs. createVariant builds a named
 * copy that also grows sunflowers.
 */
package unnamed;

import java.util.Random;

public class FlowerForestBiome extends Display2
{
    private static final String biomeName;
    /**
     * False for biomes built by the constructor alone; only createVariant sets it to true, which
     * turns on the sunflower loop in decorate.
     */
    protected boolean sunflowers;
    
    protected FlowerForestBiome(final int biomeId) {
        super(biomeId);
        this.setHeight(0.8f, 0.4f);
        this.setClimate(defaultClimate);
        this.spawnableCreatureList.add(new SpawnEntry(FlowerForestCreature.class, 5, 2, 6));
        this.decorator.treesPerChunk = -999;
        this.decorator.lavaSpringCount = 4;
        this.decorator.grassPerChunk = 10;
    }
    
    @Override
    public Biome.BiomeBuilder getRandomFlower(final Random random, final BlockPos pos) {
        // Dividing by 200 makes the noise change slowly, so nearby blocks mostly land in the same
        // branch.
        final double noise = noiseGenerator.noise(pos.getX() / 200.0, pos.getZ() / 200.0);
        if (noise < -0.8) {
            // Each of the four tulips has a 1 in 4 chance.
            final int roll = random.nextInt(4);
            switch (roll) {
                case 0: {
                    return Biome.BiomeBuilder.ORANGE_TULIP;
                }
                case 1: {
                    return Biome.BiomeBuilder.RED_TULIP;
                }
                case 2: {
                    return Biome.BiomeBuilder.PINK_TULIP;
                }
                default: {
                    return Biome.BiomeBuilder.WHITE_TULIP;
                }
            }
        }
        else {
            // The test holds only for 0, so a dandelion comes 1 time in 3; the other three flowers
            // then split the rest, 2 in 9 each overall.
            if (random.nextInt(3) <= 0) {
                return Biome.BiomeBuilder.DANDELION;
            }
            final int roll = random.nextInt(3);
            switch (roll) {
                case 0: {
                    return Biome.BiomeBuilder.POPPY;
                }
                case 1: {
                    return Biome.BiomeBuilder.HOUSTONIA;
                }
                default: {
                    return Biome.BiomeBuilder.OXEYE_DAISY;
                }
            }
        }
    }
    
    @Override
    public void decorate(final World world, final Random random, final BlockPos pos) {
        // The +8 samples the middle of the area that the placement loops cover, offsets 8 to 23;
        // for pos x = 32 the x input is 40 / 200 = 0.2.
        final double noise = noiseGenerator.noise((pos.getX() + 8) / 200.0, (pos.getZ() + 8) / 200.0);
        if (noise < -0.8) {
            // Both branches set both fields, so values from the previous call never carry over,
            // and they are set before super.decorate at the end runs.
            this.decorator.lavaSpringCount = 15;
            this.decorator.grassPerChunk = 5;
        }
        else {
            this.decorator.lavaSpringCount = 4;
            this.decorator.grassPerChunk = 10;
            // The type is set before the loop because the same generator is switched to sunflowers
            // further down.
            doublePlantGenerator.setPlantType(DoublePlant.Type.GRASS);
            for (int i = 0; i < 7; ++i) {
                final int x = random.nextInt(16) + 8;
                final int z = random.nextInt(16) + 8;
                // The height is uniform from 0 up to top Y + 31; a top Y of 64 gives nextInt(96),
                // so 0 to 95. Random.nextInt throws IllegalArgumentException if top Y is -32 or
                // lower.
                final int y = random.nextInt(world.getTopBlock(pos.add(x, 0, z)).getY() + 32);
                doublePlantGenerator.generate(world, random, pos.add(x, y, z));
            }
        }
        if (this.sunflowers) {
            doublePlantGenerator.setPlantType(DoublePlant.Type.SUNFLOWER);
            for (int i = 0; i < 10; ++i) {
                final int x = random.nextInt(16) + 8;
                final int z = random.nextInt(16) + 8;
                final int y = random.nextInt(world.getTopBlock(pos.add(x, 0, z)).getY() + 32);
                doublePlantGenerator.generate(world, random, pos.add(x, y, z));
            }
        }
        super.decorate(world, random, pos);
    }
    
    @Override
    protected Display2 createVariant(final int newId) {
        // The copy goes through the same constructor, so it keeps the spawn entry and decorator
        // counts before its own name, sunflowers and colours are applied.
        final FlowerForestBiome result = new FlowerForestBiome(newId);
        result.setBiomeName(FlowerForestBiome.biomeName);
        result.sunflowers = true;
        result.setColor(9286496);
        result.fogColor = 14273354;
        return result;
    }
    
    static {
        // XOR-decode the obfuscated string constant
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 82;
                    break;
                }
                case 1: {
                    key = 73;
                    break;
                }
                case 2: {
                    key = 119;
                    break;
                }
                case 3: {
                    key = 119;
                    break;
                }
                case 4: {
                    key = 30;
                    break;
                }
                case 5: {
                    key = 106;
                    break;
                }
                default: {
                    key = 114;
                    break;
                }
            }
            chars[i] = (char) (chars[i] ^ (32 ^ key));
        }
        biomeName = new String(chars).intern();
    }
}
