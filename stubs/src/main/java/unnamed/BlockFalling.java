// Stand-in for the game engine's gravity-block flag (the first commit's FallingBlock.instantFall, not in the build
// yet): while chunks are populated, sand and gravel land at once instead of falling as entities.
package unnamed;

public class BlockFalling {
    public static boolean fallInstantly;
}
