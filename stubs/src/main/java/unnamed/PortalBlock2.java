// Stand-in for the game engine's nether portal block: it is lit by fire inside a frame; this stand-in has no
// frame search, so it lights no portal and the fire stays.
package unnamed;

public class PortalBlock2 extends Block3 {
    public PortalBlock2() {
        super(Material.PORTAL);
    }

    public boolean trySpawnPortal(World world, BlockPos pos) {
        return false;
    }
}
