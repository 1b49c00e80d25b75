// Stand-in for the game engine's biome colour lookup: the foliage colour at a position of the world.
package unnamed;

public class LightEngine {

    /** The colour map's entry for the rainfall of the biome at the position, at a middle temperature. */
    public static int getColorAt(World world, BlockPos pos) {
        return BiomeColors.getColor(0.5D, world.getBiome(pos).getRainfall());
    }
}
