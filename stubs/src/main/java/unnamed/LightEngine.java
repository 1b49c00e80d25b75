// Stand-in for the game engine's biome colour lookup: the foliage colour at a position of the world.
package unnamed;

public class LightEngine {

    /** The colour map's entry for the temperature and rainfall of the biome at the position. */
    public static int getColorAt(World world, BlockPos pos) {
        Display2 biome = world.getBiome(pos);
        return BiomeColors.getColor(biome.temperature, biome.getRainfall());
    }
}
