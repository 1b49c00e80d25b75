// Stand-in for the game engine's player ender inventory: it remembers the chest it was last opened through.
package unnamed;

public class Sleeper {
    private PortalTileEntity portal;

    public void setPortal(PortalTileEntity portal) {
        this.portal = portal;
    }
}
