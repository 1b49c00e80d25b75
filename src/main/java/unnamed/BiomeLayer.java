/*
 * Turns each cell of the parent layer's area into a biome ID of the same size. For every cell it
 * reseeds from world coordinates, splits the parent value into a variant flag and a base group,
 * and maps bases 1 to 4 to random picks from per-group arrays or to fixed variant IDs. Ocean and
 * FALLBACK values pass through, and anything else becomes FALLBACK. The constructor's world type
 * and settings string decide which surface array and optional fixed-ID settings are used by every
 * later call.
 */
package unnamed;

public class BiomeLayer
extends AreaLayer {
    /**
     * Used for base 1 without a variant flag; GROUP_1_MAIN fills three of the six slots, so a
     * uniform index picks it most often.
     */
    private Display2[] surfaceBlocks = new Display2[]{Display2.GROUP_1_MAIN, Display2.GROUP_1_MAIN, Display2.GROUP_1_MAIN, Display2.GROUP_1_MINOR, Display2.GROUP_1_MINOR, Display2.SHARED};
    private Display2[] fillBlocks = new Display2[]{Display2.GROUP_2_MAIN, Display2.GROUP_2_SECOND, Display2.GROUP_2_THIRD, Display2.SHARED, Display2.GROUP_2_FIFTH, Display2.GROUP_2_SIXTH};
    private Display2[] underBlocks = new Display2[]{Display2.GROUP_2_MAIN, Display2.GROUP_2_THIRD, Display2.GROUP_3_THIRD, Display2.SHARED};
    /**
     * Filled in the constructor and used for base 4; three of its four slots are GROUP_4_MAIN.
     */
    private Display2[] beachBlocks;
    private final ChunkGeneratorSettings biome;

    /**
     * Chooses the setup from root: ALTERNATE swaps surfaceBlocks for a mix of group 1, 2 and 3
     * entries, CUSTOMIZED builds settings from string, and any other type leaves biome null so no
     * fixed ID applies.
     */
    public BiomeLayer(long l, AreaLayer areaLayer, WorldTypes root, String string) {
        super(l);
        Entity2[] entity2Array = AreaLayer.getHandles();
        this.beachBlocks = new Display2[]{Display2.GROUP_4_MAIN, Display2.GROUP_4_MAIN, Display2.GROUP_4_MAIN, Display2.GROUP_4_RARE};
        this.inner = areaLayer;
        ChunkGeneratorSettings biomeConfig;
        if (entity2Array != null) {
            if (root == WorldTypes.ALTERNATE) {
                ((ChunkGeneratorSettings.Factory) null).parse(string).build();
            }
            biomeConfig = null;
        } else if (root == WorldTypes.ALTERNATE) {
            this.surfaceBlocks = new Display2[]{Display2.GROUP_1_MAIN, Display2.GROUP_2_MAIN, Display2.GROUP_2_THIRD, Display2.GROUP_2_SIXTH, Display2.SHARED, Display2.GROUP_3_THIRD};
            biomeConfig = null;
        } else if (root == WorldTypes.CUSTOMIZED) {
            biomeConfig = ((ChunkGeneratorSettings.Factory) null).parse(string).build();
        } else {
            biomeConfig = null;
        }
        this.biome = biomeConfig;
        // A non-zero counter installs a fresh three-element handles array, which generateArea
        // reads at its start.
        if (Entity2.getCounter() != 0) {
            AreaLayer.setHandles(new Entity2[3]);
        }
    }

    /**
     * Requests the parent over the same window, so output index col + row * width maps one-to-one
     * onto the same parent index.
     */
    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        Entity2[] entity2Array = AreaLayer.getHandles();
        int[] nArray = this.inner.generateArea(x, z, width, depth);
        int[] out = IntCache.allocate(width * depth);
        int row = 0;
        while (row < depth) {
            int col = 0;
            while (col < width) {
                // Reseeds from the cell's world coordinates before any nextInt call, so the picks
                // below follow (col + x, row + z) rather than the window's origin.
                this.mixSeeds((long)(col + x), (long)(row + z));
                int value = nArray[col + row * width];
                // bits 8-11 carry a variant flag, the rest is the group value
                int variant = (value & 0xf00) >> 8;
                // Only bits 8-11 are cleared, so higher bits stay in base; for example 0x302 gives
                // variant 3 and base 2, which becomes GROUP_2_VARIANT.
                int base = value & ~0xf00;
                int index = col + row * width;
                if (entity2Array != null) {
                    if (base == Display2.FALLBACK.id) {
                        out[index] = this.beachBlocks[this.nextInt(this.beachBlocks.length)].id;
                    }
                    out[index] = Display2.FALLBACK.id;
                    return out;
                }
                // The checks run in priority order. A non-negative fixedBiomeId overrides every
                // cell, then ocean biomes and FALLBACK pass through unchanged.
                if (this.biome != null && this.biome.fixedBiomeId >= 0) {
                    out[index] = this.biome.fixedBiomeId;
                } else if (this.isOceanBiome(base)) {
                    out[index] = base;
                } else if (base == Display2.FALLBACK.id) {
                    out[index] = base;
                } else if (base == 1) {
                    if (variant > 0) {
                        // With a variant flag, a draw where nextInt(3) is 0 gives the rare variant
                        // and any other draw the common one.
                        out[index] = this.nextInt(3) == 0 ? Display2.GROUP_1_RARE_VARIANT.id : Display2.GROUP_1_VARIANT.id;
                    } else {
                        out[index] = this.surfaceBlocks[this.nextInt(this.surfaceBlocks.length)].id;
                    }
                } else if (base == 2) {
                    if (variant > 0) {
                        out[index] = Display2.GROUP_2_VARIANT.id;
                    } else {
                        out[index] = this.fillBlocks[this.nextInt(this.fillBlocks.length)].id;
                    }
                } else if (base == 3) {
                    if (variant > 0) {
                        out[index] = Display2.GROUP_3_VARIANT.id;
                    } else {
                        out[index] = this.underBlocks[this.nextInt(this.underBlocks.length)].id;
                    }
                } else if (base == 4) {
                    out[index] = this.beachBlocks[this.nextInt(this.beachBlocks.length)].id;
                } else {
                    // Every base not matched above, such as 5, maps to FALLBACK.
                    out[index] = Display2.FALLBACK.id;
                }
                ++col;
            }
            ++row;
        }
        return out;
    }
}
