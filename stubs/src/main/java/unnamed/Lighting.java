// Stand-in for the game engine's light lookups.
package unnamed;

public final class Lighting {
    private Lighting() {
    }

    /** The block light at the position. */
    public static int getBlockLight(World world, BlockPos pos) {
        return world.getLightFor(LightType.BLOCK, pos);
    }
}
